// Stand-in: the TUIKit chat UI kit (VoicePartyShareBean).
package com.tencent.qcloud.tim.uikit.modules.bean;

public class VoicePartyShareBean {
}

// Stand-in: the TUIKit chat UI kit (FateMeeting).
package com.tencent.qcloud.tim.uikit.modules.bean;

public class FateMeeting {
}

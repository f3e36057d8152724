// Stand-in: the TUIKit chat UI kit (AirdropDetails).
package com.tencent.qcloud.tim.uikit.modules.message;

public class AirdropDetails {
}

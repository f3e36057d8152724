// Stand-in: the TUIKit chat UI kit (MomentData).
package com.tencent.qcloud.tim.uikit.modules.bean;

public class MomentData {
}

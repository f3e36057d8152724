// Stand-in: the TUIKit chat UI kit (FuTuBean).
package com.tencent.qcloud.tim.uikit.modules.bean;

public class FuTuBean {
}

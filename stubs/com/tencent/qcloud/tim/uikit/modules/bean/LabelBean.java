// Stand-in: the TUIKit chat UI kit (LabelBean).
package com.tencent.qcloud.tim.uikit.modules.bean;

public class LabelBean {
}

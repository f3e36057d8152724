// Stand-in: the TUIKit chat UI kit (FreeBean).
package com.tencent.qcloud.tim.uikit.modules.bean;

public class FreeBean {
}

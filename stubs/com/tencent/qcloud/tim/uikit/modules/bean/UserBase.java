// Stand-in: the TUIKit chat UI kit (UserBase).
package com.tencent.qcloud.tim.uikit.modules.bean;

public class UserBase {
}

// Stand-in: the TUIKit chat UI kit (IPermissionsCallBack).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

public class IPermissionsCallBack {
}

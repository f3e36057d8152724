// Stand-in: the TUIKit chat UI kit (IPermissionsCallBack).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

/** Told when the permission a chat input action needs has been granted. */
public interface IPermissionsCallBack {
    void success();
}

// Stand-in: the TUIKit chat UI kit (UIChatKitCallBack).
package com.tencent.qcloud.tim.uikit.base;

public interface UIChatKitCallBack {
    void onSuccess(Object data, boolean isLast);

    void onError(String module, int errCode, String errMsg);
}

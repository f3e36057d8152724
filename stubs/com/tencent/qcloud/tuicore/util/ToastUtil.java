// Stand-in: the TUIKit core (ToastUtil), showing Android toasts.
package com.tencent.qcloud.tuicore.util;

public class ToastUtil {
    public static void toastShortMessage(String message) {
        com.tencent.qcloud.tim.uikit.utils.ToastUtil.toastShortMessage(message);
    }

    public static void toastLongMessage(String message) {
        com.tencent.qcloud.tim.uikit.utils.ToastUtil.toastLongMessage(message);
    }
}

// Stand-in: the TUIKit chat UI kit (ToastUtil), showing Android toasts.
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void toastShortMessage(String message) { show(message, Toast.LENGTH_SHORT); }

    /** The message is shown as a short toast; the code it came with is not shown. */
    public static void toastShortMessage(String message, int code) { show(message, Toast.LENGTH_SHORT); }

    public static void toastLongMessage(String message) { show(message, Toast.LENGTH_LONG); }

    private static void show(String message, int duration) {
        MAIN.post(() -> Toast.makeText(Utils.getApp(), message, duration).show());
    }
}

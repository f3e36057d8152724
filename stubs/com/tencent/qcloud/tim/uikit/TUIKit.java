// Stand-in: the TUIKit chat UI kit (TUIKit: init and logout over the IM stand-in).
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class TUIKit {
    /**
     * This stub only stores the arguments; the kit's init also starts the IM SDK with this app id.
     */
    public static void init(Context context, int sdkAppId, TUIKitConfigs configs) {
        TUIKitImpl.appContext = context;
        TUIKitImpl.sdkAppId = sdkAppId;
        TUIKitImpl.configs = configs;
    }

    public static void logout(IUIKitCallBack callback) {
        V2TIMManager.getInstance().logout(adapt(callback));
    }

    private static V2TIMCallback adapt(IUIKitCallBack callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError("TUIKit", code, desc);
            }
        };
    }
}

// Stand-in: the TUIKit chat UI kit (TUIKitImpl: kit start-up state).
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;

public class TUIKitImpl {
    static Context appContext;
    static int sdkAppId;
    static TUIKitConfigs configs;

    public static void unInit() {
        C2CChatManagerKit.getInstance().destroyChat();
        appContext = null;
        sdkAppId = 0;
        configs = null;
    }
}

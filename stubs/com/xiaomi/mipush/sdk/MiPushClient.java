// Stand-in: Xiaomi push SDK client (no push service here; register only records the app id).
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static String registeredAppId;

    public static void registerPush(Context context, String appId, String appKey) {
        registeredAppId = appId;
    }
}

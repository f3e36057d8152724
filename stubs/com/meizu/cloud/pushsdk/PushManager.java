// Stand-in: Meizu push SDK (no push service here; register only records the app id).
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {
    public static String registeredAppId;

    public static void register(Context context, String appId, String appKey) {
        registeredAppId = appId;
    }
}

// Stand-in: OPPO (HeyTap) push SDK manager (no push service here; init only records the debug flag).
package com.heytap.msp.push;

import android.content.Context;

public class HeytapPushManager {
    public static boolean initialized;

    public static void init(Context context, boolean debug) {
        initialized = true;
    }
}

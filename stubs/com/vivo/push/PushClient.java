// Stand-in: vivo push SDK client (no push service here; initialize only records the config).
package com.vivo.push;

import android.content.Context;

import com.vivo.push.util.VivoPushException;

public class PushClient {
    private static PushClient instance;
    public PushConfig config;

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) instance = new PushClient();
        return instance;
    }

    public void initialize(PushConfig config) throws VivoPushException {
        this.config = config;
    }
}

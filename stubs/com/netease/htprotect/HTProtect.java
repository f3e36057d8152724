// Stand-in: NetEase HTProtect anti-cheat SDK (no protection service here: it never hands out a token).
package com.netease.htprotect;

import android.content.Context;
import android.view.View;

import com.netease.htprotect.callback.HTPCallback;
import com.netease.htprotect.result.AntiCheatResult;

public final class HTProtect {
    /** Code the SDK reports when it could not start. */
    public static final int INIT_FAILED = 203;
    /** Code for a token request before a successful init. */
    public static final int NOT_INITIALIZED = 201;

    private HTProtect() {
    }

    public interface GetTokenCallback {
        void onResult(AntiCheatResult result);
    }

    public static void init(Context context, String appId, HTPCallback callback, HTProtectConfig config) {
        callback.onReceive(INIT_FAILED, "no anti-cheat service");
    }

    public static void getTokenAsync(int timeoutMs, String businessId, GetTokenCallback callback) {
        callback.onResult(new AntiCheatResult(NOT_INITIALIZED, "not initialized", null));
    }

    public static void track(View view, String name) {
    }
}

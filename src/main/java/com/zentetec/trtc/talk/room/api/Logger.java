package com.zentetec.trtc.talk.room.api;

import android.util.Log;

/** The talk-room module's logger: writes to logcat. */
public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}

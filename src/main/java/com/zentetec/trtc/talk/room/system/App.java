package com.zentetec.trtc.talk.room.system;

import android.content.Context;

/** Holds the application context the voice-room module works with. */
public final class App {
    private static Context context;

    private App() {
    }

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }
}

package startup;

import android.app.Activity;
import android.content.Context;

import com.zy.gamapp.ui.voiceroom.floatwindow.PartyEasyFloat;

/** Starts the live and call kits once per process; a reset lets the next screen start them again. */
public final class AppInitializer {
    public static boolean initialized;

    private AppInitializer() {
    }

    public static void init() {
        initialized = true;
    }

    public static void ensureInitialized() {
        if (!initialized) init();
    }

    /** A voice party still running in its float window keeps fate matching from starting. */
    public static boolean shouldSkipInit() {
        return com.tencent.liteav.showlive.ui.common.LiveConstants.isPartyFloating;
    }

    public static void reset(Context context) {
        initialized = false;
    }

    /** Closes the voice party kept in its float window (window, room manager, receivers). */
    public static void closePartyRoom(Activity activity) {
        PartyEasyFloat.INSTANCE.dismissFloat(activity);
    }
}

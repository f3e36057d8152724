package live;

import android.app.Activity;

import com.tencent.liteav.showlive.ui.common.LiveConstants;

/** Live start checks: a voice party still running in its float window blocks a live. */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static boolean isLiveBlocked() {
        return LiveConstants.isPartyFloating;
    }

    /** Starts the live kit (once per process) before the anchor screen opens. */
    public static void prepareLive(Activity activity) {
        startup.AppInitializer.ensureInitialized();
    }
}

package appinit;

import com.tencent.liteav.showlive.ui.common.LiveConstants;

/** Whether a call may not start now: a voice party still runs in its float window. */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static boolean isBlocked() {
        return LiveConstants.isPartyFloating;
    }
}

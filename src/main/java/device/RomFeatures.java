package device;

import com.blankj.utilcode.util.RomUtils;

/** Which ROM settings NavigationUtils may read for the navigation bar mode. */
public class RomFeatures {
    /** Xiaomi ROMs keep the full-screen gesture switch in Settings.Global "force_fsg_nav_bar". */
    public static boolean supportsForceFsgNav() {
        return RomUtils.isXiaomi();
    }

    /** Vivo and Oppo ROMs keep the gesture switch in Settings.Secure "navigation_gesture_on". */
    public static boolean supportsGestureNavSetting() {
        return RomUtils.isVivo() || RomUtils.isOppo();
    }
}

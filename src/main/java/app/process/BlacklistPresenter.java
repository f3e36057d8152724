package app.process;

import android.os.Build;

/** Device facts used by the switch checks. */
public final class BlacklistPresenter {
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }
}

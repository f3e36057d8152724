package task;

import android.content.Context;

/** Keeps whether login over the mobile network is switched on. */
public final class SwitchManager {
    private static final SwitchManager INSTANCE = new SwitchManager();

    public static SwitchManager getInstance() {
        return INSTANCE;
    }

    public void setMobileNetwork(Context context, boolean enabled) {
        context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("mobile_network", enabled).apply();
    }
}

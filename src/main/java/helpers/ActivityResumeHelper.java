package helpers;

import android.app.Activity;

import app.lifecycle.ActivityLifecycleLogger;

/** Reports a screen that restarts its content on resume to the app's lifecycle log. */
public final class ActivityResumeHelper {
    private ActivityResumeHelper() {
    }

    public static void onActivityResumed(Activity activity) {
        new ActivityLifecycleLogger().onActivityResumed(activity);
    }
}

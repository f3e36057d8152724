/*
 * Holds the launch Activity weakly and clears it when the given owner is destroyed.
 */
package launch

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

/** Keeps the screen the app was launched through while it lives. */
class LaunchHooks {
    companion object {
        @JvmStatic
        var launchActivity: WeakReference<Activity>? = null

        fun attach(activity: Activity, owner: LifecycleOwner) {
            launchActivity = WeakReference(activity)
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // Clears only when the stored screen is still this one, so the earlier owner's
                    // destroy cannot wipe a later attach made for another screen.
                    if (launchActivity?.get() === activity) launchActivity = null
                }
            })
        }
    }
}

/*
 * Logs every activity lifecycle callback at error level under one tag, naming the activity by its
 * class's simple name. Resume also records that name in a companion field, so any code can read
 * the last resumed activity without holding a logger instance. Callbacks arrive only after the
 * logger is registered with an Application.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

class ActivityLifecycleLogger : Application.ActivityLifecycleCallbacks {

    private val tag = "ActivityLifecycle"

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.e(tag, "${activity.javaClass.simpleName} --> onActivityCreated")
    }
    override fun onActivityDestroyed(activity: Activity) {
        Log.e(tag, "${activity.javaClass.simpleName} --> onActivityDestroyed")
    }
    override fun onActivityPaused(activity: Activity) {
        Log.e(tag, "${activity.javaClass.simpleName} --> onActivityPaused")
    }

    override fun onActivityResumed(activity: Activity) {
        Log.e(tag, "${activity.javaClass.simpleName} --> onActivityResumed")
        // Only resume updates the name, so it keeps the last resumed activity through pause, stop
        // and destroy until another resumes.
        currentActivityName = activity.javaClass.simpleName
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Log.e(tag, "${activity.javaClass.simpleName} --> onActivitySaveInstanceState")
    }

    override fun onActivityStarted(activity: Activity) {
        Log.e(tag, "${activity.javaClass.simpleName} --> onActivityStarted")
    }

    override fun onActivityStopped(activity: Activity) {
        Log.e(tag, "${activity.javaClass.simpleName} --> onActivityStopped")
    }

    companion object {
        /**
         * Empty until an activity resumes; one value shared by all instances.
         */
        var currentActivityName = ""
    }
}

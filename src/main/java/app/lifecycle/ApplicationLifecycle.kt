/*
 * Application lifecycle hooks, plus a list of route keys that are computed lazily as
 * string-returning functions.
 */
package app.lifecycle

import android.app.Application
import android.content.Context

interface ApplicationLifecycle {
    fun attachBaseContext(context: Context)
    fun onCreate(application: Application)
    fun onTerminate(application: Application)
    fun onLowMemory()
    fun getRouteKeys(): MutableList<() -> String>
}

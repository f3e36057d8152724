package app.lifecycle

import android.app.Application
import android.content.Context
import android.util.Log
import java.util.ServiceLoader

class AppLifecycleManager : ApplicationLifecycle {

    /**
     * Providers are created lazily on first iteration and cached, so every callback below reaches
     * the same instances, in provider-file order.
     */
    val services: ServiceLoader<ApplicationLifecycle> = ServiceLoader.load(ApplicationLifecycle::class.java)

    override fun attachBaseContext(context: Context) {
        for (service in services) {
            Log.d("ApplicationInit", service.toString())
            service.attachBaseContext(context)
        }
    }

    override fun onCreate(application: Application) {
        for (service in services) {
            service.onCreate(application)
        }
    }

    override fun onTerminate(application: Application) {
        for (service in services) {
            service.onTerminate(application)
        }
    }

    override fun onLowMemory() {
        for (service in services) {
            service.onLowMemory()
        }
    }

    /**
     * Second start-up phase, run on the main thread after onCreate: loads every provider now, so
     * the first one used later is not created on a hot path.
     */
    fun initModules() {
        for (service in services) {
            Log.d("ApplicationInit", "ready: " + service)
        }
    }

    override fun getRouteKeys(): MutableList<() -> String> {
        // Keys are concatenated in provider order. With no providers the list is empty.
        val list: MutableList<() -> String> = mutableListOf()
        for (service in services) {
            list.addAll(service.getRouteKeys())
        }
        return list
    }
}

/*
 * Checks that AppLifecycleManager passes the attach, create and low-memory calls to FirstModule
 * and then SecondModule at each step, and gathers both modules' route keys in the same order. A
 * second test checks that ActivityLifecycleLogger keeps the simple name of the last resumed
 * activity.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppLifecycleManagerTest {

    /**
     * Each lifecycle call appends "name.step" to the shared list, so the list shows both which
     * module ran and in what order.
     */
    open class RecordingModule(private val name: String) : ApplicationLifecycle {
        override fun attachBaseContext(context: Context) { calls.add("$name.attach") }
        override fun onCreate(application: Application) { calls.add("$name.create") }
        override fun onTerminate(application: Application) { calls.add("$name.terminate") }
        override fun onLowMemory() { calls.add("$name.lowMemory") }
        override fun getRouteKeys(): MutableList<() -> String> = mutableListOf({ "$name/route" })
    }

    class FirstModule : RecordingModule("first")
    class SecondModule : RecordingModule("second")

    companion object {
        /**
         * Lives in the companion object, so every module instance writes to the one list; the list
         * outlives a test, hence the clear at the start.
         */
        val calls = mutableListOf<String>()
    }

    @Test
    fun runsEveryModuleInProviderOrderAndCollectsTheirRoutes() {
        calls.clear()
        val app = RuntimeEnvironment.getApplication()
        val manager = AppLifecycleManager()
        manager.attachBaseContext(app)
        manager.onCreate(app)
        manager.onLowMemory()
        // onTerminate is never called here, so no terminate entries are expected.
        assertEquals(listOf("first.attach", "second.attach", "first.create", "second.create", "first.lowMemory", "second.lowMemory"), calls)
        assertEquals(listOf("first/route", "second/route"), manager.getRouteKeys().map { it() })
    }

    @Test
    fun loggerKeepsTheLastResumedActivity() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityLifecycleLogger())
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals("Activity", ActivityLifecycleLogger.currentActivityName)
        // The name survives pause, stop and destroy, so the logger does not clear it when the
        // activity goes away.
        controller.pause().stop().destroy()
        assertEquals("Activity", ActivityLifecycleLogger.currentActivityName)
    }
}

// Stand-in: androidx.window's Java callback adapter (window-java is not served; window is).
package androidx.window.java.layout

import android.app.Activity
import androidx.core.util.Consumer
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

/** Hands each layout info of an activity's window to a consumer, on the given executor. */
class WindowInfoTrackerCallbackAdapter(private val tracker: WindowInfoTracker) {
    private val jobs = HashMap<Consumer<WindowLayoutInfo>, Job>()

    fun addWindowLayoutInfoListener(activity: Activity, executor: Executor, consumer: Consumer<WindowLayoutInfo>) {
        synchronized(jobs) {
            if (jobs.containsKey(consumer)) return
            jobs[consumer] = CoroutineScope(executor.asCoroutineDispatcher()).launch {
                tracker.windowLayoutInfo(activity).collect { consumer.accept(it) }
            }
        }
    }

    fun removeWindowLayoutInfoListener(consumer: Consumer<WindowLayoutInfo>) {
        synchronized(jobs) { jobs.remove(consumer)?.cancel() }
    }
}

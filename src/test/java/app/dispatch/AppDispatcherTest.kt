/*
 * Checks AppDispatcher.DEFAULT. A view limited to one parallel task runs twenty launched tasks in
 * launch order. Work on the dispatcher runs on threads named with the AppDispatcher- prefix and
 * reads time through the Tasks.clock it is given. A parallelism of zero is rejected with
 * IllegalArgumentException.
 */
package app.dispatch

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger

@OptIn(ExperimentalCoroutinesApi::class)
class AppDispatcherTest {

    @Test
    fun runsQueuedTasksInOrderOnItsWorkersStampedByItsClock() {
        val ticks = AtomicInteger()
        val before = Tasks.clock
        // The clock counts its own calls, so a count above zero proves the dispatcher read time
        // through Tasks.clock.
        Tasks.clock = object : Clock() {
            override fun getNanoTime() = ticks.incrementAndGet().toLong()
        }
        try {
            // A parallelism of 1 makes the twenty tasks run one at a time, in the order they were
            // launched.
            val serial = AppDispatcher.DEFAULT.limitedParallelism(1)
            val order = Collections.synchronizedList(ArrayList<Int>())
            runBlocking {
                val jobs = (0 until 20).map { i -> launch(serial) { order.add(i) } }
                jobs.forEach { it.join() }
                val thread = withContext(AppDispatcher.DEFAULT) { Thread.currentThread().name }
                assertTrue(thread.startsWith("AppDispatcher-"))
            }
            assertEquals((0 until 20).toList(), order)
            assertTrue(ticks.get() > 0)
        } finally {
            // The clock is global, so it is put back even if an assertion fails.
            Tasks.clock = before
        }
    }

    @Test(expected = IllegalArgumentException::class)
    fun refusesAParallelismBelowOne() {
        AppDispatcher.DEFAULT.limitedParallelism(0)
    }
}

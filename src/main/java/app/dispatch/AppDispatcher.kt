package app.dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Ml1lM_2
import kotlinx.coroutines.internal.mm1lM11M_2
import kotlinx.coroutines.lmMl11ll1_2

class AppDispatcher : CoroutineDispatcher() {

    companion object {
        @JvmField
        val DEFAULT = AppDispatcher()
    }

    @lmMl11ll1_2
    override fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        mm1lM11M_2.MlmmM(parallelism)
        // At or above the maximum parallelism no extra limit is needed
        return if (parallelism >= Tasks.MAX_PARALLELISM) this else super.limitedParallelism(parallelism)
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // Every block is queued with Tasks.DISPATCHER_TASK. false marks it as not a yield.
        TaskScheduler.queue.enqueue(block, Tasks.DISPATCHER_TASK, false)
    }

    // Same as dispatch, but flags the task as a yield
    @Ml1lM_2
    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        TaskScheduler.queue.enqueue(block, Tasks.DISPATCHER_TASK, true)
    }
}

package app.dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi

class AppDispatcher : CoroutineDispatcher() {

    companion object {
        @JvmField
        val DEFAULT = AppDispatcher()
    }

    @ExperimentalCoroutinesApi
    override fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
        // At or above the maximum parallelism no extra limit is needed
        return if (parallelism >= Tasks.MAX_PARALLELISM) this else super.limitedParallelism(parallelism)
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // Every block is queued with Tasks.DISPATCHER_TASK. false marks it as not a yield.
        TaskScheduler.queue.enqueue(block, Tasks.DISPATCHER_TASK, false)
    }

    // Same as dispatch, but flags the task as a yield
    @InternalCoroutinesApi
    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        TaskScheduler.queue.enqueue(block, Tasks.DISPATCHER_TASK, true)
    }
}

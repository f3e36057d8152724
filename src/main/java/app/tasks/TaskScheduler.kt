package app.tasks

import android.os.Handler
import android.os.Looper
import android.os.Message
import annotations.NonNull
import annotations.Nullable
import taskbase.DynamicVideoPresenter
import taskbase.EventBusHelper
import java.util.concurrent.Executors
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class TaskScheduler {

    // Queue and executor
    @Nullable
    private var taskQueue: DynamicVideoPresenter? = null

    /**
     * Works as a counting semaphore: each addToken releases one take, and the stored values are
     * never read.
     */
    @NonNull
    private val tokens = PriorityBlockingQueue<Int>()

    // Tasks that have been started and not yet finished
    @NonNull
    private val tasks: MutableList<EventBusHelper?> = ArrayList()

    // Internals
    @NonNull
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    @Nullable
    private var scheduledFuture: ScheduledFuture<*>? = null

    // Handler for UI-thread start/finish events
    @NonNull
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(@NonNull msg: Message) {
            super.handleMessage(msg)
            val te = msg.obj as TaskEvent
            // 4096: task started, 12288: task finished
            when (msg.what) {
                4096 -> {
                    te.getTask()?.startTask("");
                    // If the task was collected before this message ran, null is added to the
                    // list.
                    tasks.add(te.getTask())
                }
                12288 -> onTaskFinished(te)
            }
        }
    }

    /**
     * Each task consumes two tokens, one before START and one before FINISH; take() blocks this
     * executor thread until addToken supplies one.
     */
    private val tickRunnable = Runnable {
        val te = taskQueue?.nextTask() ?: return@Runnable

        // Kick off a START event on the handler (for UI to show it)
        val startEvent = TaskEvent().apply {
            setTask(te); setType(TaskEvent.Codes.START)
        }
        tokens.take()
        handler.obtainMessage(4096, startEvent).sendToTarget()

        awaitToken()
        val finishEvent = TaskEvent().apply {
            setTask(te)
            setType(TaskEvent.Codes.FINISH)
        }
        handler.obtainMessage(12288, finishEvent).sendToTarget()
    }

    /**
     * Marks a task as finished and shuts down once the queue is empty.
     */
    private fun onTaskFinished(finished: TaskEvent) {
        finished.getTask()?.finishTask("")
        tasks.remove(finished.getTask())
        // With no queue set the comparison is null == 0, which is false, so no shutdown happens.
        if (taskQueue?.taskCount() == 0) {
            shutdown()
        }
    }

    /**
     * Finish all started tasks, clear the queue and stop the scheduler.
     */
    fun cancelAll() {
        taskQueue?.clear()
        for (t in tasks) {
            t?.finishTask("")
        }
        tasks.clear()
        shutdown()
    }

    /** Shutdown permanently. */
    fun shutdown() {
        // shutdownNow interrupts a tick blocked on tokens; queued START and FINISH messages are
        // discarded.
        cancelScheduled()
        executor.shutdownNow()
        handler.removeCallbacksAndMessages(null)
    }

    /** Start (or restart) the scheduling loop. Safe to call multiple times. */
    fun startScheduling() {
        // Cancelling first keeps a single periodic schedule; once the executor is shut down, this
        // call schedules nothing.
        cancelScheduled()
        if (!executor.isShutdown) {
            scheduledFuture = executor.scheduleWithFixedDelay(
                { tickRunnable.run() },
                INITIAL_DELAY_MS,
                PERIOD_MS,
                TimeUnit.MILLISECONDS
            )
        }
    }

    // ————————— Utility methods —————————

    fun setTaskQueue(@NonNull taskQueue: DynamicVideoPresenter) {
        this.taskQueue = taskQueue
    }

    fun cancelScheduled() {
        // false lets a running tick, even one blocked on a token, complete; only later runs are
        // cancelled.
        scheduledFuture?.cancel(false)
    }

    /**
     * Block until a token is available.
     */
    @Throws(InterruptedException::class)
    private fun awaitToken() {
        tokens.take()
    }
    /**
     * Clear all scheduled tasks and events—but leave the timer/thread running.
     */
    fun clearQueue() {
        // Unlike cancelAll, started tasks are dropped without finishTask.
        taskQueue?.clear()
        tasks.clear()
        handler.removeCallbacksAndMessages(null)
    }

    /** Drain all tokens. */
    fun clearTokens() {
        tokens.clear()
    }

    /** Add a token, releasing one waiting take. */
    fun addToken() {
        tokens.add(1)
    }

    fun isShutdown(): Boolean = executor.isShutdown

    companion object {
        /**
         * Measured from the end of one tick to the start of the next, so time blocked on tokens
         * adds to it.
         */
        const val PERIOD_MS = 1000L
        const val INITIAL_DELAY_MS = 100L
    }
}

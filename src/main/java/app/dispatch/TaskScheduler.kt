package app.dispatch

import java.util.concurrent.Semaphore

/** Worker threads that take queued blocks in the order they came in. */
class TaskScheduler(private val workers: Int) {

    companion object {
        @JvmField
        val queue = TaskScheduler(Tasks.MAX_PARALLELISM)
    }

    private class BlockTask(val block: Runnable, nanoTime: Long, task: Task) : DispatchedTask(nanoTime, task), Runnable {
        override fun run() {
            try {
                block.run()
            } finally {
                task.runTask()
            }
        }
    }

    private val tasks = TaskQueue()
    private val available = Semaphore(0)
    private var started = false

    /** A yield goes to the back of the queue like any other block. */
    fun enqueue(block: Runnable, task: Task, isYield: Boolean) {
        tasks.add(BlockTask(block, Tasks.clock.getNanoTime(), task))
        available.release()
        startWorkers()
    }

    @Synchronized
    private fun startWorkers() {
        if (started) return
        started = true
        repeat(workers) { i ->
            Thread({
                while (true) {
                    available.acquireUninterruptibly()
                    tasks.poll()?.run()
                }
            }, "AppDispatcher-$i").apply { isDaemon = true }.start()
        }
    }
}

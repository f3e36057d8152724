/*
 * Runnable that pairs a nanosecond timestamp with a Task and takes its priority from it.
 */
package app.dispatch

abstract class DispatchedTask(@JvmField var nanoTime: Long, @JvmField var task: Task) : Runnable {

    constructor() : this(0, Tasks.DEFAULT_TASK)

    fun getPriority() = task.getPriority()
}

/*
 * Unit of work: a run action plus an integer priority.
 */
package app.dispatch

interface Task {
    fun runTask()
    fun getPriority(): Int
}

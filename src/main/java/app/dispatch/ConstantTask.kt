/*
 * Task whose run does nothing and whose priority never changes.
 */
package app.dispatch

class ConstantTask(private val priority: Int) : Task {
    override fun runTask() {
    }

    override fun getPriority() = priority
}

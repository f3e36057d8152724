package app.dispatch

/** The dispatcher's shared settings: pool size, the tasks blocks run under, and the clock. */
object Tasks {
    @JvmField
    val MAX_PARALLELISM = maxOf(2, Runtime.getRuntime().availableProcessors())

    @JvmField
    val DEFAULT_TASK: Task = ConstantTask(0)

    @JvmField
    val DISPATCHER_TASK: Task = ConstantTask(0)

    @JvmField
    var clock: Clock = object : Clock() {
        override fun getNanoTime() = System.nanoTime()
    }
}

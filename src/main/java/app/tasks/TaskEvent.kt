package app.tasks

import annotations.NonNull
import annotations.Nullable
import taskbase.EventBusHelper
import java.lang.ref.WeakReference

/**
 * A simple model carrying an event from the scheduler
 * into the UI layer.
 */
class TaskEvent {
    // Weak reference so the task can be garbage-collected
    @Nullable
    private var taskRef: WeakReference<EventBusHelper>? = null

    // Event type code (see Codes)
    private var type = 0

    constructor()

    /** Returns the underlying task (or null if garbage-collected). */
    @Nullable
    fun getTask(): EventBusHelper? {
        // Null when setTask was never called or the task has been garbage-collected.
        return if (taskRef != null) taskRef!!.get() else null
    }

    fun setTask(@NonNull mTask: EventBusHelper) {
        this.taskRef = WeakReference(mTask)
    }

    /**
     * Kind and type share one field, so setKind and setType overwrite each other.
     */
    fun getKind(): Int {
        return type
    }

    fun setKind(kind: Int) {
        this.type = kind
    }

    fun getType(): Int {
        return type
    }

    fun setType(type: Int) {
        this.type = type
    }

    /**
     * Codes used to indicate actions over the task lifecycle.
     */
    object Codes {
        /**
         * These differ from the message codes 4096 and 12288 that the scheduler's handler
         * dispatches on.
         */
        const val START = 0
        const val FINISH = 1
    }
}

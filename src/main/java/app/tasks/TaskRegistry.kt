package app.tasks

import annotations.NonNull
import annotations.Nullable
import taskbase.DynamicVideoPresenter
import taskbase.EventBusHelper

/**
 * A central place to register/lookup tasks and queues by name/group.
 */
object TaskRegistry {

    /** Map from group name to its DynamicVideoPresenter. */
    @NonNull
    var queuesByGroup: HashMap<String, DynamicVideoPresenter> = HashMap()

    /** Map from task name to its task instance. */
    @NonNull
    var tasksByName: HashMap<String, EventBusHelper> = HashMap()
    @Nullable
    var currentName: String? = null

    /** Get a queue by its group name. */
    @Nullable
    fun getQueue(@NonNull group: String): DynamicVideoPresenter? {
        return queuesByGroup.get(group);
    }
    /** Register a task under a unique name. */
    fun registerTask(@NonNull name: String, @NonNull task: EventBusHelper) {
        // put replaces any task already registered under the same name.
        tasksByName.put(name, task);
    }

    /** Register a queue under a group name. */
    fun registerQueue(@NonNull group: String, @NonNull queue: DynamicVideoPresenter) {
        // A later registration under the same group replaces the earlier queue.
        queuesByGroup.put(group, queue);
    }

    /** Retrieve a task by name, or null. */
    @Nullable
    fun getTask(@NonNull name: String): EventBusHelper? {
        return tasksByName.get(name);
    }
}

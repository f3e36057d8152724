package taskbase;

import java.util.ArrayDeque;

/** Queue of tasks taken in the order they were added. */
public class DynamicVideoPresenter {
    private final ArrayDeque<EventBusHelper> queue = new ArrayDeque<>();

    public synchronized void addTask(EventBusHelper task) {
        queue.add(task);
    }

    /** Takes the next task off the queue, or null when it is empty. */
    public synchronized EventBusHelper nextTask() {
        return queue.poll();
    }

    public synchronized int taskCount() {
        return queue.size();
    }

    public synchronized void clear() {
        queue.clear();
    }
}

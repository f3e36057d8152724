package taskqueue;

import androidx.lifecycle.LifecycleOwner;

/** A popup task in the queue: ordered by priority, it may block the queue while it shows. */
public interface EventBusHelper extends Comparable<EventBusHelper> {
    boolean getStatus();

    long getDuration();

    void blockTask() throws InterruptedException;

    void unLockBlock();

    void clearBlock();

    void finishTask(String taskGroup);

    void cancelTask(String taskGroup);

    void observeLifecycle(LifecycleOwner lifecycleOwner);

    int getPriority();

    EventBusHelper setPriority(int taskPriority);
}

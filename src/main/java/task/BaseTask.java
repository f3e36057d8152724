package task;

import android.content.Context;

import com.zy.gamlib.base.task.TaskPriority;

/**
 * A task run with a context, or one of a group's queue of tasks that run one at a time: doTask starts it, and it holds
 * its group until it calls unLockBlock; finishTask then releases what it holds.
 */
public abstract class BaseTask {
    private static long lastSequence;
    private final long sequence = ++lastSequence;
    private Runnable onUnlock;
    private TaskPriority priority;

    public void execute(Context context) {
    }

    public void doTask(String taskGroup) {
    }

    public void finishTask(String taskGroup) {
    }

    /** What runs once the task lets its group go on. */
    public void setOnUnlock(Runnable onUnlock) {
        this.onUnlock = onUnlock;
    }

    public void unLockBlock() {
        Runnable r = onUnlock;
        onUnlock = null;
        if (r != null) r.run();
    }

    public void setPriority(TaskPriority priority) {
        this.priority = priority;
    }

    public TaskPriority getPriority() {
        return priority;
    }

    public long getSequence() {
        return sequence;
    }
}

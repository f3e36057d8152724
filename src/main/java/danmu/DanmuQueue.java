package danmu;

import com.zy.gamlib.base.task.TaskPriority;

import java.util.PriorityQueue;

import task.BaseTask;

/**
 * One group's queue of effect tasks (barrages, entrance and level-up effects): they play one at a time, the higher
 * priority first and, within a priority, in the order they came; the next starts when the playing one lets go.
 */
public final class DanmuQueue {
    private final String group;
    private final PriorityQueue<BaseTask> pending = new PriorityQueue<>((a, b) -> {
        int byPriority = rank(a) - rank(b);
        return byPriority != 0 ? byPriority : Long.compare(a.getSequence(), b.getSequence());
    });
    private BaseTask current;

    public DanmuQueue(String group, boolean ordered, boolean single) {
        this.group = group;
    }

    private static int rank(BaseTask task) {
        TaskPriority p = task.getPriority();
        return p == null ? TaskPriority.DEFAULT.ordinal() : p.ordinal();
    }

    /** Queues the task; with start, the queue starts it at once when nothing is playing. */
    public void addTask(boolean start, BaseTask task) {
        pending.add(task);
        if (start) next();
    }

    public void enqueue(boolean start, BaseTask task) {
        addTask(start, task);
    }

    /** Drops what is waiting and ends the playing task. */
    public void cancel() {
        pending.clear();
        BaseTask t = current;
        current = null;
        if (t != null) t.finishTask(group);
    }

    private void next() {
        if (current != null || pending.isEmpty()) return;
        BaseTask t = pending.poll();
        current = t;
        t.setOnUnlock(() -> {
            if (current != t) return;
            current = null;
            t.finishTask(group);
            next();
        });
        t.doTask(group);
    }
}

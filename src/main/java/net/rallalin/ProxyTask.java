/*
 * Forwards the Task calls to a task obtained once from the TaskManager singleton at construction,
 * and isAvailable also requires TaskManager to report enabled for the app context.
 */
package net.rallalin;

import com.blankj.utilcode.util.Utils;

import manager.TaskManager;

/**
 * 将调用转交给 TaskManager 提供的 Task
 */
public class ProxyTask implements Task {

    public Task task;

    public ProxyTask() {
        this.task = TaskManager.getInstance().getTask();
    }

    @Override
    public boolean isAvailable() {
        // Checked first, so a disabled manager reports unavailable even when a task exists; the
        // other methods call task directly without any of these checks.
        if (!TaskManager.getInstance().isEnabled(Utils.getApp())) {
            return false;
        }
        if (task == null) {
            return false;
        }
        return task.isAvailable();
    }

    @Override
    public void setListener(ResultCallback listener) {
        task.setListener(listener);
    }

    @Override
    public void start(ResultCallback listener) {
        task.start(listener);
    }

    @Override
    public void cancel() {
        task.cancel();
    }

    @Override
    public void pause() {
        task.pause();
    }
}

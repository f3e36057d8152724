package app.thread;

import java.util.logging.Level;

import app.core.CoreUtil;

public class ThreadUtils2 {

    /**
     * Runs the task on the pool under the given thread name
     */
    public static boolean addIdleTask(Runnable runnable, String taskName, int delay) {
        // Any throwable, from lookup or from submission, is logged at FINEST and swallowed, so
        // callers only see false.
        try {
            return ThreadManager.getInstance().get().executeNamed(runnable, taskName, delay);
        } catch (Throwable throwable) {
            CoreUtil.logThrowable(Level.FINEST, "[NwThreadUtil#addIdleTask] Exception ", throwable);
        }
        return false;
    }

    /**
     * Runs the task on the pool
     */
    public static void executeNormalTask(Runnable runnable) {
        // Failures are logged and swallowed, and the caller gets no signal that the task was not
        // queued.
        try {
            ThreadManager.getInstance().get().execute(runnable);
        } catch (Throwable throwable) {
            CoreUtil.logThrowable(Level.FINEST, "[NwThreadUtil#executeNormalTask] Exception ", throwable);
        }
    }

}

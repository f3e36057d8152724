/*
 * Defines how code hands Runnables to a background executor, optionally under a thread name.
 */
package app.thread;

public interface TaskExecutor {

    /**
     * 运行无名任务，不保证执行的顺序。
     */
    void execute(Runnable runnable);

    /**
     * 以指定的线程名字运行任务。
     */
    boolean executeNamed(Runnable runnable, String taskName, int delay);

}

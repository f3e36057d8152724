/*
 * Runs submitted Runnables on one lazily created pool of five threads with an unbounded queue,
 * implementing TaskExecutor. Both entry points wrap the task so any Throwable it throws is caught
 * and logged at FINEST instead of escaping to the pool thread. executeNamed also renames the
 * worker thread for the length of the task.
 */
package app.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import app.core.CoreUtil;

public class PoolTaskExecutor implements TaskExecutor {

    /**
     * 任务线程池
     */
    public volatile ThreadPoolExecutor pool;

    /**
     * 首次使用时创建线程池
     */
    public ThreadPoolExecutor getExecutor() {
        // Double-checked locking: the volatile field lets this fast path read a fully built pool
        // without the lock, and the second check inside the lock stops two threads from each
        // creating a pool.
        if (this.pool != null) {
            return pool;
        }
        synchronized (this) {
            if (this.pool != null) {
                return this.pool;
            }
            // Core and maximum size are both 5 and the queue is unbounded, so a sixth concurrent
            // task waits in the queue rather than starting another thread.
            ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 5, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            // Lets even core threads end after 10 idle seconds, so an idle pool keeps no threads
            // alive.
            executor.allowCoreThreadTimeOut(true);
            this.pool = executor;
        }
        return this.pool;
    }

    /**
     * 在线程池中运行无名任务,不保证执行的顺序。
     */
    @Override
    public void execute(final Runnable runnable) {
        getExecutor().execute(new Runnable() {

            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (Throwable e) {
                    // Catching here keeps the error from ending the worker thread; the message
                    // string is built only when FINEST logging is enabled.
                    Level level = Level.FINEST;
                    if (CoreUtil.isLoggable(level)) {
                        CoreUtil.log(level, "[addIdleTask] Exception = " + e.toString());
                    }
                }
            }

        });
    }

    /**
     * 放入命名线程运行Runnable任务，name 为使用的线程名字
     */
    @Override
    public boolean executeNamed(final Runnable runnable, final String name, int priv) {
        getExecutor().execute(new Runnable() {

            @Override
            public void run() {
                // The previous name is restored afterwards, so later tasks on this pool thread
                // do not carry it.
                final String oldName = Thread.currentThread().getName();
                Thread.currentThread().setName(name);
                try {
                    runnable.run();
                } catch (Throwable err) {
                    Level level = Level.FINEST;
                    if (CoreUtil.isLoggable(level)) {
                        CoreUtil.log(level, "[addIdleTask] Exception = " + err.toString());
                    }
                } finally {
                    Thread.currentThread().setName(oldName);
                }
            }

        });
        return false;
    }

}

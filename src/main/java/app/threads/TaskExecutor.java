/*
 * Keeps one lazily created shared executor that passes each task to a wrapped Executor.
 * getInstance builds the default thread pool on first call, and execute forwards each task through
 * getDelegate.
 */
package app.threads;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor extends ExecutorHolder<Executor> implements Executor{
    /**
     * volatile makes sure a thread that reads a non-null instance outside the lock sees a fully
     * built object.
     */
    public static volatile TaskExecutor instance;//异步任务执行类

    public TaskExecutor(Executor executor) {
        super(executor);
    }

    /**
     * 获取默认的异步执行线程池
     */
    public static TaskExecutor getInstance() {
        // The first check skips locking once the instance exists, and the second, under the lock,
        // stops two racing threads from both creating a pool.
        if(instance == null) {
            synchronized (TaskExecutor.class) {
                if(instance == null) {
                    // With zero core threads, tasks queue and a single worker drains them; up to
                    // five threads start only after all 100 queue slots fill.
                    instance = new TaskExecutor(new ThreadPoolExecutor(0,
                            5,
                            30,
                            TimeUnit.SECONDS,
                            new LinkedBlockingDeque<Runnable>(100),
                            new RejectedExecutionHandler() {
                                @Override
                                public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                                    // Tasks refused once five threads run and the queue is full
                                    // get their own unpooled thread instead of an exception.
                                    Thread taskThread = new Thread(r);
                                    taskThread.start();
                                }
                            }));
                }
            }
        }
        return instance;
    }


    @Override
    public void execute(@NonNull Runnable task) {
        getDelegate().execute(task);
    }
}

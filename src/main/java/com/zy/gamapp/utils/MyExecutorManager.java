/*
 * Keeps one process-wide set of thread pools behind a lazily created singleton and runs work on
 * them, optionally handing a second step or a produced value to the thread whose Looper the
 * Handler captured. VoidTask runs runInBackground on a worker and then posts runOnMain; ValueTask
 * runs produce on a worker and posts consume with its result; plain Runnables go straight to the
 * chosen pool. Fixed-rate loops run on two scheduled executors that onExit, bound to ON_DESTROY as
 * a lifecycle observer, shuts down and clears, and that the loop-scheduling methods recreate on
 * next use.
 */
package com.zy.gamapp.utils;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.LogUtils;

import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MyExecutorManager implements LifecycleObserver {

    public static final int FIXED_POOL_SIZE = 8;
    /**
     * new Handler() binds to the Looper of the thread that builds the singleton, so the first
     * getInstance call must come from the main thread for runOnMain and consume to run there; on a
     * thread without a Looper the constructor throws.
     */
    public Handler mMainHandler = new Handler();
    /**
     * volatile lets the double-checked lazy init in getInstance publish a fully constructed
     * instance to other threads.
     */
    public static volatile MyExecutorManager sInstance;
    public WeakHashMap<String, ExecutorService> mExecutorCache = new WeakHashMap<>();
    public ExecutorService mFixedExecutor;
    public ExecutorService mSingleExecutor;
    public ExecutorService mCachedExecutor;
    public ScheduledExecutorService mScheduledExecutor;
    public ScheduledExecutorService mLoopScheduledExecutor;
    public ScheduledExecutorService mSingleScheduledExecutor;

    private MyExecutorManager() {
        initExecutors();
    }

    public static MyExecutorManager getInstance() {
        if (sInstance == null) {
            synchronized (MyExecutorManager.class) {
                if (sInstance == null) {
                    sInstance = new MyExecutorManager();
                }
            }
        }
        return sInstance;
    }

    // ==================== 提交任务到线程池 ====================

    /**
     * 无返回值任务的回调
     */
    public interface VoidTask {
        void runInBackground(); // 后台执行

        void runOnMain(); // 主线程执行
    }

    /**
     * runOnMain is posted only after runInBackground returns, so the main step sees the background
     * step's effects; if runInBackground throws, runOnMain is never posted.
     */
    private void runDelayedVoidTask(VoidTask task) {
        task.runInBackground();
        mMainHandler.post(task::runOnMain);
    }

    /**
     * 有返回值任务的回调
     *
     * @param <T> 返回值类型
     */
    public interface ValueTask<T> {
        T produce();

        void consume(T result);
    }

    /**
     * The raw ValueTask carries the result as Object, so consume receives whatever produce
     * returned, null included.
     */
    private void runDelayedValueTask(ValueTask task) {
        Object value = task.produce();
        mMainHandler.post(() -> deliverDelayedValue(task, value));
    }

    /**
     * 执行无返回值任务
     *
     * @param task 任务实现 VoidTask
     */
    public void executeVoidOnFixed(VoidTask task) {
        mFixedExecutor.execute(() -> runVoidTaskOnFixedPool(task));
    }

    /**
     * 执行有返回值的任务
     *
     * @param task 任务
     * @param <T>  类型
     */
    public <T> void executeValueOnFixedPool(ValueTask<T> task) {
        mFixedExecutor.execute(() -> runValueTaskOnFixedPool(task));
    }

    public void executeRunnableOnFixed(Runnable runnable) {
        mFixedExecutor.execute(runnable);
    }

    public void executeVoidOnSingle(VoidTask task) {
        mSingleExecutor.execute(() -> runVoidTaskOnSingle(task));
    }

    public <T> void executeValueOnSingle(ValueTask<T> task) {
        mSingleExecutor.execute(() -> runValueTaskOnSingle(task));
    }

    public void executeRunnableOnSingle(Runnable runnable) {
        mSingleExecutor.execute(runnable);
    }

    public void executeVoidOnCached(VoidTask task) {
        mCachedExecutor.execute(() -> runVoidTaskOnCached(task));
    }

    public <T> void executeValueOnCached(ValueTask<T> task) {
        mCachedExecutor.execute(() -> runValueTaskOnCached(task));
    }

    public void executeRunnableOnCached(Runnable runnable) {
        mCachedExecutor.execute(runnable);
    }

    /**
     * 执行有延迟的的任务
     *
     * @param task  任务
     * @param delay 延迟时间
     */
    public void scheduleVoidTask(VoidTask task, long delay) {
        // The delay is in milliseconds, and the returned ScheduledFuture is discarded, so the task
        // cannot be cancelled through this class.
        mScheduledExecutor.schedule(() -> runDelayedVoidTask(task), delay, TimeUnit.MILLISECONDS);
    }

    /**
     * 延迟执行有返回值类型的任务
     *
     * @param task  任务
     * @param delay 延迟时间
     * @param <T>   类型
     */
    public <T> void scheduleValueTask(ValueTask<T> task, long delay) {
        mScheduledExecutor.schedule(() -> runDelayedValueTask(task), delay, TimeUnit.MILLISECONDS);
    }

    public void scheduleRunnable(Runnable task, long delay) {
        mScheduledExecutor.schedule(task, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * The period is in seconds and the first run starts at once; under scheduleAtFixedRate a run
     * that throws suppresses every later run of that task. The pool is recreated here because
     * onExit leaves the field null.
     */
    public void scheduleFixedRateOnLoop(Runnable task, long time) {
        if (mLoopScheduledExecutor == null) {
            mLoopScheduledExecutor = Executors.newScheduledThreadPool(5);
        }
        mLoopScheduledExecutor.scheduleAtFixedRate(task, 0, time, TimeUnit.SECONDS);
    }

    /**
     * One thread means tasks scheduled here never overlap; a run that overruns the interval delays
     * the next run rather than running beside it.
     */
    public void scheduleFixedRateOnSingle(Runnable task, long interval) {
        if (mSingleScheduledExecutor == null) {
            // 初始化或复用一个单线程调度执行器
            mSingleScheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        }
        mSingleScheduledExecutor.scheduleAtFixedRate(task, 0, interval, TimeUnit.SECONDS);
    }

    // ==================== 内部实现逻辑 ====================

    public final void initExecutors() {
        // Eight fixed workers, one sequential thread, an unbounded cached pool and a five-thread
        // scheduler for one-shot delays, plus the two loop schedulers.
        mFixedExecutor = Executors.newFixedThreadPool(FIXED_POOL_SIZE);
        mSingleExecutor = Executors.newSingleThreadExecutor();
        mCachedExecutor = Executors.newCachedThreadPool();
        mScheduledExecutor = Executors.newScheduledThreadPool(5);
        mLoopScheduledExecutor = Executors.newScheduledThreadPool(5);
        mSingleScheduledExecutor = Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * Only the two loop schedulers are stopped; the fixed, single, cached and one-shot scheduled
     * pools keep running. awaitTermination is given 1000 microseconds, one millisecond, and its
     * result is ignored; an interruption lands in the catch and forces shutdownNow.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onExit() {
        if (mSingleScheduledExecutor != null) {
            try {
                LogUtils.e("");
                mSingleScheduledExecutor.shutdown();
                mSingleScheduledExecutor.awaitTermination(1000, TimeUnit.MICROSECONDS);
            } catch (Exception e) {
                LogUtils.e("进行销毁异常========================");
                mSingleScheduledExecutor.shutdownNow();
                e.printStackTrace();
            }
        }
        if (mLoopScheduledExecutor != null) {
            try {
                LogUtils.e("mLoopExecutorService进行销毁========================");
                mLoopScheduledExecutor.shutdown();
                mLoopScheduledExecutor.awaitTermination(1000, TimeUnit.MICROSECONDS);
            } catch (Exception e) {
                LogUtils.e("mLoopExecutorService进行销毁异常========================");
                mLoopScheduledExecutor.shutdownNow();
                e.printStackTrace();
            }
        }
        // Clearing the fields makes the two fixed-rate methods build new executors on their next
        // call, since shut-down executors reject new tasks.
        mSingleScheduledExecutor = null;
        mLoopScheduledExecutor = null;
    }


    /**
     * The fixed, single and cached variants below are identical apart from which deliver method
     * they name.
     */
    private void runVoidTaskOnFixedPool(VoidTask task) {
        task.runInBackground();
        mMainHandler.post(task::runOnMain);
    }

    private void runValueTaskOnFixedPool(ValueTask task) {
        Object result = task.produce();
        mMainHandler.post(() -> deliverValueOnFixed(task, result));
    }

    private void runVoidTaskOnSingle(VoidTask task) {
        task.runInBackground();
        mMainHandler.post(task::runOnMain);
    }

    private void runValueTaskOnSingle(ValueTask task) {
        Object result = task.produce();
        mMainHandler.post(() -> deliverValueOnSingle(task, result));
    }

    private void runVoidTaskOnCached(VoidTask task) {
        task.runInBackground();
        mMainHandler.post(task::runOnMain);
    }

    private void runValueTaskOnCached(ValueTask task) {
        Object result = task.produce();
        mMainHandler.post(() -> deliverValueOnCached(task, result));
    }

    // ==================== 在主线程回传结果 ====================

    public static void deliverValueOnFixed(ValueTask task, Object result) {
        // All four deliver methods just call consume on the Handler's thread; they differ only in
        // which path posts them.
        task.consume(result);
    }

    public static void deliverValueOnSingle(ValueTask task, Object result) {
        task.consume(result);
    }

    public static void deliverValueOnCached(ValueTask task, Object result) {
        task.consume(result);
    }

    public static void deliverDelayedValue(ValueTask task, Object result) {
        task.consume(result);
    }
}

/*
 * Delegates to utilcode's ThreadUtils. Tasks extend ThreadTask, a SimpleTask; executeTask and
 * execute run them on the cached pool, the delayed forms use the cached or the single pool, and
 * the UI helpers post Runnables to the main thread.
 */
package com.zy.gamapp.utils;

import java.util.concurrent.TimeUnit;

/** The app's background tasks, run by utilcode's ThreadUtils pools. */
public final class ThreadUtils {
    /** Work run off the main thread; onSuccess gets its result on the main thread. */
    public abstract static class ThreadTask<T> extends com.blankj.utilcode.util.ThreadUtils.SimpleTask<T> {
    }

    private ThreadUtils() {
    }

    public static <T> void executeTask(ThreadTask<T> task) {
        com.blankj.utilcode.util.ThreadUtils.executeByCached(task);
    }

    /**
     * execute is an alias of executeTask, so both use the cached pool that cancelAll targets.
     */
    public static <T> void execute(ThreadTask<T> task) {
        executeTask(task);
    }

    public static <T> void executeWithDelay(ThreadTask<T> task, long delay, TimeUnit unit) {
        com.blankj.utilcode.util.ThreadUtils.executeByCachedWithDelay(task, delay, unit);
    }

    /**
     * The single pool runs its tasks one at a time, unlike the cached pool that executeWithDelay
     * uses.
     */
    public static <T> void executeBySingleWithDelay(ThreadTask<T> task, long delay, TimeUnit unit) {
        com.blankj.utilcode.util.ThreadUtils.executeBySingleWithDelay(task, delay, unit);
    }

    /**
     * A null task is ignored.
     */
    public static void cancel(ThreadTask<?> task) {
        if (task != null) com.blankj.utilcode.util.ThreadUtils.cancel(task);
    }

    /** Cancels every task still waiting or running in the pool executeTask uses. */
    public static void cancelAll() {
        // Only the cached pool is cancelled here, so tasks sent through executeBySingleWithDelay
        // keep running.
        com.blankj.utilcode.util.ThreadUtils.cancel(com.blankj.utilcode.util.ThreadUtils.getCachedPool());
    }

    public static void runOnUiThread(Runnable runnable) {
        com.blankj.utilcode.util.ThreadUtils.runOnUiThread(runnable);
    }

    /**
     * The delay counts from this call, and the runnable runs on the main thread.
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        com.blankj.utilcode.util.ThreadUtils.runOnUiThreadDelayed(runnable, delayMillis);
    }

    public static boolean isMainThread() {
        return com.blankj.utilcode.util.ThreadUtils.isMainThread();
    }

    public static java.util.concurrent.ExecutorService getIoPool() {
        return com.blankj.utilcode.util.ThreadUtils.getIoPool();
    }

    public static java.util.concurrent.ExecutorService getCpuPool() {
        return com.blankj.utilcode.util.ThreadUtils.getCpuPool();
    }

    public static java.util.concurrent.ExecutorService getSinglePool() {
        return com.blankj.utilcode.util.ThreadUtils.getSinglePool();
    }

    /**
     * Work sent straight to this pool shares it with executeTask, so cancelAll cancels that work
     * too.
     */
    public static java.util.concurrent.ExecutorService getCachedPool() {
        return com.blankj.utilcode.util.ThreadUtils.getCachedPool();
    }

    /** Stops every task of the pool (at logout); the pool stays usable. */
    public static void shutdown(java.util.concurrent.ExecutorService pool) {
        com.blankj.utilcode.util.ThreadUtils.cancel(pool);
    }
}

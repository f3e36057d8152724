/*
 * Holds the TaskExecutor service: lookup asks CoreUtil for one registered under TASK_EXECUTOR,
 * createDefault builds a PoolTaskExecutor, and getInstance gives the single ThreadManager.
 */
package app.thread;

import app.core.CoreUtil;
import app.core.ServiceHolder;
import app.core.ServiceKeys;
import app.security.SecurityProviderHolder;

public class ThreadManager extends ServiceHolder<TaskExecutor> {

    public static volatile ThreadManager instance = null;

    public static final ThreadManager getInstance() {
        // Double-checked creation of the single instance; the volatile field makes this unlocked
        // first read see a fully built object.
        if (instance != null) {
            return instance;
        }
        synchronized (SecurityProviderHolder.class) {
            if (instance != null) {
                return instance;
            }
            instance = new ThreadManager();
            return instance;
        }
    }

    @Override
    public TaskExecutor createDefault() {
        return new PoolTaskExecutor();
    }

    @Override
    public TaskExecutor lookup() {
        return CoreUtil.getService(ServiceKeys.TASK_EXECUTOR, TaskExecutor.class);
    }

}

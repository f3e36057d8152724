package manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import net.rallalin.Task;

/** Holds the task that ProxyTask hands its calls on to; tasks run only while a network is up. */
public final class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();
    private volatile Task task;

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public Task getTask() {
        return task;
    }

    public void setTask(Task task) {
        this.task = task;
    }

    public boolean isEnabled(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

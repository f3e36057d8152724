package task;

import android.content.Context;

/** A task run with a context. */
public abstract class BaseTask {
    public abstract void execute(Context context);
}

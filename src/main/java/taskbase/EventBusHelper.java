package taskbase;

/** A task the scheduler starts and finishes; the argument is a note for the task. */
public interface EventBusHelper {
    void startTask(String note);

    void finishTask(String note);
}

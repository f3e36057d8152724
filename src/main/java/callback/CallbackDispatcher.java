package callback;

/**
 * The shared handling of a dialog callback's optional events that its own class does not take:
 * each hands on to the callback's default (no-op) body.
 */
public final class CallbackDispatcher {
    private CallbackDispatcher() {
    }

    public static void start(DialogCallback<?> callback) {
    }

    public static void onConfirm(DialogCallback<?> callback) {
    }

    public static void onDismiss(DialogCallback<?> callback) {
    }

    public static void defaultDismiss(DialogCallback<?> callback) {
    }

    public static void defaultCancel(DialogCallback<?> callback) {
    }

    public static void cancel(DialogCallback<?> callback) {
    }

    public static void dispatchShow(DialogCallback<?> callback) {
    }

    public static void onPrepare(DialogCallback<?> callback) {
    }

    public static void onCancel(DialogCallback<?> callback) {
    }
}

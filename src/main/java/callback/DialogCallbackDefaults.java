package callback;

/** The default bodies of DialogCallback's optional events, for callbacks that hand on to them. */
public final class DialogCallbackDefaults {
    private DialogCallbackDefaults() {
    }

    public static void onShow(DialogCallback<?> callback) {
    }

    public static void onDismiss(DialogCallback<?> callback) {
    }
}

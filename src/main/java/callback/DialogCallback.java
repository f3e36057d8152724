package callback;

/** Hands a dialog's result (and its show / confirm / dismiss / cancel events) back to whoever opened it. */
public interface DialogCallback<D> {
    default void onResult(D data) {
    }

    /** The bound account a bind dialog hands back: its result. */
    default void onBound(D data) {
        onResult(data);
    }

    default void onConfirm(D data) {
    }

    default void onShow() {
    }

    default void show() {
    }

    default void onConfirm() {
    }

    default void onDismiss() {
    }

    default void cancel() {
    }

    default void start() {
    }

    default void onPrepare() {
    }

    default void showProgress() {
    }
}

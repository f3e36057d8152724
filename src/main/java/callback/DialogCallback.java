package callback;

/** Hands a dialog's result (and its show / confirm / cancel events) back to whoever opened it. */
public interface DialogCallback<D> {
    void onResult(D data);

    default void onShow() {
    }

    default void onConfirm() {
    }

    default void cancel() {
    }
}

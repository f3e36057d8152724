package app.listener;

/** Listener the one-key login SDK is handed for auth page events. */
public interface DynamicVideoPresenter {
    void onEvent(int type, int code, String message);
}

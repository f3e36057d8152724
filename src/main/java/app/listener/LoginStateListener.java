package app.listener;

/** Listener the one-key login SDK is handed for timeouts. */
public interface LoginStateListener {
    void onResult(int code, String result);
}

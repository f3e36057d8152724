package app.listener;

/** Listener the one-key login SDK is handed for failed auth. */
public interface ErrorCallback {
    void onResult(int code, String result);
}

package app.listener;

/** Listener the one-key login SDK is handed for successful auth. */
public interface ResultCallback {
    void onResult(int code, String result);
}

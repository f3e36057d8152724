package app.listener;

/** Listener the one-key login SDK is handed for pre-login and login. */
public interface LoginCallback {
    void onResult(int code, String result);
}

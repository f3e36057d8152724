package app.listener;

/** Listener the one-key login SDK is handed for SDK log. */
public interface Call {
    void onCall(String url, String title);
}

package app.listener;

/** Listener the one-key login SDK is handed for SDK log. */
public interface Call {
}

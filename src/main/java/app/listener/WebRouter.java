package app.listener;

/** Listener the one-key login SDK is handed for pre-login. */
public interface WebRouter {
}

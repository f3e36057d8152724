package app.listener;

/** Listener the one-key login SDK is handed for auth page actions. */
public interface EventBusHelper {
}

package app.listener;

/** Listener the one-key login SDK is handed for DNS lookup. */
public interface BlacklistPresenter {
}

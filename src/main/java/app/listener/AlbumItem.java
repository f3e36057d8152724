package app.listener;

/** Listener the one-key login SDK is handed for login result. */
public interface AlbumItem {
}

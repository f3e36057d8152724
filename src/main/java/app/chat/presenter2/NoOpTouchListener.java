package app.chat.presenter2;

/**
 * Marker type for the FloatWindow constructor used by its Builder.
 */
public final class NoOpTouchListener {
}

package callback;

/** Hears a tap on a moment's video (the moment is handed on). */
public interface DynamicVideoPresenter {
    void onVideoClick(Object data);
}

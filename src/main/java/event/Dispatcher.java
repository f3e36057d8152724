package event;

/** Runs a FetchCall's work (on a thread of its choosing). */
public interface Dispatcher {
    void dispatch(Runnable work);
}

package com.zy.gamapp.network;

/**
 * Hands a request's outcome on to the caller's callback; owner is what the request was made for
 * (may be null). A null callback drops the outcome.
 */
public class CallbackWrapper<T> extends HttpCallback<T> {
    private final Object owner;
    private final HttpCallback<T> callback;

    public CallbackWrapper(Object owner, HttpCallback<T> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public Object getOwner() {
        return owner;
    }

    @Override
    public void onSuccess(T t) {
        if (callback != null) callback.onSuccess(t);
    }

    @Override
    public void onFailure(int code, String msg) {
        if (callback != null) callback.onFailure(code, msg);
    }

    @Override
    public void onFailure(int code, String msg, String result) {
        if (callback != null) callback.onFailure(code, msg, result);
    }

    @Override
    public void onServerFailure(int code, String msg) {
        if (callback != null) callback.onServerFailure(code, msg);
    }
}

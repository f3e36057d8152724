/*
 * HTTP result callback: subclasses implement success and failure; the other three hooks are empty
 * and optional.
 */
package com.zy.gamapp.network;

public abstract class HttpCallback<T> {

    public abstract void onSuccess(T t);

    public abstract void onFailure(int code, String msg);

    public void onFailure(int code, String msg, String result) {
    }

    public void onCacheSuccess(T t) {
    }

    public void onServerFailure(int code, String msg) {
    }
}

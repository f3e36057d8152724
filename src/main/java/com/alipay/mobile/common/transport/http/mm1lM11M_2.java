package com.alipay.mobile.common.transport.http;

/**
 * A request to a URL (lm11mM1): its timeout in ms (l1l1lM, 0 for the client's own), its cancel
 * listener (l1mM / mM11ml), whether a failed send is tried once more (l1mMMM1m), whether redirects
 * are followed (Mmmm) and its cancellation (MlmmM, which tells the listener).
 */
public class mm1lM11M_2 {
    private final String url;
    private int timeout;
    private CancelListener cancelListener;
    private volatile boolean cancelled;
    public boolean l1mMMM1m;

    public mm1lM11M_2(String url) {
        this.url = url;
    }

    public String lm11mM1() {
        return url;
    }

    public int l1l1lM() {
        return timeout;
    }

    public void M1MMm(int timeout) {
        this.timeout = timeout;
    }

    public CancelListener l1mM() {
        return cancelListener;
    }

    public void mM11ml(CancelListener listener) {
        this.cancelListener = listener;
    }

    private boolean followRedirects = true;

    public boolean Mmmm() {
        return followRedirects;
    }

    public void M1m1lm1m(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }

    public void mmM11(boolean retryable) {
        this.l1mMMM1m = retryable;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Cancels the request and tells its cancel listener. */
    public void MlmmM() {
        cancelled = true;
        if (cancelListener != null) {
            cancelListener.cancel();
        }
    }
}

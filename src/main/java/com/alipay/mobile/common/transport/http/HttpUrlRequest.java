package com.alipay.mobile.common.transport.http;

/**
 * A request to a URL: its timeout in ms (0 for the client's own), its cancel listener, whether a
 * failed send is tried once more (retryable), whether redirects are followed and its cancellation
 * (cancel, which tells the listener).
 */
public class HttpUrlRequest {
    private final String url;
    private int timeout;
    private CancelListener cancelListener;
    private volatile boolean cancelled;
    public boolean retryable;

    public HttpUrlRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public CancelListener getCancelListener() {
        return cancelListener;
    }

    public void setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
    }

    private boolean followRedirects = true;

    public boolean isFollowRedirects() {
        return followRedirects;
    }

    public void setFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }

    public void setRetryable(boolean retryable) {
        this.retryable = retryable;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Cancels the request and tells its cancel listener. */
    public void cancel() {
        cancelled = true;
        if (cancelListener != null) {
            cancelListener.cancel();
        }
    }
}

package com.alipay.mobile.common.transport.http;

/** Told when a request is cancelled. */
public interface CancelListener {
    void cancel();
}

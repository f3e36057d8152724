package com.alipay.mobile.common.transport.http;

/** Told when a request is cancelled. */
public interface Ml1lm1mmMm_2 {
    void cancel();
}

package com.alipay.mobile.common.transport.http;

/** The session listener an RPC call's context may carry (RpcInvokeContext.setSessionListener). */
public interface SessionListener {
}

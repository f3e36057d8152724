package com.alipay.mobile.common.transport.http;

import org.apache.http.impl.client.DefaultHttpClient;

/** The transport's apache HTTP client (its connection manager knows the http and https schemes). */
public class TransportHttpClient extends DefaultHttpClient {
}

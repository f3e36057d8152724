package com.alipay.mobile.common.transport.http;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/** Request or response headers by name, in the order they were put. */
public class HeaderMap extends LinkedHashMap<String, String> {

    public HeaderMap(int initialCapacity) {
        super(initialCapacity);
    }

    /** Every header, as apache headers. */
    public Header[] getAllHeaders() {
        Header[] all = new Header[size()];
        int i = 0;
        for (Map.Entry<String, String> e : entrySet()) {
            all[i++] = new BasicHeader(e.getKey(), e.getValue());
        }
        return all;
    }

    /** The value of the header named key, whatever its case; null when absent. */
    public String getHead(String key) {
        for (Map.Entry<String, String> e : entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(key)) {
                return e.getValue();
            }
        }
        return null;
    }
}

/*
 * Holds a received response's status code, reason phrase, headers and body stream unchanged.
 */
package transfer;

import com.alipay.mobile.common.transport.http.HeaderMap;

import java.io.InputStream;

/** A response as the tunnel received it: status code, reason, headers and body. */
public class RawResponse {
    private final int code;
    private final String reason;
    private final HeaderMap headers;
    /**
     * When the tunnel builds a response, this is an in-memory stream, so reading it needs no open
     * connection.
     */
    private final InputStream body;

    public RawResponse(int code, String reason, HeaderMap headers, InputStream body) {
        this.code = code;
        this.reason = reason;
        this.headers = headers;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }

    public InputStream getBody() {
        return body;
    }

    public HeaderMap getHeaders() {
        return headers;
    }
}

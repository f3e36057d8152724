package http;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * One exchange of {@link HttpClient}: the request (url, method, body, timeout) and, once sent, its
 * outcome. retCode is 1 when the server answered with a 2xx status, 0 otherwise; code is the HTTP
 * status (-1 when no answer came); body is the reply text, or the error text on failure.
 */
public class HttpResponse2 {
    public static final int GET = 0;
    public static final int POST = 1;

    private String url;
    private int method = -1;
    private String body;
    private long timeoutMillis;
    private int retCode;
    private int code;

    public static Builder builder() {
        return new Builder();
    }

    public String getUrl() {
        return url;
    }

    /** POST when set so or when a body is given (requests that name no method but carry a body). */
    public int getMethod() {
        return method >= 0 ? method : (requestBody != null ? POST : GET);
    }

    public String getRequestBody() {
        return requestBody;
    }

    private String requestBody;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public Map<String, String> getHeaders() {
        return headers;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public String getBody() {
        return body;
    }

    public int getRetCode() {
        return retCode;
    }

    public int getCode() {
        return code;
    }

    public HttpResponse2 answer(int retCode, int code, String body) {
        HttpResponse2 r = new HttpResponse2();
        r.url = url;
        r.method = method;
        r.requestBody = requestBody;
        r.headers.putAll(headers);
        r.timeoutMillis = timeoutMillis;
        r.retCode = retCode;
        r.code = code;
        r.body = body;
        return r;
    }

    public static class Builder {
        private final HttpResponse2 r = new HttpResponse2();

        public Builder url(String url) {
            r.url = url;
            return this;
        }

        public Builder method(int method) {
            r.method = method;
            return this;
        }

        public Builder body(String body) {
            r.requestBody = body;
            return this;
        }

        /** The body as a url-encoded form of params. */
        public Builder formParams(Map<String, String> params) {
            StringBuilder sb = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (sb.length() > 0) sb.append('&');
                    sb.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                            .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), StandardCharsets.UTF_8));
                }
            }
            r.requestBody = sb.toString();
            return this;
        }

        /** A request header; a Content-Type header sets the body's type. */
        public Builder header(String name, String value) {
            r.headers.put(name, value);
            return this;
        }

        /** A timeout of 0 keeps the client's own. */
        public Builder timeout(long time, TimeUnit unit) {
            r.timeoutMillis = unit.toMillis(time);
            return this;
        }

        public HttpResponse2 build() {
            return r;
        }
    }
}

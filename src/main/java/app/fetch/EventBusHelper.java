package app.fetch;

import java.util.Map;

import http.HttpResponse2;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Packs a call's events into its request: they are posted to the endpoint as the body of the
 * response handler (the HttpResponse2 that carries the call's request and, later, its answer).
 */
public class EventBusHelper {
    private final String endpoint;
    private final String cacheKey;
    private HttpResponse2 responseHandler;

    public EventBusHelper(String endpoint, String cacheKey) {
        this.endpoint = endpoint;
        this.cacheKey = cacheKey;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setResponseHandler(HttpResponse2 responseHandler) {
        this.responseHandler = responseHandler;
    }

    /** The request to send: the handler's body (JSON) and headers, posted to the endpoint. */
    public Request pack() {
        Request.Builder b = new Request.Builder().url(endpoint);
        String body = responseHandler == null ? null : responseHandler.getRequestBody();
        if (responseHandler != null) {
            for (Map.Entry<String, String> h : responseHandler.getHeaders().entrySet()) {
                b.header(h.getKey(), h.getValue());
            }
        }
        return b.post(RequestBody.create(body == null ? "" : body, MediaType.get("application/json;charset=utf-8"))).build();
    }
}

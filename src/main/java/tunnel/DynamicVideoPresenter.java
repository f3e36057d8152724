/*
 * Turns a tunnel request into an OkHttp call and returns the status, headers and fully read body
 * as a RawResponse. Each send derives its own client from one shared OkHttpClient, copies the
 * request headers and attaches a POST body when asked. It makes at most two tries and checks the
 * request's cancel flag before each one.
 */
package tunnel;

import com.alipay.mobile.common.transport.http.HeaderMap;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import transfer.RawResponse;

/** The tunnel: sends an {@link EventBusHelper} request over OkHttp and hands back its raw response. */
public class DynamicVideoPresenter {
    private static final DynamicVideoPresenter INSTANCE = new DynamicVideoPresenter();
    private final OkHttpClient client = new OkHttpClient();

    public static DynamicVideoPresenter getInstance() {
        return INSTANCE;
    }

    /** Sends the request (once more after an I/O failure when it may be retried); a cancel stops it. */
    public Object send(EventBusHelper request) throws IOException {
        // newBuilder keeps the shared client's pools while redirects and the call timeout are set
        // per request. A timeout of zero or less leaves the default in place.
        OkHttpClient.Builder b = client.newBuilder().followRedirects(request.isFollowRedirects());
        if (request.getTimeout() > 0) {
            b.callTimeout(request.getTimeout(), TimeUnit.MILLISECONDS);
        }
        OkHttpClient c = b.build();
        // A byte body wins over a stream, and a stream is read whole before sending. A POST with
        // neither sends an empty body.
        byte[] bytes = request.body != null ? request.body
                : request.bodyStream != null ? request.bodyStream.readAllBytes() : null;
        Request.Builder rb = new Request.Builder().url(request.getUrl());
        for (Map.Entry<String, String> h : request.headers.entrySet()) {
            rb.addHeader(h.getKey(), h.getValue());
        }
        String type = request.headers.getHead("content-type");
        if (request.post) {
            rb.post(RequestBody.create(bytes == null ? new byte[0] : bytes,
                    type == null ? null : okhttp3.MediaType.parse(type)));
        }
        int tries = request.retryable ? 2 : 1;
        for (int i = 1; ; i++) {
            if (request.isCancelled()) {
                throw new IOException("Canceled");
            }
            Call call = c.newCall(rb.build());
            // The cancel listener is pointed at each new call, so a cancel during a retry stops
            // the attempt in progress.
            request.setCancelListener(call::cancel);
            try (Response r = call.execute()) {
                HeaderMap headers = new HeaderMap(r.headers().size());
                for (String name : r.headers().names()) {
                    headers.put(name, String.join(", ", r.headers(name)));
                }
                ResponseBody body = r.body();
                // The body is copied into memory before the response closes, so the returned
                // stream stays readable.
                byte[] data = body == null ? new byte[0] : body.bytes();
                return new RawResponse(r.code(), r.message(), headers, new ByteArrayInputStream(data));
            } catch (IOException e) {
                // With retryable set, a first I/O failure loops once more. The second failure, or
                // any failure after a cancel, is thrown.
                if (i >= tries || request.isCancelled()) {
                    throw e;
                }
            }
        }
    }
}

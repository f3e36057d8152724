/*
 * Sends an RPC call, given as an Apache HttpRequest, through DynamicVideoPresenter and turns the
 * reply back into an Apache HttpResponse. sendRequest is the entry point: it reads the request
 * context and the original RpcRequest from the HttpContext, fills an EventBusHelper with
 * copyHeaders and copyRequestBody, hands it over for sending, and converts the RawResponse with
 * toHttpResponse. A CancelDelegate is installed on the original request, so cancelling that
 * request also cancels the built one. getInstance lazily creates one shared instance.
 */
package rpc.transport;

import android.text.TextUtils;

import com.alipay.mobile.common.transport.http.CancelListener;
import com.alipay.mobile.common.transport.http.HttpUrlRequest;
import com.alipay.mobile.common.transport.utils.TransportMonitor;
import com.alipay.mobile.common.transport.utils.TransportLog;
import com.alipay.mobile.common.transport.utils.TransportHttpUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

import tunnel.DynamicVideoPresenter;
import tunnel.EventBusHelper;
import network.RequestContext;
import transfer.RawResponse;

public class RpcTransport {
    /**
     * Tag used for the log lines of this class and of CancelDelegate.
     */
    public static String TAG = "RpcDtnClient";

    /**
     * volatile so that the unlocked first check in getInstance sees an instance that was fully
     * constructed inside the lock.
     */
    public static volatile RpcTransport INSTANCE = null;

    /**
     * Only requests that carry an entity get a body: ByteArrayEntity contents are copied into a
     * byte array, and any other entity is passed on as its content stream. The declared length is
     * then stored under REQ_SIZE as a string, e.g. 512 bytes gives "512"; an entity of unknown
     * length reports a negative value.
     */
    public static void copyRequestBody(HttpRequest request, EventBusHelper builder, RequestContext context) throws IOException {
        HttpEntity requestEntity = getRequestEntity(request);
        if (requestEntity == null) {
            return;
        }

        if (requestEntity instanceof ByteArrayEntity) {
            builder.setBody(EntityUtils.toByteArray(requestEntity));
        } else {
            builder.setBodyStream(requestEntity.getContent());
        }

        context.getItems().put("REQ_SIZE", ""+requestEntity.getContentLength());
    }

    /**
     * Returns null both for requests that cannot carry an entity and for those whose entity is
     * unset, so callers need only one null check.
     */
    public static HttpEntity getRequestEntity(HttpRequest request) {
        if (!(request instanceof HttpEntityEnclosingRequest)) {
            return null;
        }
        HttpEntity entity = ((HttpEntityEnclosingRequest) request).getEntity();
        if (entity == null) {
            return null;
        }
        return entity;
    }

    /**
     * Double-checked locking: the lock is taken only while INSTANCE is still null, and the second
     * check inside it stops two racing threads from each creating an instance.
     */
    public static RpcTransport getInstance() {
        if (INSTANCE != null)
            return INSTANCE;

        synchronized (RpcTransport.class) {
            if (INSTANCE != null)
                return INSTANCE;

            INSTANCE = new RpcTransport();
            return INSTANCE;
        }
    }

    /**
     * Names are lower-cased with Locale.US so the result does not depend on the device locale;
     * headers with a null or empty name are logged and skipped, and values are copied unchanged.
     */
    public static void copyHeaders(HttpRequest request, EventBusHelper builder) {
        for (Header header : request.getAllHeaders()) {
            if (TextUtils.isEmpty(header.getName())) {
                TransportLog.info(TAG, "O, headerKey is null.");
                continue;
            }
            builder.addHeader(header.getName().toLowerCase(Locale.US), header.getValue());
        }
    }

    /**
     * Builds an HTTP/1.1 response carrying the raw status code and reason phrase.
     */
    public final BasicHttpResponse toHttpResponse(RawResponse response) throws IOException {
        int code = response.getCode();
        BasicHttpResponse httpResponse = new BasicHttpResponse(HttpVersion.HTTP_1_1, code, response.getReason());
        InputStream content = response.getBody();
        InputStreamEntity entity;
        // A 304 without a body only carries headers, no entity is attached.
        if (code == HttpStatus.SC_NOT_MODIFIED && content.available() == 0) {
            // Headers are copied in order, and copying stops at the first header with a null name,
            // so any headers after it are dropped; the loop below does the same.
            Header[] ret = response.getHeaders().getAllHeaders();
            for (Header x : ret) {
                String key = x.getName();
                if (key == null) {
                    break;
                }
                httpResponse.addHeader(x);
            }
            return httpResponse;
        } else {
            // The entity length comes from the content-length header, or -1 when that header is
            // absent or not an integer, which InputStreamEntity treats as unknown length.
            entity = new InputStreamEntity(content, getIntHeader(response, "content-length", -1));
            Header[] ret = response.getHeaders().getAllHeaders();
            for (Header x : ret) {
                String key = x.getName();
                if (key == null) {
                    break;
                }
                httpResponse.addHeader(x);
                // Content-Type and Content-Encoding stay on the response as headers and are also
                // set on the entity, so code that reads only the entity still sees them.
                if (key.equalsIgnoreCase("Content-Type")) {
                    entity.setContentType(x);
                    continue;
                }
                if (key.equalsIgnoreCase("Content-Encoding")) {
                    entity.setContentEncoding(x);
                    continue;
                }
                if (key.equalsIgnoreCase("Content-Length")) {
                    continue;
                }
            }
            httpResponse.setEntity(entity);
            return httpResponse;
        }
    }

    /**
     * parseInt throws NumberFormatException for a null or non-numeric value, so both cases fall
     * back to defValue; e.g. "1024" gives 1024, while "abc" gives defValue.
     */
    public int getIntHeader(RawResponse response, String key, int defValue) {
        try {
            return Integer.parseInt(response.getHeaders().getHead(key));
        } catch (NumberFormatException ex) {
        }
        return defValue;
    }

    public HttpResponse sendRequest(HttpRequest request, HttpHost httpHost, HttpContext httpContext) throws IOException {
        // The caller must have stored both attributes in the HttpContext under these keys, and the
        // casts assume their types.
        RequestContext context = (RequestContext) httpContext.getAttribute("NET_CONTEXT");
        RpcRequest originRequest = (RpcRequest) httpContext.getAttribute("originRequest");
        TransportMonitor.logItem(context.getItems(), "NETTUNNEL", "dtn");
        EventBusHelper builder = new EventBusHelper(originRequest.getUrl());
        // Every call is sent as POST and tagged with bizId RPC, whatever method the incoming
        // request uses.
        builder.setPost(true);
        builder.setTag("bizId", "RPC");

        // When present, the RpcId header is also attached as an rpcid trace entry.
        Header rpcId = request.getFirstHeader("RpcId");
        if (rpcId != null) {
            builder.addTrace("rpcid=" + rpcId.getValue());
        }

        // A timeout of zero or less leaves the builder's timeout untouched by this call.
        if (originRequest.getTimeout() > 0) {
            builder.setTimeout(originRequest.getTimeout());
        }

        // The existing cancel listener is wrapped rather than replaced, so cancelling the original
        // request first runs it and then cancels the built request.
        CancelListener interceptor = originRequest.getCancelListener();
        originRequest.setCancelListener(new CancelDelegate(interceptor, builder));

        // Retry and redirect settings are taken from the original request, not from the Apache
        // request.
        builder.setRetryable(originRequest.retryable);
        builder.setFollowRedirects(originRequest.isFollowRedirects());
        copyHeaders(request, builder);
        copyRequestBody(request, builder, context);

        // The reply is cast to RawResponse and converted, and its status code is recorded against
        // the host before the response is returned.
        RawResponse rawResponse = (RawResponse) DynamicVideoPresenter.getInstance().send(builder);
        HttpResponse response = toHttpResponse(rawResponse);
        TransportHttpUtils.recordResponseCode(httpHost, request, response, httpContext);
        return response;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Cancels the parent listener first and then the wrapped request. Each failure is logged and
     * swallowed, so a throwing parent still lets the request be cancelled, and neither exception
     * reaches the caller.
     */
    public static class CancelDelegate implements CancelListener {
        public CancelListener parent;
        public HttpUrlRequest call;

        public CancelDelegate(CancelListener interceptor, HttpUrlRequest call) {
            this.parent = interceptor;
            this.call = call;
        }

        @Override
        public void cancel() {
            if (this.parent != null) {
                try {
                    this.parent.cancel();
                } catch (Throwable e) {
                    TransportLog.error(RpcTransport.getTag(), "failed parentInterceptor. exception = " + e.toString(), e);
                }
            }
            if (this.call == null) {
                return;
            }
            try {
                this.call.cancel();
            } catch (Throwable e2) {
                TransportLog.error(RpcTransport.getTag(), "failed httpUrlRequest cancel. exception = " + e2.toString(), e2);
            }
        }
    }
}

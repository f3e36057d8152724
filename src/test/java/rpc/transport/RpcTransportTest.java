package rpc.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.common.transport.http.HeaderMap;
import com.alipay.mobile.common.transport.http.HttpUrlRequest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpEntityEnclosingRequest;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import appserver.StandInServer;
import network.RequestContext;
import transfer.RawResponse;

/** An RPC call through RpcTransport's tunnel to the local stand-in server (the tracking action "ac" 21). */
@RunWith(RobolectricTestRunner.class)
public class RpcTransportTest {
    private String url;
    private final RequestContext context = new RequestContext("app");
    private RpcRequest origin;

    @Before
    public void setUp() {
        // start returns the server's base address, and requestId 21 is the action the server
        // records the call under, read back later with last(21).
        url = StandInServer.start() + "/ac/interface/v2/sdkData?requestId=21";
        StandInServer.reset();
        origin = new RpcRequest(url);
    }

    private JsonObject call(String body) throws Exception {
        BasicHttpEntityEnclosingRequest request = new BasicHttpEntityEnclosingRequest("POST", url);
        request.addHeader("RpcId", "77");
        request.addHeader("X-Trace", "abc");
        request.setEntity(new ByteArrayEntity(body.getBytes(StandardCharsets.UTF_8)));
        BasicHttpContext http = new BasicHttpContext();
        // These two attributes carry the context that the transport writes its items into and the
        // request whose cancel it hooks, as the later tests check.
        http.setAttribute("NET_CONTEXT", context);
        http.setAttribute("originRequest", origin);
        HttpResponse response = RpcTransport.getInstance().sendRequest(request, new HttpHost("127.0.0.1"), http);
        assertEquals(200, response.getStatusLine().getStatusCode());
        return JsonParser.parseString(EntityUtils.toString(response.getEntity())).getAsJsonObject();
    }

    @Test
    public void aCallCarriesItsHeadersAndBodyAndGetsTheReply() throws Exception {
        String body = "{\"requestList\":[{\"eventName\":\"open\"}]}";
        assertEquals(0, call(body).get("resultCode").getAsInt());
        StandInServer.Received got = StandInServer.last(21);
        assertEquals("abc", got.headers.get("X-Trace").get(0));
        assertEquals("77", got.headers.get("RpcId").get(0));
        assertEquals("open", StandInServer.store().all("points").get(0).getAsJsonObject().get("eventName").getAsString());
        // REQ_SIZE matches the body's character count, which here equals its UTF-8 byte count
        // because the body is ASCII.
        assertEquals(String.valueOf(body.length()), context.getItems().get("REQ_SIZE"));
        assertEquals("dtn", context.getItems().get("NETTUNNEL"));
    }

    @Test
    public void aRefusedCallComesBackWithTheServersCode() throws Exception {
        JsonObject reply = call("{\"requestList\":[{\"eventName\":\"\"}]}");
        assertEquals(1, reply.get("resultCode").getAsInt());
        assertEquals("eventName is required", reply.get("resultInfo").getAsString());
    }

    @Test
    public void cancellingTheRequestReachesTheEarlierListenerAndTheTunnel() throws Exception {
        int[] told = {0};
        origin.setCancelListener(() -> told[0]++);
        call("{\"requestList\":[{\"eventName\":\"open\"}]}");
        origin.cancel();
        // The listener set before the call fires exactly once, so the transport's own cancel hook
        // chains to it rather than replacing it.
        assertEquals(1, told[0]);
        // a throwing earlier listener still lets the tunnel's call be cancelled
        HttpUrlRequest tunnel = new HttpUrlRequest(url);
        // No exception escapes cancel here, or the test would fail at this call.
        new RpcTransport.CancelDelegate(() -> {
            throw new IllegalStateException("gone");
        }, tunnel).cancel();
        assertTrue(tunnel.isCancelled());
    }

    @Test
    public void aBodylessNotModifiedKeepsOnlyHeaders() throws Exception {
        HeaderMap headers = new HeaderMap(2);
        headers.put("ETag", "v1");
        HttpResponse notModified = RpcTransport.getInstance().toHttpResponse(
                new RawResponse(304, "Not Modified", headers, new ByteArrayInputStream(new byte[0])));
        // A 304 with an empty stream gets no entity at all, rather than an empty one.
        assertNull(notModified.getEntity());
        assertEquals("v1", notModified.getFirstHeader("ETag").getValue());

        headers.put("Content-Type", "text/plain");
        headers.put("Content-Length", "2");
        HttpResponse ok = RpcTransport.getInstance().toHttpResponse(
                new RawResponse(200, "OK", headers, new ByteArrayInputStream("hi".getBytes(StandardCharsets.UTF_8))));
        // The entity takes its length and type from the Content-Length and Content-Type headers
        // added to the same map.
        assertEquals(2, ok.getEntity().getContentLength());
        assertEquals("text/plain", ok.getEntity().getContentType().getValue());
    }
}

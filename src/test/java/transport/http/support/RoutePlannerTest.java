/*
 * Checks RoutePlanner.planRoute under Robolectric. A plain http target with no proxy parameter
 * gets a direct, insecure route. A default proxy set on the request's parameters becomes the
 * route's proxy host. A null target is refused with IllegalStateException.
 */
package transport.http.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;

import com.alipay.mobile.common.transport.http.TransportHttpClient;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRouteParams;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.message.BasicHttpRequest;
import org.apache.http.protocol.BasicHttpContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoutePlannerTest {

    @Test
    public void aRouteIsDirectOrThroughTheDefaultProxy() {
        HttpHost target = new HttpHost("gw.example", 80, "http");
        BasicHttpRequest request = new BasicHttpRequest("GET", "/rpc");
        HttpRoute direct = RoutePlanner.planRoute(new TransportHttpClient(), target, request, new BasicHttpContext());
        assertFalse(direct.isSecure());
        assertNull(direct.getProxyHost());

        HttpHost proxy = new HttpHost("proxy.local", 8080);
        // The proxy is set only on the request's own params, and the client and context are new.
        // The proxy host in the route can therefore only come from the request.
        ConnRouteParams.setDefaultProxy(request.getParams(), proxy);
        assertEquals(proxy, RoutePlanner.planRoute(new TransportHttpClient(), target, request, new BasicHttpContext()).getProxyHost());
    }

    @Test(expected = IllegalStateException.class)
    public void aMissingTargetIsRefused() {
        // With no target there is no route to plan, and planRoute throws instead of returning one.
        RoutePlanner.planRoute(new TransportHttpClient(), null, new BasicHttpRequest("GET", "/"), new BasicHttpContext());
    }
}

/*
 * Builds an HttpRoute for sending a request to a target host. The local address and default proxy
 * come from the request parameters. The client's scheme registry decides whether the connection is
 * layered.
 */
package transport.http.support;

import java.net.InetAddress;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.conn.params.ConnRouteParams;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.protocol.HttpContext;

public class RoutePlanner {

    /**
     * 生成HttpRoute
     * 
     * @param client
     * @param target
     * @param request
     * @param context
     * @return
     */
    public static HttpRoute planRoute(com.alipay.mobile.common.transport.http.TransportHttpClient client, HttpHost target,
            HttpRequest request, HttpContext context) {
        if (request == null) {
            throw new IllegalStateException("Request must not be null.");
        }
        if (target == null) {
            throw new IllegalStateException("Target host must not be null.");
        }
        InetAddress local = ConnRouteParams.getLocalAddress(request.getParams());
        HttpHost proxy = ConnRouteParams.getDefaultProxy(request.getParams());
        // The registry throws IllegalStateException when the target's scheme name is not
        // registered.
        Scheme schm = client.getConnectionManager().getSchemeRegistry().getScheme(target.getSchemeName());
        // A scheme with a layered socket factory makes the route secure.
        boolean secure = schm.isLayered();
        HttpRoute route;
        // With no default proxy the route is direct; otherwise the proxy is added as a hop before
        // the target.
        if (proxy == null)
            route = new HttpRoute(target, local, secure);
        else
            route = new HttpRoute(target, local, proxy, secure);
        return route;
    }
}

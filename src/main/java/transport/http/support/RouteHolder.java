/*
 * Mutable pair of a chosen route host and a state byte, starting as null and -1.
 */
package transport.http.support;

import org.apache.http.HttpHost;

/**
 * 
 * <li>Description: 保存路由选择相关</li>
 * 
 */
public class RouteHolder {
	public HttpHost routeHost = null; // 选择的路由Host
	public byte state = -1; // 这次使用的host状态
}

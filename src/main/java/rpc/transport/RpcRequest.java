/*
 * HTTP URL request subclass that adds one boolean enabled flag, which stays false until setEnabled
 * is called.
 */
package rpc.transport;

import com.alipay.mobile.common.transport.http.HttpUrlRequest;

public class RpcRequest extends HttpUrlRequest {
    public boolean enabled;

    public RpcRequest(String url) {
        super(url);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

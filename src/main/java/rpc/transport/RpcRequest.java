package rpc.transport;

import com.alipay.mobile.common.transport.http.mm1lM11M_2;

public class RpcRequest extends mm1lM11M_2 {
    /**
     * Public flag, read and written directly or through the accessors below.
     */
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

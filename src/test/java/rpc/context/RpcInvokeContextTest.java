/*
 * Checks RpcInvokeContext's rules for choosing a gateway protocol, keeping headers, clamping
 * timeouts and taking an auth token from the global header store. The protocol depends on the URL:
 * the app's own base URL leaves it null, a URL on ConfigCenter's H2 white list gets HTTP/2.0, and
 * any other URL gets HTTP/1.1. tearDown restores the base URL, the config and the header map,
 * since all three are process-wide.
 */
package rpc.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alipay.mobile.common.transport.config.TransportConfigureItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import config.AppConfig2;
import config.ConfigCenter;

@RunWith(RobolectricTestRunner.class)
public class RpcInvokeContextTest {
    /**
     * Captured when the test instance is built, before any test changes it, so tearDown can put it
     * back.
     */
    private final String savedBase = AppConfig2.baseUrl;

    @After
    public void tearDown() {
        AppConfig2.baseUrl = savedBase;
        ConfigCenter.getInstance().reset();
        GlobalHeaderStore.setMap(null);
    }

    @Test
    public void theGatewayUrlChoosesTheProtocol() {
        AppConfig2.baseUrl = "http://127.0.0.1:9";
        RpcInvokeContext own = new RpcInvokeContext();
        own.setGwUrl("http://127.0.0.1:9");
        assertNull(own.gwProtocol);

        RpcInvokeContext other = new RpcInvokeContext();
        other.setGwUrl("http://other.gw/rpc");
        assertEquals("HTTP/1.1", other.gwProtocol);

        ConfigCenter.getInstance().setValue(TransportConfigureItem.H2_URL_WHITE_LIST, "http://h2.gw/");
        RpcInvokeContext listed = new RpcInvokeContext();
        listed.setGwUrl("http://h2.gw/rpc");
        assertEquals("HTTP/2.0", listed.gwProtocol);
    }

    @Test
    public void headersTimeoutsAndAuthFollowTheirRules() {
        RpcInvokeContext c = new RpcInvokeContext();
        c.addRequestHeader("k", "first");
        c.addRequestHeader("k", "second");
        c.addRequestHeader("", "x");
        // The first value for a key is kept over a later one, and an empty key is not stored,
        // which leaves one header.
        assertEquals("first", c.getRequestHeaders().get("k"));
        assertEquals(1, c.getRequestHeaders().size());

        c.setTimeout(500);
        // Timeouts are clamped, so 500 ms rises to 3000 and 600000 falls to 300000.
        assertEquals(3000, c.timeoutMs);
        c.setTimeout(600000);
        assertEquals(300000, c.timeoutMs);

        HashMap<String, String> tokens = new HashMap<>();
        tokens.put("ECC", "t-ecc");
        GlobalHeaderStore.setMap(tokens);
        c.setAuthByName(true, "ECC");
        assertEquals("t-ecc", c.authToken);
        assertEquals(2, c.algorithmType);
    }
}

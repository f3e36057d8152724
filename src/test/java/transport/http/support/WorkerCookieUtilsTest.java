/*
 * Checks WorkerCookieUtils against TransportCookieStore, the WebView CookieManager and
 * ConfigCenter. Received cookies are filed under their domain, or under the request URL when they
 * have none, and they also reach the WebView. After a reply with no cookies, the gateway session
 * cookie is kept when the last argument is non-empty or FORCE_RESET_COOKIE is F, and dropped
 * otherwise.
 */
package transport.http.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import com.alipay.mobile.common.transport.config.TransportConfigureItem;
import com.alipay.mobile.common.transport.http.TransportCookieStore;

import org.apache.http.impl.cookie.BasicClientCookie;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import config.ConfigCenter;
import network.RequestContext;
import org.apache.http.cookie.Cookie;

@RunWith(RobolectricTestRunner.class)
public class WorkerCookieUtilsTest {

    @After
    public void tearDown() {
        // The cookie store and ConfigCenter are reached statically or through getInstance, so both
        // are cleared after each test. Otherwise a stored session cookie or an F switch would leak
        // into the next test.
        TransportCookieStore.clear();
        ConfigCenter.getInstance().reset();
    }

    private static BasicClientCookie cookie(String name, String value, String domain) {
        BasicClientCookie c = new BasicClientCookie(name, value);
        c.setDomain(domain);
        return c;
    }

    @Test
    public void receivedCookiesAreStoredByDomainAndHandedToTheWebView() {
        BasicClientCookie sid = cookie("sid", "1", "host.com");
        sid.setPath("/");
        sid.setSecure(true);
        sid.setAttribute("httponly", "");
        // The lang cookie has no domain, which is why it is looked up under the full request URL
        // below rather than under a domain.
        List<Cookie> cookies = java.util.Arrays.asList(sid, cookie("lang", "en", null));
        WorkerCookieUtils.setCookies(cookies, RuntimeEnvironment.getApplication(), true, "https://host.com/gw");

        // A cookie with a domain is filed under that domain with a leading dot. Its value is the
        // full header form: name=value, domain, path, then Secure from setSecure and HttpOnly from
        // the httponly attribute.
        assertEquals("sid=1; domain=host.com; path=/; Secure; HttpOnly", TransportCookieStore.get(".host.com").get("sid"));
        assertEquals("lang=en", TransportCookieStore.get("https://host.com/gw").get("lang"));
        // Robolectric's CookieManager must also hold sid for the host, showing that setCookies
        // passed the cookie on to the WebView.
        assertTrue(CookieManager.getInstance().getCookie("https://host.com").contains("sid=1"));
    }

    @Test
    public void theGatewaySessionCookieIsResetWhenTheReplyBringsNoCookies() {
        List<Cookie> session = Collections.singletonList(cookie(TransportCookieStore.SESSION_COOKIE, "s1", "gw.com"));
        WorkerCookieUtils.setCookies(session, RuntimeEnvironment.getApplication(), false, "https://gw.com/");
        // The reply brings no cookies, but the last argument is not empty, so the session cookie
        // stored above stays.
        WorkerCookieUtils.resetCookieIfNeeded(Collections.emptyList(), "api.a", new RequestContext("app"), "x=1");
        assertTrue(TransportCookieStore.getInstance().hasSessionCookie());

        // With FORCE_RESET_COOKIE set to F, the session cookie still stays even though the last
        // argument is now empty.
        ConfigCenter.getInstance().setValue(TransportConfigureItem.FORCE_RESET_COOKIE, "F");
        WorkerCookieUtils.resetCookieIfNeeded(Collections.emptyList(), "api.a", new RequestContext("app"), "");
        assertTrue(TransportCookieStore.getInstance().hasSessionCookie());

        ConfigCenter.getInstance().reset();
        // Once reset clears the F value, the same empty call removes the session cookie.
        WorkerCookieUtils.resetCookieIfNeeded(Collections.emptyList(), "api.a", new RequestContext("app"), "");
        assertFalse(TransportCookieStore.getInstance().hasSessionCookie());
    }
}

package cookie;

import com.alipay.mobile.common.transport.http.TransportCookieStore;

/** Resets the gateway cookie: drops the gateway's session cookie from the transport's cookie store. */
public final class CookieResetHelper {
    private CookieResetHelper() {
    }

    public static void prepare() {
        TransportCookieStore.remove(TransportCookieStore.SESSION_COOKIE);
    }
}

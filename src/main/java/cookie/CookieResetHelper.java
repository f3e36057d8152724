package cookie;

import com.alipay.mobile.common.transport.http.MlM1MMm1_2;

/** Resets the gateway cookie: drops the gateway's session cookie from the transport's cookie store. */
public final class CookieResetHelper {
    private CookieResetHelper() {
    }

    public static void prepare() {
        MlM1MMm1_2.remove(MlM1MMm1_2.SESSION_COOKIE);
    }
}

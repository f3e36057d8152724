package gateway;

import android.text.TextUtils;

import com.alipay.mobile.common.transport.config.TransportConfigureItem;

import config.ConfigCenter;

/** Whether a gateway URL is on the HTTP/2 white list (comma-separated URL prefixes, a setting). */
public final class CookieResetHelper {
    private CookieResetHelper() {
    }

    public static boolean isInWhitelist(String url) {
        String list = ConfigCenter.getInstance().getStringValue(TransportConfigureItem.H2_URL_WHITE_LIST);
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(list)) {
            return false;
        }
        for (String prefix : list.split(",")) {
            if (!prefix.isEmpty() && url.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}

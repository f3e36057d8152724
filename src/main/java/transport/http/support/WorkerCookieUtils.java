/*
 * Handles gateway cookie rules for the transport layer. resetCookieIfNeeded works behind a config
 * switch and decides from the request's cookie value and cookie names whether to call resetCookie.
 * resetCookie runs the reset and reports "T" or "F" to the monitor, depending on whether a session
 * cookie is still stored. setCookies turns received cookies into Set-Cookie style strings and
 * stores each in the shared cookie store, keyed by domain or URL. It can also sync name/value
 * pairs to the WebView cookie sync, then flushes the store.
 */
package transport.http.support;

import cookie.CookieResetHelper;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.mobile.common.transport.config.TransportConfigureItem;
import com.alipay.mobile.common.transport.http.TransportCookieStore;
import com.alipay.mobile.common.transport.utils.SwitchUtils;
import com.alipay.mobile.common.transport.utils.StringChecks;
import com.alipay.mobile.common.transport.utils.TransportMonitor;
import com.alipay.mobile.common.transport.utils.TransportLog;
import com.alipay.mobile.common.transport.utils.TransportHttpUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import config.ConfigCenter;
import network.RequestContext;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.DateUtils;

public class WorkerCookieUtils {

	/**
	 * 按网关更新策略更新cookie
	 * 
	 * @param cookies
	 * @param api
	 * @param req
	 * @param cookiesValue
	 *            (cookies的 value 字段)
	 */
	public static void resetCookieIfNeeded(List<Cookie> cookies, String api, RequestContext req, String cookiesValue) {
		// 首先检查是否开启更新cookie 开关
		if (!ConfigCenter.getInstance().getBoolean(TransportConfigureItem.FORCE_RESET_COOKIE, "T")) {
		    // When the FORCE_RESET_COOKIE switch is off, nothing is inspected or reset.
		    return;
		}

		// headers中不包含cookies，就更新cookie
        if (!StringChecks.isNotEmpty(cookiesValue)) {
            // An empty cookie value forces a reset without looking at the cookies list.
            resetCookie(api, req);
            return;
        }

        // 如果传入的cookies中包含网关定义的cookie，就更新cookie
        for (Cookie cookie : cookies) {
            String name = cookie.getName();
            if (!TextUtils.isEmpty(name)) {
                // Names match case-insensitively, so "alipayjsessionid" also triggers a reset.
                if (name.equalsIgnoreCase("ALIPAYJSESSIONID")) {
                    resetCookie(api, req);
                    break;
                }
            }
        }
    }

	/**
	 * 更新cookie，并上报结果
	 */
	public static void resetCookie(String api, RequestContext req) {
		// An empty api skips both the reset and the monitor report.
		if (TextUtils.isEmpty(api)) {
            return;
        }

        TransportLog.debug("HttpWorkerCookieUtils", "reset cookie. API=" + api);

        CookieResetHelper.prepare();

        // Success is judged only afterwards, by whether the store still holds a session cookie.
        if (!TransportCookieStore.getInstance().hasSessionCookie()) {
            // 更新成功，上报
            String appId = req.getAppId();
            TransportMonitor.report(appId, "R_COOKIE", "T");
            TransportLog.debug("HttpWorkerCookieUtils", "reset cookie success!");
        } else {
            String appId = req.getAppId();
            // 更新失败，上报
            TransportMonitor.report(appId, "R_COOKIE", "F");
            TransportLog.debug("HttpWorkerCookieUtils", "reset cookie fail!");
        }
	}

	/**
	 * 将收到的cookie写入cookie存储
	 */
	public static void setCookies(List<Cookie> cookies, Context context, boolean isNeedSyncCookie, String url) {
	    //用domain作为key, 如果没有domain，就用完整的url作为key
	    boolean isUseDomainKey = ConfigCenter.getInstance().getBoolean(TransportConfigureItem.SET_COOKIE_KEY_USE_DOMAIN_SWITCH, "T");
	    // Insertion-ordered pairs for WebView sync. A repeated name overwrites the earlier value
	    // but keeps its first position.
	    Map<String, String> cookieList = new LinkedHashMap<String, String>();
	    for (Cookie cookie : cookies) {
	        // Pairs are collected only when syncing is requested and both name and value are
	        // non-empty. Cookies failing this check are still stored below.
	        if (isNeedSyncCookie && !TextUtils.isEmpty(cookie.getName()) && !TextUtils.isEmpty(cookie.getValue())) {
	            cookieList.put(cookie.getName().trim(), cookie.getValue().trim());
	        }
	        StringBuilder cookieBuilder = new StringBuilder();
	        // Example: name "a", value "b", domain "x.com", path "/", secure gives "a=b;
	        // domain=x.com; path=/; Secure".
	        cookieBuilder.append(cookie.getName()).append("=").append(cookie.getValue());
	        if (!TextUtils.isEmpty(cookie.getDomain())) {
	            cookieBuilder.append("; domain=").append(cookie.getDomain());
	        }
	        if (!TextUtils.isEmpty(cookie.getPath())) {
	            cookieBuilder.append("; path=").append(cookie.getPath());
	        }
	        if (cookie.getExpiryDate() != null) {
	            String dateStr = null;
	            try {
	                // If formatting throws, the failure is only logged and the string simply
	                // carries no expires attribute.
	                dateStr = DateUtils.formatDate(cookie.getExpiryDate(), "EEE, dd-MMM-yyyy HH:mm:ss z");
	                cookieBuilder.append("; expires=").append(dateStr);
	            } catch (Throwable e) {
	                TransportLog.info("HttpWorkerCookieUtils", "expires format exception. " + e.toString());
	            }
	        }
	        if (cookie.isSecure()) {
	            cookieBuilder.append("; Secure");
	        }
	        if (TransportHttpUtils.isHttpOnly(cookie)) {
	            cookieBuilder.append("; HttpOnly");
	        }

	        String cookieString = cookieBuilder.toString();
	        // With the switch on, domain "x.com" becomes key ".x.com", ".x.com" stays as is, and a
	        // missing domain falls back to the full url. With it off, every cookie is keyed by
	        // url.
	        if (isUseDomainKey) {
	            String setCookieKey = cookie.getDomain();
	            if (TextUtils.isEmpty(setCookieKey)) {
	                setCookieKey = url;//如果没有domain，就使用完整的url
	            } else if (!setCookieKey.startsWith(".")) {
	                setCookieKey = "." + setCookieKey;//保证domain都以'.'开头
	            }
	            TransportLog.warn("HttpWorkerCookieUtils", "set cookie. key=" + setCookieKey + "  cookie=" + cookieString + " .url=" + url);
	            TransportCookieStore.setCookie(setCookieKey, cookieString, context);
	        } else {
	        	TransportLog.warn("HttpWorkerCookieUtils", "set cookie. key=" + url + "  cookie=" + cookieString);
	            TransportCookieStore.setCookie(url, cookieString, context);
	        }
	    }
	    if(!cookieList.isEmpty()){
	    	// Sync is keyed by the url's origin and runs only when at least one pair was
	    	// collected.
	    	com.alipay.mobile.common.transport.http.WebViewCookieSync.syncCookies(SwitchUtils.getOrigin(url), cookieList);
	    }
	    cookieList.clear();
	    // The store is flushed once per call, even when the cookies list is empty.
	    TransportCookieStore.flush();
	}
}

/*
 * Enumerates transport switches, pairing each with the key it is looked up by and a fallback
 * value. The fallback is "0" for the IPv6 and timeout switches, an empty string for the two URL
 * lists, and null for the two cookie switches.
 */
package com.alipay.mobile.common.transport.config;

/** The transport's settings, each by its config name with its value when nothing set it. */
public enum TransportConfigureItem {
    USE_IPV6("use_ipv6", "0"),
    MAINLINK_ALLOW_IPV6("mainlink_allow_ipv6", "0"),
    COMMON_CDN_USE_IPV6("common_cdn_use_ipv6", "0"),
    CDN_USE_IPV6("cdn_use_ipv6", "0"),
    ALLOW_IPv6_IN_VPN("allow_ipv6_in_vpn", "0"),
    HC_SHORT_V6_CONN_TIMEOUT("hc_short_v6_conn_timeout", "0"),
    ALLOW_ONE_V6ADDRESS("allow_one_v6address", "0"),
    CDN_IPV6_URL_LIST("cdn_ipv6_url_list", ""),
    H2_URL_WHITE_LIST("h2_url_white_list", ""),
    /**
     * With a null default, getDefaultValue returns null for this item and the next, unlike the
     * others.
     */
    FORCE_RESET_COOKIE("force_reset_cookie", null),
    SET_COOKIE_KEY_USE_DOMAIN_SWITCH("set_cookie_key_use_domain_switch", null);

    private final String configName;
    private final String defaultValue;

    TransportConfigureItem(String configName, String defaultValue) {
        this.configName = configName;
        this.defaultValue = defaultValue;
    }

    public String getConfigName() {
        return configName;
    }

    public String getDefaultValue() {
        return defaultValue;
    }
}

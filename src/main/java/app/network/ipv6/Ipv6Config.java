/*
 * Reads and writes IPv6 switches kept in ConfigCenter. Most getters read one string item and pass
 * it with the app context to SwitchUtils.isSwitchOn. On any Throwable they log under TAG and
 * return a fixed fallback, which is false everywhere except isAllowOneV6Address. setEnableIPv6
 * writes the main-link item both locally and through updateConfig, then calls
 * IpStackHolder.refresh. isCdnIpv6Url matches a URL against a comma-separated prefix list, and the
 * two network-type helpers compare the raw code from NetworkTypeUtils.
 */
package app.network.ipv6;

import android.text.TextUtils;

import com.alipay.mobile.common.transport.config.TransportConfigureItem;
import com.alipay.mobile.common.transport.utils.SwitchUtils;
import com.alipay.mobile.common.transport.utils.TransportLog;
import com.alipay.mobile.common.transport.utils.NetworkTypeUtils;
import com.alipay.mobile.common.transport.utils.IpStackHolder;
import com.blankj.utilcode.util.Utils;

import java.util.HashMap;
import java.util.Map;

import config.ConfigCenter;


/**
 * IPv6相关配置
 */
public class Ipv6Config {

    public static final String TAG = "MlmmM";

    public static int ipv6Mode = 0;

    public static int ipv6Level = 3;

    //修改IPv6支持配置
    public static void setEnableIPv6(boolean value) {
        try {
            // Disabling stores "0" and enabling stores "64". The same string goes to both setValue
            // and the params map, so the two writes stay in agreement.
            String config = "0";
            if (value) {
                config = String.valueOf(64);
            }
            ConfigCenter.getInstance().setValue(TransportConfigureItem.MAINLINK_ALLOW_IPV6, config);
            Map<String, String> params = new HashMap<>();
            params.put(TransportConfigureItem.MAINLINK_ALLOW_IPV6.getConfigName(), config);
            // Pushes the same key and value under the "android_network_core" group after the local
            // setValue. isEnableIPv6MainLink later reads this same item.
            ConfigCenter.getInstance().updateConfig(Utils.getApp(), params,
                    "android_network_core");

            // Called only after both config writes, so it runs against the updated item.
            IpStackHolder.refresh();
            TransportLog.warn(TAG, "setEnableIPv6 value= " + value);
        } catch (Throwable e) {
            TransportLog.error(TAG, "setEnableIPv6 ex= " + e.toString());
        }
    }


    /**
     * 是否启用IPV6
     */
    public static boolean isEnableIPv6() {
        try {
            // Reads USE_IPV6, which is a different item from the one setEnableIPv6 writes.
            String config = ConfigCenter.getInstance().getStringValue(TransportConfigureItem
                    .USE_IPV6);
            return SwitchUtils.isSwitchOn(Utils.getApp(), config);
        } catch (Throwable e) {
            TransportLog.error(TAG, "isEnableIPv6 ex:" + e.toString());
        }
        // Reached only when reading or evaluating the switch throws.
        return false;
    }

    /**
     * 是否对所有域名启用IPV6
     */
    public static boolean isEnableCommonCDNIPv6() {
        try {
            String config = ConfigCenter.getInstance().getStringValue(TransportConfigureItem
                    .COMMON_CDN_USE_IPV6);

            return SwitchUtils.isSwitchOn(Utils.getApp(), config);

        } catch (Throwable e) {
            TransportLog.error(TAG, "enableCommonCDNIPv6 ex:" + e.toString());
        }
        return false;
    }

    /**
     * 是否允许在VPN环境下使用IPv6
     */
    public static boolean isAllowIPv6InVpn() {
        try {
            String config = ConfigCenter.getInstance().getStringValue(TransportConfigureItem
                    .ALLOW_IPv6_IN_VPN);
            return SwitchUtils.isSwitchOn(Utils.getApp(), config);
        } catch (Throwable e) {
            TransportLog.error(TAG, "allowIPv6InVpn ex:" + e.toString());
        }
        return false;
    }

    /**
     * 是否允许IPv6主链路
     */
    public static boolean isEnableIPv6MainLink() {
        try {
            String config = ConfigCenter.getInstance().getStringValue(TransportConfigureItem
                    .MAINLINK_ALLOW_IPV6);
            return SwitchUtils.isSwitchOn(Utils.getApp(), config);
        } catch (Throwable e) {
            TransportLog.error(TAG, "isEnableIPv6MainLink ex:" + e.toString());
        }
        return false;
    }

    /**
     * 是否开启IPv6短连接超时
     */
    public static boolean isShortV6ConnTimeout() {
        try {
            String config = ConfigCenter.getInstance().getStringValue(TransportConfigureItem
                    .HC_SHORT_V6_CONN_TIMEOUT);
            return SwitchUtils.isSwitchOn(Utils.getApp(), config);
        } catch (Throwable e) {
            TransportLog.error(TAG, "shortV6ConnTimeout ex= " + e.toString());
        }
        return false;
    }

    /**
     * CDN域名是否启用IPV6
     */
    public static boolean isEnableCDNIPv6() {
        try {
            String config = ConfigCenter.getInstance().getStringValue(TransportConfigureItem
                    .CDN_USE_IPV6);
            return SwitchUtils.isSwitchOn(Utils.getApp(), config);
        } catch (Throwable e) {
            TransportLog.error(TAG, "enableCDNIPv6 ex:" + e.toString());
        }
        return false;
    }

    /**
     * 是否允许只配置了一个ipv6地址，读取出错时允许
     */
    public static boolean isAllowOneV6Address() {
        try {
            String config = ConfigCenter.getInstance().getStringValue(TransportConfigureItem
                    .ALLOW_ONE_V6ADDRESS);
            return SwitchUtils.isSwitchOn(Utils.getApp(), config);
        } catch (Throwable e) {
            TransportLog.error(TAG, "allowOneV6Address ex= " + e.toString());
        }
        // Unlike the other getters, a failure here yields true, so an unreadable config still
        // permits a single IPv6 address.
        return true;
    }

    /**
     * URL是否以CDN IPv6地址列表（逗号分隔）中的某一前缀开头
     */
    public static boolean isCdnIpv6Url(String url) {
        // This lookup sits outside any try block, so an exception from ConfigCenter reaches the
        // caller instead of becoming false.
        String item = ConfigCenter.getInstance().getStringValue(TransportConfigureItem
                .CDN_IPV6_URL_LIST);
        // A null or empty URL or list always gives false.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(item)) {
            return false;
        }
        String[] items = item.split(",");
        for (String str : items) {
            if (url.startsWith(str)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNetType2() {
        // Needs the code to be exactly 2, whereas isNetTypeAtLeast2 also accepts any higher code.
        return NetworkTypeUtils.getNetworkType() == 2;
    }

    public static boolean isNetTypeAtLeast2() {
        return NetworkTypeUtils.getNetworkType() >= 2;
    }

}

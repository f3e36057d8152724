/*
 * Reports which IP families the current network has provisioned. hasIPv4 and hasIPv6 each check
 * network availability, then, on Android 6.0 and later, read a hidden provisioning flag from the
 * active LinkProperties by reflection. getLocalIpStack calls both and merges the answers into a
 * bit mask built from the stack constants.
 */
package com.alipay.mobile.common.transport.utils;

import android.annotation.TargetApi;
import android.net.LinkProperties;
import android.os.Build;

/**
 * IPv6 utils for network
 */
@TargetApi(21)
public class IPv6Utils {

    private static final String TAG = "IPv6Utils";

    /**
     * The stack values act as bit flags, so DUAL_STACK equals IPV4_STACK | IPV6_STACK.
     */
    public static int NO_STACK = 0;
    public static int IPV4_STACK = 1;
    public static int IPV6_STACK = 2;
    public static int DUAL_STACK = 3;

    /**
     * 是否支持IPv4
     **/
    public static boolean hasIPv4() {
        try {
            if (!NetworkStateChecker.isNetworkAvailable(NetworkInfoProvider.getNetworkInfo())) {
                return false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                LinkProperties linkProperties = NetworkStateChecker.getLinkProperties();
                if (linkProperties == null) {
                    return false;
                }
                // The hidden method is looked up by name, and its capitalisation differs above
                // Android 9, so the SDK level picks which spelling to invoke.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    return (Boolean) linkProperties.getClass().getDeclaredMethod("isIPv4Provisioned").invoke(linkProperties);
                } else {
                    return (Boolean) linkProperties.getClass().getDeclaredMethod("isIpv4Provisioned").invoke(linkProperties);
                }
            }
            // Below Android 6.0 there is no provisioning check, so IPv4 is assumed present.
            return true;
        } catch (Throwable th) {
            TransportLog.error(TAG, "isIPv4Provisioned ex= " + th.toString());
            // Any reflection or lookup failure also defaults to IPv4 being available.
            return true;
        }
    }

    /**
     * 本地IPStack
     *
     * @return 0: 未知; 1: IPv4; 2: IPv6; 3: DualStack
     **/
    public static int getLocalIpStack() {
        try {
            if (!NetworkStateChecker.isNetworkAvailable(NetworkInfoProvider.getNetworkInfo())) {
                return NO_STACK;
            }
            boolean hasIPv4 = hasIPv4();
            boolean hasIPv6 = hasIPv6();
            // Example: IPv4 true and IPv6 false gives 0 | 1 = 1; both true gives 3; both false
            // gives NO_STACK even though the network is up.
            int result = 0;
            if (hasIPv4) {
                result |= IPV4_STACK;
            }
            if (hasIPv6) {
                result |= IPV6_STACK;
            }
            TransportLog.debug(TAG, "hasIPv4= " + hasIPv4 + ",hasIPv6= " + hasIPv6 + ",result= " + result);
            return result;
        } catch (Throwable e) {
            TransportLog.error(TAG, "getLocalIPStackByAPI ex= " + e.toString());
            // Failures fall back to IPv4-only rather than NO_STACK.
            return IPV4_STACK;
        }

    }

    /**
     * 是否支持IPv6
     *
     * @note for android should >= 23 (Android 6.0)
     **/
    public static boolean hasIPv6() {
        try {
            if (!NetworkStateChecker.isNetworkAvailable(NetworkInfoProvider.getNetworkInfo())) {
                return false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                LinkProperties linkProperties = NetworkStateChecker.getLinkProperties();
                if (linkProperties == null) {
                    return false;
                }
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    return (Boolean) linkProperties.getClass().getDeclaredMethod("isIPv6Provisioned").invoke(linkProperties);
                } else {
                    return (Boolean) linkProperties.getClass().getDeclaredMethod("isIpv6Provisioned").invoke(linkProperties);
                }
            }
            // Unlike hasIPv4, older releases report no IPv6, so getLocalIpStack resolves to
            // IPV4_STACK there.
            return false;
        } catch (Throwable th) {
            TransportLog.error(TAG, "isIPv6Provisioned ex= " + th.toString());
            return false;
        }
    }
}

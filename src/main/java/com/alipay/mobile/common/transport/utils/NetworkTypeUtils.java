package com.alipay.mobile.common.transport.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The kind of network the device is on: 0 none, 1 mobile, 2 Wi-Fi or other. */
public final class NetworkTypeUtils {
    private NetworkTypeUtils() {
    }

    public static int getNetworkType() {
        NetworkInfo info = NetworkInfoProvider.getNetworkInfo();
        if (!NetworkStateChecker.isNetworkAvailable(info)) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 1 : 2;
    }
}

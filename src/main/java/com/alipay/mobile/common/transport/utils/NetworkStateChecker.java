package com.alipay.mobile.common.transport.utils;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.NetworkInfo;

/** Whether a network is up, and the active network's link properties. */
public final class NetworkStateChecker {
    private NetworkStateChecker() {
    }

    public static boolean isNetworkAvailable(NetworkInfo info) {
        return info != null && info.isConnected();
    }

    /** The active network's link properties, or null when there is no active network. */
    public static LinkProperties getLinkProperties() {
        ConnectivityManager cm = NetworkInfoProvider.connectivity();
        return cm == null || cm.getActiveNetwork() == null ? null : cm.getLinkProperties(cm.getActiveNetwork());
    }
}

package com.alipay.mobile.common.transport.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.Utils;

/** The device's active network, as the connectivity service reports it. */
public final class NetworkInfoProvider {
    private NetworkInfoProvider() {
    }

    static ConnectivityManager connectivity() {
        return (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** The active network's info, or null when there is none. */
    public static NetworkInfo getNetworkInfo() {
        ConnectivityManager cm = connectivity();
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}

/*
 * Reports whether the currently active network uses Wi-Fi transport, based on ConnectivityManager
 * network capabilities.
 */
package com.zy.gamlib.base.ktx

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object WifiConnectionChecker {
    /**
     * Reading the active network needs the host app to declare ACCESS_NETWORK_STATE.
     */
    @SuppressLint("MissingPermission")
    fun isWifiConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)

        // No active network gives null capabilities, which reads as false.
        return networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
    }
}

package com.zy.gamlib.base.utils

import android.content.res.Resources

/** What the system says about the device's navigation bar. */
object DeviceRomUtils {
    /** The system shows an on-screen navigation bar (its config_showNavigationBar). */
    @JvmStatic
    val hasSystemNavBar: Boolean by lazy {
        val res = Resources.getSystem()
        val id = res.getIdentifier("config_showNavigationBar", "bool", "android")
        id != 0 && res.getBoolean(id)
    }

    /** The bar is the system's own, so its size is the standard navigation bar height. */
    @JvmStatic
    val hasStandardNavBar: Boolean get() = hasSystemNavBar

    /** No vendor bar is known here. */
    @JvmStatic
    val hasCompatNavBar: Boolean get() = false
}

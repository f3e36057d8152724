/*
 * Finds the last visible, added fragment in the top activity's support fragment manager, or
 * returns null when that activity is not a FragmentActivity or no fragment qualifies.
 */
package com.zy.gamlib.base.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils

object TopFragmentUtils {
    fun getTopVisibleFragment(): Fragment? {
        val topActivity = ActivityUtils.getTopActivity()
        if (topActivity is FragmentActivity) {
            val fragments = topActivity.supportFragmentManager.fragments
            return fragments.lastOrNull { it.isVisible && it.isAdded }
        }
        return null
    }
}

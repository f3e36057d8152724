/*
 * Gives Java callers static access to the dp conversion and click-throttling helpers; the default
 * throttle interval is SINGLE_CLICK_INTERVAL.
 */
package com.zy.gamapp.base

import android.view.View

object ClickUtils2 {
    @JvmStatic
    fun dp(dp: Int): Int = dpToPx(dp)

    /**
     * The name is fully qualified because a plain dpToPx call here would resolve to this member
     * and call itself forever.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Int = com.zy.gamapp.base.dpToPx(dp)

    @JvmStatic
    fun onClick(view: View, action: (View) -> Unit) = view.throttledClick(SINGLE_CLICK_INTERVAL, action)

    @JvmStatic
    fun setOnClickAction(view: View, action: (View) -> Unit) = view.throttledClick(SINGLE_CLICK_INTERVAL, action)

    @JvmStatic
    fun setOnThrottledClick(view: View, interval: Long, action: (View) -> Unit) = view.throttledClick(interval, action)
}

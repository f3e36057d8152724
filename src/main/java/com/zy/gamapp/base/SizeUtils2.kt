/*
 * Static wrapper, callable from Java as SizeUtils2.dp2px, returning dpToPx(dp).
 */
package com.zy.gamapp.base

object SizeUtils2 {
    @JvmStatic
    fun dp2px(dp: Int): Int = dpToPx(dp)
}

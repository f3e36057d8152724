/*
 * Turns a popup layout dimension into a MeasureSpec: WRAP_CONTENT becomes UNSPECIFIED, and any
 * other value becomes EXACTLY with its size bits.
 */
package com.zy.gamlib.base.ktx

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

fun PopupWindow.toMeasureSpec(value: Int): Int {
    val mode = if (value == ViewGroup.LayoutParams.WRAP_CONTENT)
        View.MeasureSpec.UNSPECIFIED
    else
        View.MeasureSpec.EXACTLY
    return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(value), mode)
}

/*
 * Converts between dp, sp and pixels for a Context or a Fragment, reading the density from its
 * resources. dp uses density, while sp uses scaledDensity, which also follows the user's font size
 * setting.
 */
package com.zy.gamlib.base.ktx

import android.content.Context
import androidx.fragment.app.Fragment

fun Context.dpToPx(dp: Float): Int {
    val scale = resources.displayMetrics.density
    // Adding 0.5 before toInt rounds positive results to the nearest pixel: 10 dp at density 2.75
    // gives 27.5 + 0.5 = 28.0, so 28 px.
    return (dp * scale + 0.5f).toInt()
}

fun Context.pxToDp(px: Float): Int {
    val scale = resources.displayMetrics.density
    return (px / scale + 0.5f).toInt()
}

fun Context.spToPx(sp: Float): Int {
    // With density 2 and the font scale set to 1.5, scaledDensity is 3, so 14 sp gives 42.5, which
    // becomes 42 px.
    val scaledDensity = resources.displayMetrics.scaledDensity
    return (sp * scaledDensity + 0.5f).toInt()
}

fun Context.pxToSp(px: Float): Int {
    val scaledDensity = resources.displayMetrics.scaledDensity
    return (px / scaledDensity + 0.5f).toInt()
}

fun Fragment.dpToPx(dp: Float): Int {
    val scale = resources.displayMetrics.density
    return (dp * scale + 0.5f).toInt()
}

fun Fragment.pxToDp(px: Float): Int {
    val scale = resources.displayMetrics.density
    return (px / scale + 0.5f).toInt()
}

fun Fragment.spToPx(sp: Float): Int {
    val scaledDensity = resources.displayMetrics.scaledDensity
    return (sp * scaledDensity + 0.5f).toInt()
}

fun Fragment.pxToSp(px: Float): Int {
    val scaledDensity = resources.displayMetrics.scaledDensity
    return (px / scaledDensity + 0.5f).toInt()
}

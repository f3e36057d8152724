package com.zy.gamlib.base.ktx

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * 设置 ViewPager2 的 RecyclerView 滚动模式为 OVER_SCROLL_NEVER
 */
fun ViewPager2.setOverScrollNever() {
    // Edge glow is drawn by the inner RecyclerView, child 0. If that child is not a RecyclerView,
    // nothing changes.
    val recyclerView = getChildAt(0)
    if (recyclerView is RecyclerView) {
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
    }
}

/**
 * 设置 ViewPager2 的 RecyclerView 滚动模式为 OVER_SCROLL_IF_CONTENT_SCROLLS
 */
fun ViewPager2.setOverScrollIfContentScrolls() {
    val recyclerView = getChildAt(0)
    if (recyclerView is RecyclerView) {
        // Glow shows only when the content is larger than the view.
        recyclerView.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
    }
}

/**
 * 设置 ViewPager2 的 RecyclerView 滚动模式为 OVER_SCROLL_ALWAYS
 */
fun ViewPager2.setOverScrollAlways() {
    val recyclerView = getChildAt(0)
    if (recyclerView is RecyclerView) {
        recyclerView.overScrollMode = View.OVER_SCROLL_ALWAYS
    }
}

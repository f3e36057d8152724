@file:JvmName("MainKt")

package com.zy.gamapp.base

import android.content.res.Resources
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson

/** Clicks on one view closer together than this many milliseconds count once. */
const val SINGLE_CLICK_INTERVAL = 500L

private val lastClickTimes = java.util.WeakHashMap<View, Long>()

/** Runs action on a click unless the same view was clicked less than interval ms before. */
fun View.throttledClick(interval: Long, action: (View) -> Unit) {
    setOnClickListener { v ->
        val now = System.currentTimeMillis()
        val last = lastClickTimes[v]
        if (last != null && now - last < interval) return@setOnClickListener
        lastClickTimes[v] = now
        action(v)
    }
}

fun View.click(action: (View) -> Unit) = setOnClickListener { action(it) }

fun View.clicks(action: (View) -> Unit) = setOnClickListener { action(it) }

fun View.setClick(action: (View) -> Unit) = setOnClickListener { action(it) }

fun View.bindClick(listener: View.OnClickListener) = setOnClickListener(listener)

fun View.onSingleClick(action: (View) -> Unit) = throttledClick(SINGLE_CLICK_INTERVAL, action)

fun View.setOnSingleClick(action: (View) -> Unit) = throttledClick(SINGLE_CLICK_INTERVAL, action)

fun View.setDebouncedClick(action: (View) -> Unit) = throttledClick(SINGLE_CLICK_INTERVAL, action)

fun View.clickWithDelay(action: (View) -> Unit) = throttledClick(SINGLE_CLICK_INTERVAL, action)

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun dp(dp: Int): Int = dpToPx(dp)

val Int.dp: Int get() = dpToPx(this)

fun dp2px(dp: Int): Int = dpToPx(dp)

fun <T> orDefault(value: T?, default: () -> T): T = value ?: default()

fun toLogString(value: Any?): String = if (value == null) "null" else Gson().toJson(value)

/** Sends clicks on the views under root with these ids to listener. */
fun setOnClickListeners(root: View, ids: IntArray, listener: (View) -> Unit) {
    for (id in ids) root.findViewById<View>(id)?.setOnClickListener { listener(it) }
}

/** Shows these fragments as the pager's pages. */
fun ViewPager2.setFragments(fm: FragmentManager, lifecycle: Lifecycle, fragments: List<Fragment>) {
    adapter = object : FragmentStateAdapter(fm, lifecycle) {
        override fun getItemCount() = fragments.size
        override fun createFragment(position: Int) = fragments[position]
    }
}

/** Shows the family's level ("Lv.N") in a family level badge (layout component_family_level). */
fun showFamilyLevel(family: com.zy.gamapp.family.Family, view: View) =
    bindFamilyLevel(family, view.findViewById(com.zy.gamapp.R.id.container))

/** Shows the family's level ("Lv.N") in the container of a family level badge. */
fun bindFamilyLevel(family: com.zy.gamapp.family.Family, container: android.view.ViewGroup) {
    val text = container.getChildAt(0) as? android.widget.TextView
        ?: android.widget.TextView(container.context).also { container.addView(it) }
    text.text = "Lv.${family.level}"
}

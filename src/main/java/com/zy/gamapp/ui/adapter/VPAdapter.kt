/*
 * Hands a fixed list of views to a ViewPager and uses each view itself as the key for its page.
 */
package com.zy.gamapp.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/** A pager over ready-made page views. */
class VPAdapter : PagerAdapter() {
    private var pages: List<View> = emptyList()

    fun setPages(pages: List<View>) {
        this.pages = pages
    }

    override fun getCount() = pages.size

    /**
     * Each page is its own key, so an identity check is enough.
     */
    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = pages[position]
        (page.parent as? ViewGroup)?.removeView(page)
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}

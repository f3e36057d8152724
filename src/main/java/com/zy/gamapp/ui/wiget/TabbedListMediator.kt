/*
 * Keeps a TabLayout and a NestedScrollView in step, with each tab index paired to a child view
 * tagged "itemview_" plus that index. A listener added to TabClickHelper raises indicatorUpdating,
 * and only then does the tab selection listener smooth-scroll to the matching item, clearing the
 * flag 250 ms later. While the flag is down, scroll changes select the tab of the first listed
 * index whose view still reaches headerOffset. attach() needs the tabs to exist already, and
 * indices() and refresh() re-run detach and attach.
 */
package com.zy.gamapp.ui.wiget

import android.view.View
import androidx.core.widget.NestedScrollView
import com.blankj.utilcode.util.LogUtils
import com.google.android.material.tabs.TabLayout

class TabbedListMediator(
    private val nestedScrollView: NestedScrollView,
    private val mTabLayout: TabLayout,
    private var mIndices: List<Int>
) {

    private var indicators = TabClickHelper(mTabLayout)
    var isAttached = false
        private set
    /**
     * While true, scroll events leave the selected tab alone, so the animated scroll can't switch
     * tabs mid-way.
     */
    private var indicatorUpdating = false
    var headerOffset = 0
    var selectionCallback: (() -> Unit)? = null
    var pageStep = 1

    /**
     * Each index selects the tab at the same position, so there can't be more indices than tabs.
     */
    fun attach() {
        if (mTabLayout.tabCount == 0) {
            throw RuntimeException("Cannot attach with no tabs provided to TabLayout")
        } else if (mIndices.size > mTabLayout.tabCount) {
            throw RuntimeException("Cannot attach using more indices than the available tabs")
        }

        addListeners()
        isAttached = true
    }

    fun detach() {
        for (i in 0 until mTabLayout.tabCount) {
            mTabLayout.getTabAt(i)!!.view.setOnClickListener(null)
        }
        // Removal happens on a copy of the helper's listener list
        for (listener in indicators.listeners.indices) {
            indicators.listeners.toMutableList().removeAt(listener)
        }

        mTabLayout.removeOnTabSelectedListener(tabSelectionListener)
    }

    private val tabSelectionListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // Selections not raised through the helper, such as those from selectVisibleTab, must
            // not start another scroll.
            if (!indicatorUpdating) {
                return
            }

            nestedScrollView.smoothScrollTo(0, getItemTop(tab.position) - headerOffset)
            // The 250 ms delay keeps the flag up while the smooth scroll's own scroll events
            // arrive.
            nestedScrollView.postDelayed({
                selectionCallback?.invoke()
                indicatorUpdating = false
            }, 250)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            onTabSelected(tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            // unused
        }
    }


    fun indices(newIndices: List<Int>): TabbedListMediator {
        this.mIndices = newIndices
        if (isAttached) {
            refresh()
        }
        return this
    }

    private fun getItemTop(index: Int): Int {
        // With no tagged view the target is 0 minus headerOffset.
        return (nestedScrollView.findViewWithTag<View>("itemview_" + index))?.top ?: 0
    }

    private fun findItemView(index: Int): View {
        return (nestedScrollView.findViewWithTag<View>("itemview_" + index))
    }

    fun addIndicatorListener(listener: (TabLayout.Tab, Int) -> Unit) {
        indicators.addListener(listener)
        if (isAttached) {
            addListeners()
        }
    }

    /**
     * attach() does not install this listener on the scroll view.
     */
    val scrollListener =
        NestedScrollView.OnScrollChangeListener { v, cX, scrollY, oX, oY ->
            if (indicatorUpdating) {
                return@OnScrollChangeListener
            }
            selectVisibleTab(scrollY)
        }

    private fun selectVisibleTab(scrollY: Int) {
        // The order of mIndices decides which visible item wins.
        for (index in mIndices) {
            if (isViewVisible(findItemView(index))) {
                mTabLayout.getTabAt(index)!!.select()
                break
            }
        }
    }

    private fun isViewVisible(view: View): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // With screen y 40, height 80 and headerOffset 100, the bottom is at 120, so the view
        // counts as visible.
        return (location[1] + view.measuredHeight >= headerOffset)
    }

    private fun addListeners() {
        indicators.addListener { _, _ ->
            LogUtils.e("notifyIndicesChanged")
            indicatorUpdating = true
        }
        indicators.attachClickListeners()
        mTabLayout.addOnTabSelectedListener(tabSelectionListener)
    }

    fun unbind() {
        detach()
        isAttached = false
    }

    fun refresh() {
        unbind()
        attach()
    }
}

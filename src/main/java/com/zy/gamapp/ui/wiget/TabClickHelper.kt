package com.zy.gamapp.ui.wiget

import android.view.View
import com.google.android.material.tabs.TabLayout

/**
 * TabLayout 点击事件封装类
 *
 * 功能：
 * 1. 监听所有 Tab 的点击事件
 * 2. 提供点击回调，包含点击的 Tab 和位置
 */
class TabClickHelper(private val tabLayout: TabLayout) {

    // 点击监听器列表
    val listeners = mutableListOf<(TabLayout.Tab, Int) -> Unit>()

    /**
     * 初始化监听器
     * 需要在 TabLayout 内容填充完成后调用
     */
    fun attachClickListeners() {
        // 遍历所有 Tab 并设置点击监听
        for (i in 0 until tabLayout.tabCount) {
            // Only tabs present now get a listener; call again after tabs are added.
            tabLayout.getTabAt(i)?.view?.setOnClickListener {
                // i is captured per iteration, so each tab reports its own position.
                onTabClick(i, it)
            }
        }
    }

    /**
     * 添加点击监听器
     * @param listener 回调，参数为 (点击的 Tab 对象, Tab 的位置索引)
     */
    fun addListener(listener: (TabLayout.Tab, Int) -> Unit) {
        listeners.add(listener)
    }

    /**
     * 移除点击监听器
     */
    fun removeListener(listener: (TabLayout.Tab, Int) -> Unit) {
        // Lambdas are matched by reference, so pass the same instance that was added.
        listeners.remove(listener)
    }

    /**
     * Tab 点击事件处理
     * 遍历所有监听器并调用
     */
    private fun onTabClick(index: Int, view: View) {
        // The tab is looked up at click time from the index fixed when listeners were attached.
        listeners.forEach { listener -> listener(tabLayout.getTabAt(index)!!, index) }
    }
}

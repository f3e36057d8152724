/*
 * Keeps group-buy state in memory for the process: an enabled flag, the current GroupBuyData and a
 * float-ball-visible flag, each with a plain getter and setter. GroupBuyFloatManager reads the
 * flag and data before attaching and resets all three in dismiss.
 */
package com.zy.gamapp.ui.chat.chat

import com.zy.gamapp.model.responseBean.GroupBuyData

object GroupBuyStore {
    /**
     * 判断拼表是否可用 如果可以就展示悬浮球
     */
    private var groupBuyEnabled = false
    fun setGroupBuyEnabled(groupBuyEnabled: Boolean) {
        this.groupBuyEnabled = groupBuyEnabled
    }

    fun isGroupBuyEnabled(): Boolean {
        return groupBuyEnabled
    }

    /**
     * 存储悬浮球数据中心
     */
    private var groupBuyData: GroupBuyData? = null
    /**
     * Starts false; in the shown code GroupBuyFloatManager only ever writes false here.
     */
    private var floatBallVisible = false

    fun isFloatBallVisible(): Boolean {
        return floatBallVisible
    }

    fun getGroupBuyData(): GroupBuyData? { return groupBuyData }

    fun setGroupBuyData(groupBuyData: GroupBuyData?) {
        this.groupBuyData = groupBuyData
    }

    fun setFloatBallVisible(floatBallVisible: Boolean) {
        this.floatBallVisible = floatBallVisible
    }
}

/*
 * Shows one popup at a time and queues the rest by priority within a named group. addPop shows a
 * pop at once when the manager is free, or queues it otherwise. A dismissed pop calls showNext,
 * which shows the next queued pop or returns the manager to free. showState, currentPopName and
 * popNames decide between showing and queueing, and they filter out duplicates.
 */
package com.zy.gamlib.base.popmanager

import android.util.Log
import java.util.PriorityQueue

class PopManager {

    private var currentPopName: String? = null
    private var currentGroup: String? = null
    private var currentPop: Pop? = null
    private val popQueue = PriorityQueue<Pop>()
    /**
     * Holds the names of queued pops, kept in step with popQueue for the duplicate check.
     */
    private val popNames: ArrayList<String> = ArrayList()

    var showState: Int = PopTaskHolder.StateConstants.STATE_FREE

    fun reset() {
        currentPop = null
        currentPopName = null
        currentGroup = null
        popQueue.clear()
        popNames.clear()
        showState = PopTaskHolder.StateConstants.STATE_FREE
    }

    companion object {
        private var instance: PopManager? = null

        fun getInstance(): PopManager? {
            if (instance == null) {
                synchronized(PopManager::class.java) {
                    instance = PopManager()
                }
            }
            return instance
        }
    }

    fun showNext() {
        val pop = pollNextPop()
        if (pop != null) {
            popNames.remove(pop.popName)
            pop.showPop()
            currentPop = pop
            currentPopName = pop.popName
        } else {
            // The queue is empty, so the next addPop will show its pop immediately.
            showState = PopTaskHolder.StateConstants.STATE_FREE
        }
    }

    fun addPop(groupName: String, iPop: Pop) {
        Log.d("PopManager", "addPop: groupName=${groupName},popName=${iPop.popName}")
        // Switching to a different group drops everything queued and marks the manager free, so
        // the new pop shows immediately.
        if (!currentGroup.equals(groupName)) {
            popQueue.clear()
            popNames.clear()
            showState = PopTaskHolder.StateConstants.STATE_FREE
        }
        if (!popNames.contains(iPop.popName)) { // 过滤重复弹窗
            if (iPop.popName != currentPopName) { // 是否跟当前主弹窗名字一样
                currentGroup = groupName
                if (showState == PopTaskHolder.StateConstants.STATE_FREE) {
                    currentPop = iPop
                    showState = PopTaskHolder.StateConstants.STATE_BUSY
                    currentPopName = iPop.popName
                    iPop.showPop()
                } else {
                    popNames.add(iPop.popName)
                    popQueue.add(iPop)
                }
            }
        }
    }

    fun removePop(popName: String) {
        if (currentPopName == popName) {
            currentPop = null
            currentPopName = null
        }
        popNames.remove(popName)
        // Removes the name from the queue and from the current markers, but leaves showState
        // unchanged.
        popQueue.removeAll { it.popName == popName }
    }

    fun pollNextPop(): Pop? {
        return popQueue.poll()
    }

}

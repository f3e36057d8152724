/*
 * Base for bottom-sheet popups that run as entries in a prioritized task queue. Blocking calls go
 * to the shared AlbumItem instance, and ordering comes from the mutable priority field. Callers
 * register the host with observeLifecycle, so that the host's destroy event releases the queue
 * block instead of leaving it held.
 */
package com.zy.gamlib.base.dtask

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lxj.xpopup.core.BottomPopupView
import taskqueue.AlbumItem
import taskqueue.EventBusHelper

abstract class BaseBottomPopDialog(context: Context) : BottomPopupView(context), EventBusHelper, LifecycleEventObserver {

    @JvmField
    var blocked: Boolean = false

    @JvmField
    var priority: Int = 2


    override fun getStatus(): Boolean {
        return true
    }

    override fun getDuration(): Long {
        return 0
    }

    @Throws(InterruptedException::class)
    override fun blockTask() {//阻塞任务
        // If getInstance returns null, the call is skipped and no block is taken.
        AlbumItem.getInstance()?.lockBlock()
    }

    override fun unLockBlock() {
        AlbumItem.getInstance()?.releaseBlock()
    }

    override fun clearBlock() {
        AlbumItem.getInstance()?.resetBlock()
    }

    override fun finishTask(taskGroup: String) {
        //半屏弹窗不处理

    }

    override fun cancelTask(taskGroup: String) {

    }

    override fun observeLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> { //宿主关闭
                unLockBlock()
            }
            else -> {

            }
        }
    }

    // Higher priority sorts first
    override fun compareTo(other: EventBusHelper): Int {
        // The arguments are swapped to reverse natural order: with this at 5 and other at 2,
        // 2.compareTo(5) is negative, so this dialog sorts ahead.
        return other.getPriority().compareTo(getPriority())
    }

    override fun getPriority(): Int {
        return priority
    }

    override fun setPriority(taskPriority: Int): EventBusHelper {
        priority = taskPriority
        return this
    }
}

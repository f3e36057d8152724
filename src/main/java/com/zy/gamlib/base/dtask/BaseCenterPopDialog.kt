/*
 * Center-screen counterpart of the bottom popup base. It joins the same task queue as an
 * EventBusHelper and delegates lock, release and reset of the queue block to the AlbumItem
 * singleton. It also listens to its host lifecycle so that the block is released when the host is
 * destroyed, and its priority drives sort order with higher values first.
 */
package com.zy.gamlib.base.dtask

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lxj.xpopup.core.CenterPopupView
import taskqueue.AlbumItem
import taskqueue.EventBusHelper

abstract class BaseCenterPopDialog(context: Context) : CenterPopupView(context), EventBusHelper, LifecycleEventObserver {

    @JvmField
    var blocked: Boolean = false

    @JvmField
    var priority: Int = 2


    override fun getStatus(): Boolean {
        // Always reports true and a duration of 0 below; these overrides stay open for subclasses
        // to replace.
        return true
    }

    override fun getDuration(): Long {
        return 0
    }

    @Throws(InterruptedException::class)
    override fun blockTask() {//阻塞任务
        AlbumItem.getInstance()?.lockBlock()
    }

    override fun unLockBlock() {
        AlbumItem.getInstance()?.releaseBlock()
    }

    override fun clearBlock() {
        AlbumItem.getInstance()?.resetBlock()
    }

    override fun finishTask(taskGroup: String) {

    }

    override fun cancelTask(taskGroup: String) {

    }

    override fun observeLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> { //宿主关闭
                // Releases the block even if the dialog was never dismissed, so a block taken by
                // blockTask does not outlive the host screen.
                unLockBlock()
            }
            else -> {

            }
        }
    }

    // Higher priority sorts first
    override fun compareTo(other: EventBusHelper): Int {
        // Reversed comparison: with priorities 3 (this) and 1 (other), 1.compareTo(3) is negative,
        // so this dialog comes first; equal priorities return 0.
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

/*
 * Base class for centered popups that PopManager queues. Ordering comes from compareTo on
 * priority. When the popup is dismissed, it hands control back to the shared PopManager so the
 * next queued pop can show.
 */
package com.zy.gamlib.base.popmanager

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lxj.xpopup.core.CenterPopupView

abstract class BaseCenterPopDialog<D : Any> constructor(context: Context) : CenterPopupView(context), Pop, LifecycleEventObserver {

    var clickCallBack: PopupCallback<D>? = null

    override var priority: Int = PopPriority.PRIORITY_HIGH

    /**
     * After the library's own dismiss handling, this notifies PopManager so that queued pops
     * continue.
     */
    override fun onDismiss() {
        super.onDismiss()
        onDismissed()
    }

    override fun observeLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override val popName: String
        get() = ""

    override fun showPop() {

    }

    override fun compareTo(other: Pop): Int {
        // The comparison is reversed so PopManager's PriorityQueue polls the highest priority
        // first: 3 against 2 gives 2.compareTo(3) = -1, putting the 3 at the head.
        return other.priority.compareTo(priority)
    }

    override fun onDismissed() {
        val popManager = PopManager.getInstance()
        popManager?.showNext()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
            }
            else -> {
            }
        }
    }

}

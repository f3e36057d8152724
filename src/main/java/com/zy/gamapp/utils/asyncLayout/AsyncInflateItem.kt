/*
 * Holds one layout inflation request (key, layout id, optional parent and callback) with the
 * resulting view and cancel/in-progress flags, whose accessors lock on the item so threads share
 * them consistently.
 */
package com.zy.gamapp.utils.asyncLayout

import android.view.View
import android.view.ViewGroup

class AsyncInflateItem(
    var inflateKey: String,
    var layoutResId: Int,
    var parent: ViewGroup? = null,
    var callback: InflateCallback? = null
) {

    interface InflateCallback {
        fun onInflated(item: AsyncInflateItem)
    }

    var inflatedView: View? = null

    /**
     * Getter and setter both lock this item, so a cancel set on one thread is seen by another
     * thread reading it.
     */
    @set:Synchronized
    @get:Synchronized
    var cancelled = false

    @set:Synchronized
    @get:Synchronized
    var inflating = false

    override fun toString(): String {
        return "AsyncInflateItem(inflateKey='$inflateKey', layoutResId=$layoutResId, parent=$parent, callback=$callback, inflatedView=$inflatedView, cancelled=$cancelled, inflating=$inflating)"
    }

}

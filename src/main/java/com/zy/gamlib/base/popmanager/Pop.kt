/*
 * Contract for a queued popup: a priority for ordering, a name for duplicate checks, and
 * callbacks.
 */
package com.zy.gamlib.base.popmanager

import androidx.lifecycle.LifecycleOwner

interface Pop : Comparable<Pop> {
    var priority: Int
    fun showPop()
    fun observeLifecycle(lifecycleOwner: LifecycleOwner)
    val popName: String

    fun onDismissed()
}

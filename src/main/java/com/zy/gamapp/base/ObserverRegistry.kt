/*
 * Keeps a list of observers and passes each dispatched value to them. Registering with a
 * non-process owner drops the observer again on that owner's ON_DESTROY. Adding and removing run
 * under the instance lock, while dispatch copies the list under the lock and calls the observers
 * outside it.
 */
package com.zy.gamapp.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner

class ObserverRegistry {
    @JvmField
    val observers = ArrayList<Observer<*>>()

    @Synchronized
    fun addObserver(lifecycleOwner: LifecycleOwner, observer: Observer<*>) {
        // Already destroyed owners are skipped. A process-wide owner never ends, so no destroy
        // hook is registered for it.
        if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        observers.add(observer)
        if (lifecycleOwner is ProcessLifecycleOwner) return

        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { owner: LifecycleOwner, event: Lifecycle.Event ->
            if (Lifecycle.Event.ON_DESTROY == event) {
                observers.remove(observer)
            }
        })
    }

    @Synchronized
    fun removeObserver(o: Observer<*>) {
        observers.remove(o)
    }

    fun dispatchValue(o: Any?) {
        var os: Array<Observer<*>>
        synchronized(this) {
            // Copying the list lets an observer add or remove observers inside onChanged without
            // changing the loop's array.
            os = observers.toTypedArray()
        }
        if (os.isEmpty()) return
        // Reverse order notifies the most recently added observer first.
        for (i in os.indices.reversed()) {
            @Suppress("UNCHECKED_CAST")
            (os[i] as Observer<Any?>).onChanged(o)
        }
    }

    fun setValue(value: Any) {
        dispatchValue(value)
    }

}

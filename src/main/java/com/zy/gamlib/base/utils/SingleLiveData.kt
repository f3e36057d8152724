package com.zy.gamlib.base.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData that hands each set or posted value to an observer only once,
 * so a value is not delivered again when an observer becomes active.
 */
class SingleLiveData<T> : MutableLiveData<T> {
    constructor() : super()

    /**
     * One flag for all observers: the first observer to see a value consumes it and the rest skip
     * it.
     */
    private val pending = AtomicBoolean(false)

    override fun postValue(value: T) {
        // Raised before posting so it is already set when the main thread delivers.
        pending.set(true)
        super.postValue(value)
    }

    override fun setValue(value: T) {
        pending.set(true)
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Observe the internal MutableLiveData
        super.observe(owner, Observer { t ->
            // if set, then return data
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }
}

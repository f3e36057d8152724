package com.zy.gamapp.base

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.zy.gamapp.network.model.GamResponse

/**
 * Receives a [GamResponse]: callback() hands it on at once in the main thread (from another thread,
 * as postValue does), postValue() hands it on in the main thread while [owner] is active (always,
 * without an owner). Every reply goes to onSuccessful, a
 * nonzero resultCode too; onFailure is for a request that got no reply.
 */
abstract class ResponseCallback<D> @JvmOverloads constructor(owner: LifecycleOwner? = null) :
    MutableLiveData<GamResponse<D>>() {

    init {
        val observer = Observer<GamResponse<D>> { callback(it) }
        if (owner != null) observe(owner, observer) else observeForever(observer)
    }

    open fun callback(response: GamResponse<D>) {
        if (Looper.myLooper() == Looper.getMainLooper()) onSuccessful(response) else postValue(response)
    }

    abstract fun onSuccessful(response: GamResponse<D>)

    open fun onFailure(code: Int, msg: String) {
    }

    /** A reply of a coroutine request: handed on like postValue. */
    fun onResult(response: GamResponse<D>) = postValue(response)

    /** A coroutine request that threw: onFailure with code -1 and the exception's message. */
    fun onError(e: Throwable) = onFailure(-1, e.message.orEmpty())
}

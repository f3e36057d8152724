/*
 * Provides coroutine launch helpers, ViewModel lookups for activities and fragments, and LiveData
 * setters usable from any thread. The launch helpers start blocks in GlobalScope or in a lifecycle
 * owner's lifecycleScope, using the IO or main context declared here. The setters choose setValue
 * or postValue by comparing the current looper with the main looper.
 */
package com.zy.gamlib.base.ktx

import android.os.Looper

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.zy.gamlib.base.utils.SingleLiveData

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

val ioContext = Dispatchers.IO + CoroutineErrorHandler()   + CoroutineName("XTIOCoroutine")
val mainContext = Dispatchers.Main + CoroutineErrorHandler() + CoroutineName("XTMainCoroutine")


fun  launchOnIoContext(block: suspend CoroutineScope.() -> Unit): Job {
    // GlobalScope binds the job to no lifecycle, so it runs until it finishes or the returned Job
    // is cancelled.
    return GlobalScope.launch(ioContext, CoroutineStart.DEFAULT, block)
}

fun  launchOnMainContext(block: suspend CoroutineScope.() -> Unit): Job {
    return GlobalScope.launch(mainContext, CoroutineStart.DEFAULT, block)
}

/**
 * Activity(AppCompatActivity) 直接关联 ViewModel
 */
inline fun <reified T : ViewModel> ComponentActivity.getActivityViewModel() =
    lazy { ViewModelProvider(this) }.value.get(T::class.java)


/**
 * Fragment 关联 自己的ViewModel
 */
inline fun <reified T : ViewModel> Fragment.getFragmentViewModel() =
    lazy {
        // The lazy is read at once, so each call makes a new provider, yet get returns the
        // ViewModel already held in this fragment's store.
        ViewModelProvider(this)
    }.value.get(T::class.java)


/**
 * 获取Activity级别的ViewModel 在同一个Activity中 Fragment存在情况下，ViewModel 唯一
 */
inline fun <reified T : ViewModel> Fragment.activityViewModelOfFragment(): T {
    // Uses the activity's store, so all fragments of that activity share one instance;
    // requireActivity throws if the fragment is detached.
    return ViewModelProvider(requireActivity()).get(T::class.java)
}

fun <T> SingleLiveData<T>.setSingleLiveValue(value: T) {
    // setValue only works on the main thread; elsewhere postValue defers delivery, and a second
    // post before delivery overwrites the first.
    if (Looper.getMainLooper() === Looper.myLooper()) {
        setValue(value)
    } else {
        postValue(value)
    }
}

fun <T> MutableLiveData<T>.setMutableLiveValue(value: T) {
    if (Looper.getMainLooper() === Looper.myLooper()) {
        setValue(value)
    } else {
        postValue(value)
    }
}

/** Resolves the lazily made ViewModelProvider of an activity or fragment. */
fun resolveActivityProvider(provider: Lazy<ViewModelProvider>): ViewModelProvider = provider.value

/** Resolves the lazily made ViewModelProvider of a fragment. */
fun resolveFragmentProvider(provider: Lazy<ViewModelProvider>): ViewModelProvider = provider.value

/** Runs block on the main thread in the activity's lifecycle scope (cancelled when it is destroyed). */
fun LifecycleOwner.launchOnActivityScope(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch(mainContext, CoroutineStart.DEFAULT, block)

/*
 * Gives view models coroutine helpers on viewModelScope, so every job they launch is cancelled
 * when the ViewModel is cleared. Work runs on the IO or main context from the ktx helpers. The
 * delayed UI variant logs failures instead of rethrowing them.
 */
package com.zy.gamlib.base.mvvm.vm

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zy.gamlib.base.ktx.ioContext
import com.zy.gamlib.base.ktx.mainContext
import java.io.Closeable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel() {

    override fun addCloseable(closeable: Closeable) {
        super.addCloseable(closeable)
    }

    /**
     * Runs the Runnable on Dispatchers.Main inside viewModelScope and does not return the Job.
     */
    fun BaseViewModel.launch(runnable: Runnable) {
        viewModelScope.launch(Dispatchers.Main) {
            runnable.run()
        }
    }

    fun launchIO(block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch(context = ioContext, block = block)
    }

    fun launchUI(block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch(context = mainContext, block = block)
    }

    fun launchUIDelay(delayTime: Long, block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch(context = mainContext) {
            // Cancelling during the wait ends the job before block runs; exceptions from block are
            // caught and logged at debug level.
            delay(delayTime)
            runCatching {
                block()
            }.onFailure {
                Log.d(this::class.java.simpleName, "launchUIDelay error : ${it.message}")
            }
        }
    }
}

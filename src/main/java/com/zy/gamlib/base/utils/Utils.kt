/*
 * Top-level helpers: a suspending poller, a no-op router check, and an event post to the default
 * EventBus.
 */
package com.zy.gamlib.base.utils

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun startPolling(intervals: Long, action: () -> Unit) {
    flow {
        // The first tick waits one interval, and the loop has no exit, so only cancellation or an
        // exception ends polling.
        delay(intervals)
        while (true) {
            emit(0)
            delay(intervals)
        }
    }.catch {
        Log.e("flow", "startPolling: $it")
    }.flowOn(Dispatchers.IO).collect {
        action()
    }
}

fun checkRouterUrl(routerUrl: String) {
    // No-op.
}

fun postEvent(event: Any) = org.greenrobot.eventbus.EventBus.getDefault().post(event)

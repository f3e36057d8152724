/*
 * Logs an uncaught coroutine exception's text, then its stack frames one per line as a second
 * entry, skipped when the trace is empty. runCatching keeps any failure while building that trace
 * inside the handler.
 */
package com.zy.gamlib.base.ktx

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(): CoroutineExceptionHandler, AbstractCoroutineContextElement(
    CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("SDCoroutineExceptionHd", "${exception}")
        runCatching {
            val buffer = StringBuilder()
            exception.stackTrace.forEach {
                buffer.append(it)
                buffer.append("\n")
            }
            if (!buffer.isBlank()) {
                Log.e("SDCoroutineExceptionHd", "$buffer")
            }
        }
    }
}

package com.zy.gamapp.network

/**
 * Wraps this callback in a CallResult whose first argument is null.
 */
fun <T : Any> HttpCallback<T>.toCallResult(): CallResult<T> = CallResult(null, this)

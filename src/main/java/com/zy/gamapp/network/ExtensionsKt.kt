package com.zy.gamapp.network

/**
 * Wraps this callback in a CallbackWrapper whose first argument is null.
 */
fun <T : Any> HttpCallback<T>.toCallResult(): CallbackWrapper<T> = CallbackWrapper(null, this)

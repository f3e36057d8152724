// Stand-in: drake Net (coroutine HTTP on OkHttp), its request failure.
package com.drake.net.exception

import okhttp3.Request
import java.io.IOException

/** A request that failed; request is the one that was sent. */
open class NetException(
    val request: Request,
    message: String? = null,
    cause: Throwable? = null,
) : IOException(message, cause)

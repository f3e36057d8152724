// Stand-in: drake Net (coroutine HTTP on OkHttp), a reply its converter could not read.
package com.drake.net.exception

import okhttp3.Response

class ConvertException(
    val response: Response,
    message: String? = null,
    cause: Throwable? = null,
) : NetException(response.request, message, cause)

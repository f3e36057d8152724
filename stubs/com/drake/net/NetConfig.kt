// Stand-in: drake Net (coroutine HTTP on OkHttp), its global settings.
package com.drake.net

import com.google.gson.Gson
import com.drake.net.exception.ConvertException
import okhttp3.OkHttpClient
import okhttp3.Response
import java.lang.reflect.Type

object NetConfig {
    /** Sees each request before it is built. */
    fun interface RequestInterceptor {
        fun MlmmM(request: mM1Mm_2)
    }

    /** Turns a reply into the type the caller asked for. */
    fun interface Converter {
        fun MlmmM(succeed: Type, response: Response): Any?
    }

    @JvmStatic
    var okHttpClient: OkHttpClient = OkHttpClient()

    @JvmStatic
    var requestInterceptor: RequestInterceptor? = null

    /** Reads the reply body as JSON of the asked type; a non-2xx reply is a ConvertException. */
    @JvmStatic
    var converter: Converter = Converter { type, response ->
        val text = response.body?.string().orEmpty()
        if (!response.isSuccessful) throw ConvertException(response, "HTTP ${response.code}: $text")
        Gson().fromJson<Any>(text, type)
    }

    @JvmStatic
    fun l1Ml1MmMMl(): RequestInterceptor? = requestInterceptor
}

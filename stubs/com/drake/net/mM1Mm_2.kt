// Stand-in: drake Net (coroutine HTTP on OkHttp), its request builder under the callers' name.
package com.drake.net

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import l1l1m.MlmlMml_2
import l1l1m.mlMlMlmml_2
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/** One request: its address, method and body; execute sends it and converts the reply. */
class mM1Mm_2(url: String, private val method: String) {
    private val okBuilder = Request.Builder().url(url)

    var body: RequestBody? = null

    fun lm1mMMmm(body: RequestBody) {
        this.body = body
    }

    /** The OkHttp builder the request is made from. */
    fun mMlm(): Request.Builder = okBuilder

    /** Builds the OkHttp request. */
    fun MlM1MMm1(): Request = okBuilder.method(method, body).build()

    /** The client the request is sent with. */
    fun l1mM(): OkHttpClient = NetConfig.okHttpClient

    /** Sends the request on the calling thread and converts the reply to R. */
    @OptIn(ExperimentalStdlibApi::class)
    inline fun <reified R> execute(): R {
        NetConfig.l1Ml1MmMMl()?.MlmmM(this)
        val type = typeOf<R>()
        MlmlMml_2.l1lll(mMlm(), type)
        val request = MlM1MMm1()
        val response = try {
            l1mM().newCall(request).execute()
        } catch (e: NetException) {
            throw e
        } catch (e: Exception) {
            throw NetException(request, e.message, e)
        }
        return try {
            mlMlMlmml_2.MlmmM(request).MlmmM(type.javaType, response) as R
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
    }

    companion object {
        /** A POST request to url. */
        @JvmStatic
        fun MMlMllM(url: String): mM1Mm_2 = mM1Mm_2(url, "POST")
    }
}

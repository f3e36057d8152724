/*
 * Encrypts POST bodies sent to the configured server and decrypts their responses, using the
 * device id from the module config as the key. On a non-production server with overrideFlag off,
 * nothing is encrypted: the query parameter "a" is removed and the call proceeds. Other methods,
 * null or blank bodies, foreign URLs and the device log path pass through unchanged.
 */
package com.zy.gamapp.network

import com.zy.gamlib.base.BaseApplication
import app.crypto.StringCipher
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import java.io.IOException

/**
 * 请求body加解密
 */
class EncryptInterceptor : Interceptor {

    val tag = "EncryptInterptor"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val oldUrl = request.url
        val serverUrl = ApiConfig.baseUrl
        val productServer = ApiConfig.isProductionServer
        val overrideFlag = ServerEnvironment.overrideFlag

        if (!productServer && !overrideFlag) {
            val newQueryUrl = oldUrl.newBuilder()
                .removeAllEncodedQueryParameters("a").build()
            val newRequest = request.newBuilder().url(newQueryUrl).build()
            return chain.proceed(newRequest)
        }

        val originMethod = request.method
        if (originMethod != "POST") {
            return chain.proceed(request) //仅加密POST
        }
        val originBody = request.body
        if (originBody == null) {
            return chain.proceed(request) //body为空跳过
        }

        val urlStr = oldUrl.toString()
        val domain = oldUrl.host
        val path = oldUrl.encodedPath
        if (!urlStr.contains(serverUrl)) {
            return chain.proceed(request) //跳过非本服务接口
        }
        //跳过上报接口
        if (path.contains("/api/deviceLog")) {
            return chain.proceed(request)
        }
        if (path.contains("as.dun.163.com")) {
            return chain.proceed(request)
        }

        // The body is serialized into memory; a blank result is sent as the original request
        // rather than encrypted.
        var contentStr: String? = readBody(originBody)
        if (contentStr.isNullOrBlank()) {
            return chain.proceed(request)
        }
        //加密
        contentStr = StringCipher.encrypt(contentStr,
            BaseApplication.application.getModuleConfig().getDeviceId())

        val newRequest = request.newBuilder()
        // The encrypted text replaces the body under a JSON media type, whatever type the original
        // body had.
        val newBody = contentStr!!.toRequestBody("application/json;charset=utf-8".toMediaType())
        newRequest.method(request.method, newBody)
        val response = chain.proceed(newRequest.build())
        val resBody = response.body
        val content = resBody?.string()
        resBody?.close()
        var newContentStr = ""
        // An empty response yields an empty body. If decrypt returns null or empty, the raw text
        // is passed on, so unencrypted server replies still reach the caller.
        if (!content.isNullOrEmpty()) {
            val decrypt = StringCipher.decrypt(content,
                BaseApplication.application.getModuleConfig().getDeviceId())
            newContentStr = if (!decrypt.isNullOrEmpty()) decrypt else content
        }
        val newResponse = response.newBuilder()
        newResponse.body(ResponseBody.create(resBody?.contentType(), newContentStr))
        return newResponse.build()
    }


    /**
     * Writing into an okio Buffer collects the body's bytes without a network sink; they are
     * decoded as UTF-8 whatever charset the body declares.
     */
    @Throws(IOException::class)
    fun readBody(body: RequestBody): String {
        val buffer = Buffer()
        body.writeTo(buffer)
        return buffer.readUtf8()
    }

}

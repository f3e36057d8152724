/*
 * Tags each request with a fresh requestId and, when a process tag is available and the URL
 * contains ApiConfig.baseUrl, adds that tag as a Bearer token. For these authorized calls it reads
 * the whole response body and checks its JSON resultCode. A 401 clears login state on the main
 * thread. The response is then rebuilt around the same text.
 */
package com.zy.gamapp.network

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.zy.gamlib.base.BaseApplication
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject
import java.io.IOException
import java.util.UUID

class CommonHeaderInterceptor : Interceptor {
  val tag = "CommonHeaderInterceptor"

  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    var newRequest: Request.Builder = chain.request().newBuilder()
    val urlStr = request.url.toString()
    val serverUrl = ApiConfig.baseUrl

    val requestId = UUID.randomUUID().toString()
    newRequest = newRequest.addHeader("requestId", requestId)

    val app = BaseApplication.application
    val token = app.getProcessTag()

    if (token.isNullOrBlank()) {
      return chain.proceed(newRequest.build())
    }


    // Calls to other hosts go out as the original request, so they get neither the requestId nor
    // the token.
    if (!urlStr.contains(serverUrl)) {
      return chain.proceed(request)
    }

    newRequest = newRequest.header("Authorization", "Bearer $token")
      .method(request.method, request.body)
    val response = chain.proceed(newRequest.build())
    val resBody = response.body
    // A body can be read only once, so its text is kept here and wrapped in a new body below; a
    // null or blank body becomes an empty string.
    var content = resBody?.string()
    resBody?.close()
    if (content.isNullOrBlank()) {
      content = ""
    } else {
      try {
        val jsonObject = JSONObject(content)
        val resultCode = jsonObject.optInt("resultCode")
        if (resultCode == 401) {
          ThreadUtils.getMainHandler().post {
            BaseApplication.application.getModuleConfig().clearLoginState()
          }
        }
      } catch (e: Throwable) {
        e.printStackTrace()
        LogUtils.e("$tag bodyContent:$content"," url:${request.url}")
      }
    }

    val newResponse = response.newBuilder()
    newResponse.body(ResponseBody.create(resBody?.contentType(), content))
    return newResponse.build()
  }
}

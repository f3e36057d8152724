/*
 * Sends requests on one shared OkHttp client and delivers each outcome on the main thread. Every
 * request passes through track, which files its Call in calls under a key made from the owner, and
 * is then enqueued. OkHttp answers on its own threads, and send or downloadFile posts the result
 * through the main-looper Handler. cancelByTag removes a key's list and cancels it, while the URL
 * and body helpers only build values.
 */
package com.zy.gamapp.network

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import config.AppConfig2
import http.HttpClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * The app's OkHttp client (common headers, body encryption, retry) and the plain requests that go
 * around NetUtils: form and JSON posts, GETs, file downloads. Requests are kept by tag so that
 * cancelByTag can drop them. Its client is also the one HttpClient sends NetUtils' actions with.
 */
object HttpManager {
    @JvmField
    val instance: HttpManager = this

    private val JSON = "application/json;charset=utf-8".toMediaType()
    /**
     * Caller callbacks are posted here so that they run on the main thread rather than on OkHttp's
     * threads.
     */
    private val main = Handler(Looper.getMainLooper())
    /**
     * Calls grouped by owner key and guarded by locking this map; a call stays listed until
     * cancelByTag removes its whole key.
     */
    private val calls = mutableMapOf<String, MutableList<Call>>()

    /**
     * OkHttp runs these in the order added: common headers go on before EncryptInterceptor sees
     * the request, RetryInterceptor sits nearest the network, and responses pass back through them
     * in reverse.
     */
    @JvmStatic
    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(CommonHeaderInterceptor())
        .addInterceptor(EncryptInterceptor())
        .addInterceptor(RetryInterceptor())
        .build()

    /**
     * Runs on the object's first use, so HttpClient shares this client and its interceptors only
     * once HttpManager has been touched.
     */
    init {
        HttpClient.setOkHttpClient(okHttpClient)
    }

    /** The sdkData address of action (no path prefix). */
    @JvmStatic
    fun getUrl(action: Int): String =
        AppConfig2.baseUrl + "/interface/v2/sdkData?requestId=" + action + "&a=1&b=2&action=custom"

    /**
     * Gives the same address as getUrl: action 230 yields baseUrl plus
     * /interface/v2/sdkData?requestId=230&a=1&b=2&action=custom.
     */
    @JvmStatic
    fun endpoint(action: Int): String = getUrl(action)

    @JvmStatic
    fun userInfoEndpoint(action: Int): String = getUrl(action)

    @JvmStatic
    fun createRequestBody(json: Any): RequestBody = json.toString().toRequestBody(JSON)

    @JvmStatic
    fun buildWrappedRequestBody(json: Any): RequestBody = createRequestBody(json)

    @JvmStatic
    fun createJsonBody(json: JSONObject): RequestBody = createRequestBody(json)

    /** A message for the user from a request's failure. */
    @JvmStatic
    fun getErrorMessage(e: Throwable): String = when (e) {
        is UnknownHostException, is ConnectException -> "网络连接失败"
        is SocketTimeoutException -> "网络请求超时"
        else -> e.message ?: e.toString()
    }

    /**
     * tag must equal the key that track built with NetUtils.md5Key(owner); an unknown tag does
     * nothing. The list is removed under the lock and cancelled outside it. After that, send stays
     * silent for a call cancelled before its reply, while downloadFile reports (false, -1, null).
     */
    fun cancelByTag(tag: String) {
        synchronized(calls) { calls.remove(tag) }?.forEach { it.cancel() }
    }

    fun requestForm(owner: LifecycleOwner, url: String, params: Map<String, String>?, callback: HttpCallback<String>) {
        // A null params sends an empty form; onFailure gets -1 for a transport error, otherwise
        // the HTTP status and the body text.
        val form = FormBody.Builder().apply { params?.forEach { (k, v) -> add(k, v) } }.build()
        send(owner, Request.Builder().url(url).post(form).build(), { callback.onSuccess(it) },
            { code, msg -> callback.onFailure(code ?: -1, msg) })
    }

    @JvmStatic
    fun postJson(owner: LifecycleOwner, url: String, json: JSONObject, callback: HttpCallback<String>) {
        send(owner, Request.Builder().url(url).post(createJsonBody(json)).build(), { callback.onSuccess(it) },
            { code, msg -> callback.onFailure(code ?: -1, msg) })
    }

    @JvmStatic
    fun get(owner: LifecycleOwner, url: String, success: (String) -> Unit, failure: (Int?, String?) -> Unit) {
        send(owner, Request.Builder().url(url).build(), success, failure)
    }

    /**
     * Saves url as dir/fileName. callback gets (false, percent, null) while it loads, then
     * (true, 100, file) when saved, or (false, -1, null) on failure; all on the main thread.
     */
    fun downloadFile(owner: LifecycleOwner, url: String, dir: String, fileName: String,
                     callback: (Boolean, Int, File?) -> Unit) {
        val call = track(owner, okHttpClient.newCall(Request.Builder().url(url).build()))
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { callback(false, -1, null) }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    response.use {
                        val body = it.body
                        // A non-2xx status or a missing body is turned into an IOException, so the
                        // catch below reports failure.
                        if (!it.isSuccessful || body == null) throw IOException("HTTP " + it.code)
                        // This is -1 when the size is unknown, and then no progress is posted,
                        // only the final result.
                        val total = body.contentLength()
                        // The mkdirs result is ignored: if the folder can't be made, opening the
                        // file throws and the catch reports failure. An existing file of that name
                        // is overwritten.
                        File(dir).mkdirs()
                        val file = File(dir, fileName)
                        body.byteStream().use { input ->
                            file.outputStream().use { out ->
                                val buf = ByteArray(8192)
                                var done = 0L
                                while (true) {
                                    val n = input.read(buf)
                                    if (n < 0) break
                                    out.write(buf, 0, n)
                                    done += n
                                    if (total > 0) {
                                        // Multiplying as Long before dividing avoids overflow;
                                        // total 20000 and done 8192 give 40. There is one post per
                                        // chunk read, so the same percent may repeat.
                                        val p = (done * 100 / total).toInt()
                                        main.post { callback(false, p, null) }
                                    }
                                }
                            }
                        }
                        main.post { callback(true, 100, file) }
                    }
                } catch (e: IOException) {
                    main.post { callback(false, -1, null) }
                }
            }
        })
    }

    private fun track(owner: Any?, call: Call): Call {
        val key = NetUtils.md5Key(owner)
        synchronized(calls) { calls.getOrPut(key) { mutableListOf() }.add(call) }
        return call
    }

    private fun send(owner: Any?, request: Request, success: (String) -> Unit, failure: (Int?, String?) -> Unit) {
        track(owner, okHttpClient.newCall(request)).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                if (!call.isCanceled()) main.post { failure(-1, getErrorMessage(e)) }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read in full on OkHttp's thread and the response closed before
                // posting; a response with no body gives an empty string.
                val text = response.use { it.body?.string() ?: "" }
                // Cancellation isn't checked here, so a reply that has already arrived is still
                // delivered.
                if (response.isSuccessful) main.post { success(text) }
                else main.post { failure(response.code, text) }
            }
        })
    }
}

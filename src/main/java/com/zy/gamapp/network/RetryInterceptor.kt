/*
 * Retries a call through the OkHttp chain when it fails with a timeout, connect or TLS handshake
 * error, or when the server answers 503 or 504. Between attempts it waits with exponential backoff
 * or for the server's Retry-After. maxRetries counts all attempts, not only the retries. Bodies of
 * GET, HEAD, PUT and DELETE are buffered once so each later attempt can resend the same bytes; for
 * other methods the original request is reused.
 */
package com.zy.gamapp.network

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import okio.BufferedSink
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLHandshakeException
import kotlin.math.pow

/**
 * 重连拦截器
 */
class RetryInterceptor : Interceptor {

  /**
   * Total number of attempts; with 0 the loop never runs and intercept throws its unknown-error
   * IOException without sending anything.
   */
  var maxRetries: Int = 3

  /**
   * 首次重试间隔
   */
  var baseDelayMs: Long = 0

  /**
   * 是否增加波动
   */
  var enableJitter: Boolean = false

  constructor()

  constructor(maxRetries: Int, baseDelayMs: Long, enableJitter: Boolean) {
    this.maxRetries = maxRetries
    this.baseDelayMs = baseDelayMs
    this.enableJitter = enableJitter
  }

  override fun intercept(chain: Interceptor.Chain): Response {
    val originalRequest = chain.request()
    val bodyBuffer = if (originalRequest.body != null && isRetryableMethod(originalRequest)) { // Buffer request body for retries
      val buffer = Buffer()
      originalRequest.body?.writeTo(buffer)
      buffer
    } else null
    var ioException: IOException? = null
    var finalResponse: Response? = null
    for (i in 0 until maxRetries) {
      val currentRequest = withRetryBody(originalRequest, bodyBuffer, i)
      try {
        val response = chain.proceed(currentRequest)
        finalResponse = response
        if (response.isSuccessful) {
          return response
        }
        if (!shouldRetryResponse(response, i)) {
          return response
        }
        // A response that will be retried is closed first so its connection is released.
        closeResponse(response)
        sleepBeforeRetry(i + 1, response)
      } catch (e: IOException) {
        ioException = e
        // A timeout may come after the server took the request, so only a repeatable method is sent again.
        if (!shouldRetryOn(e, i) || (e is SocketTimeoutException && !isRetryableMethod(originalRequest))) {
          break
        }
        sleepBeforeRetry(i + 1, null)
      }
    }
    // A recorded exception wins over any earlier 503/504 response, so a run that ends after an I/O
    // failure always throws.
    if (ioException != null) {
      throw ioException
    }
    if (finalResponse == null) {
      throw IOException("Unknown error occurred")
    }
    return finalResponse
  }

  fun isRetryableMethod(request: Request): Boolean {
    val method = request.method
    return "GET".equals(method, ignoreCase = true) || "HEAD".equals(method, ignoreCase = true) || "PUT".equals(method, ignoreCase = true) || "DELETE".equals(method, ignoreCase = true)
  }

  fun shouldRetryResponse(response: Response, retryCount: Int): Boolean {
    // The last attempt's response is handed back open, not closed for a retry that won't come.
    if (retryCount + 1 >= maxRetries) return false
    val code = response.code
    return code == 503 || code == 504
  }

  fun shouldRetryOn(e: IOException, retryCount: Int): Boolean {
    if (retryCount >= maxRetries) return false
    return (e is SocketTimeoutException || e is ConnectException || e is SSLHandshakeException || e.cause is SSLHandshakeException)
  }

  fun computeDelayMs(retryIndex: Int, response: Response?): Long { // Respect Retry-After header if present
    if (response != null) {
      val ra = response.header("Retry-After")
      if (ra != null) {
        try {
          // Only the numeric seconds form is read, e.g. "5" gives 5000 ms; an HTTP-date value
          // fails toLong and falls through to backoff.
          val seconds = ra.toLong()
          return TimeUnit.SECONDS.toMillis(seconds)
        } catch (nfe: NumberFormatException) {
          // Not a valid numeric Retry-After, fallthrough to exponential backoff
        }
      }
    }
    // Callers pass i + 1, so with baseDelayMs 500 the waits are 500, 1000 and 2000 ms; the default
    // of 0 means no wait.
    val expo = (baseDelayMs * 2.0.pow((retryIndex - 1).toDouble())).toLong()
    var delay = expo
    if (enableJitter) {
      val jitterFactor = 0.25 // +/- 25%
      // rnd lies in [-1, 1), so a 1000 ms delay becomes somewhere between 750 and 1250 ms.
      val rnd = Math.random() * 2 - 1
      delay += (expo * jitterFactor * rnd).toLong()
    }
    return Math.max(delay, 0)
  }

  fun sleepBeforeRetry(retryIndex: Int, response: Response?) {
    try {
      TimeUnit.MILLISECONDS.sleep(computeDelayMs(retryIndex, response))
    } catch (e: InterruptedException) {
      // The interrupt flag is restored and an unchecked exception is thrown, which escapes
      // intercept's IOException handler and ends the retries.
      Thread.currentThread().interrupt()
      throw RuntimeException("Retry interrupted", e)
    }
  }

  fun withRetryBody(original: Request, bodyBuffer: Buffer?, retryCount: Int): Request { // Attach buffered body only for retries
    // copyTo leaves bodyBuffer unread, so every retry writes the same bytes, while the first
    // attempt keeps the original body.
    return if (retryCount == 0 || bodyBuffer == null) original else original.newBuilder().method(original.method, object : RequestBody() {
      override fun contentType(): MediaType? {
        return original.body?.contentType()
      }

      override fun writeTo(sink: BufferedSink) {
        try {
          bodyBuffer.copyTo(sink.buffer, 0, bodyBuffer.size)
        } catch (e: IOException) {
          e.printStackTrace()
        }
      }
    }).build()
  }

  fun closeResponse(response: Response) {
    // Close errors are swallowed because the response is being discarded.
    if (response.body != null) {
      try {
        response.close()
      } catch (ignored: Exception) {
      }
    }
  }
}

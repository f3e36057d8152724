package com.zy.gamapp.m

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.tencent.liteav.login.UserInfo
import com.zy.gamapp.network.HttpManager
import com.zy.gamapp.network.NetUtils
import com.zy.gamapp.network.model.GamResponse
import com.zy.gamapp.network.model.responseBean.BaseResponse
import http.HttpClient
import http.HttpResponse2
import java.io.IOException
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The app server as the view models' repositories reach it: each request is one sdkData action
 * whose reply comes back as a [GamResponse] (the envelope's responseBean is its data).
 */
object GamRepository {
    /** The signed-in user as the app keeps it. */
    @JvmStatic
    fun getUserInfo(): Any = UserInfo.getInstance()

    /**
     * Posts action with value under key (an empty key with a map sends the map's entries) and
     * emits the reply once; a request that gets no answer ends the flow with an IOException.
     */
    inline fun <reified T> request(action: Int, key: String? = "", value: Any? = null): Flow<GamResponse<T>> =
        request(action, key, value, object : TypeToken<BaseResponse<T>>() {}.type)

    @Suppress("UNCHECKED_CAST")
    fun <T> request(action: Int, key: String?, value: Any?, type: Type): Flow<GamResponse<T>> = flow {
        val params = if (key.isNullOrEmpty() && value is Map<*, *>) {
            NetUtils.buildParamsWithMap(value as Map<String, Any>, action)
        } else {
            NetUtils.buildRequestParams(key, value, action)
        }
        val reply = HttpClient.with(this@GamRepository).execute(
            HttpResponse2.builder().url(HttpManager.getUrl(action)).method(HttpResponse2.POST)
                .body(params.toString()).build()
        )
        if (reply.retCode != 1) throw IOException("action $action: ${reply.code} ${reply.body}")
        val base: BaseResponse<T> = GsonUtils.fromJson(reply.body, type)
        emit(GamResponse<T>().apply {
            resultCode = base.resultCode
            resultInfo = base.resultInfo
            data = base.responseBean
        })
    }
}

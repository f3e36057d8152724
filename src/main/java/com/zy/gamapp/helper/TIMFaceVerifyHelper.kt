/*
 * Requests a faceId from a remote KYC service for face-liveness verification and then launches the
 * face verification SDK with it. One shared instance holds the access token, the SIGN ticket and
 * the current nonce. fetchAccessToken stores a token and chains into getSignTicket, which stores a
 * ticket. Only after that can fetchAdvFaceId or getFaceIdFlow sign a request with computeSign.
 * startFaceVerify packs the faceId, sign and nonce into an SDK bundle, and the private login
 * listener reports a result to the caller and releases the SDK on both login failure and
 * verification completion.
 */
package com.zy.gamapp.helper

import android.content.Context
import android.os.Bundle
import android.util.ArrayMap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.JsonUtils
import com.drake.net.Net
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus
import com.tencent.liteav.login.UserInfo
import com.zy.gamapp.network.HttpCallback
import com.zy.gamapp.network.HttpManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import java.security.SecureRandom
import org.json.JSONArray
import org.json.JSONObject

class TIMFaceVerifyHelper {
    companion object {
        /**
         * Created eagerly, so every caller of getInstance reads and writes the same token, ticket
         * and nonce fields.
         */
        private val INSTANCE = TIMFaceVerifyHelper()
        const val APP_ID = "YOUR_APP_ID"
        fun getInstance(): TIMFaceVerifyHelper {
            return INSTANCE;
        }
    }
    /**
     * Passed as the last InputData argument when the SDK is started.
     */
    private val publicKey = "YOUR_KEY_LICENCE"
    /**
     * Overwritten before each faceId request; computeSign reads this field, so it must be set
     * before signing for the request body and the sign to match.
     */
    private var nonce = ""
    private val secret = ""
    private val apiVersion = "1.0.0"
    private var extraData = ""
    var accessToken: String? = null
    /**
     * Stays null until getSignTicket succeeds; computeSign dereferences it with !!, so signing
     * earlier throws.
     */
    var ticket: String? = null // SIGN 类型 ticket, 用于计算签名
    var faceToken: String? = null

    //拉取access token
    fun fetchAccessToken(lifecycleOwner: LifecycleOwner) {
        var url = "https://kyc.qcloud.com/api/oauth2/access_token?app_id=${APP_ID}&secret=${secret}&grant_type=client_credential&version=${apiVersion}"
        // On success the token is stored and the ticket request starts at once; the failure
        // callback does nothing, so accessToken and ticket keep their previous values.
        HttpManager.get(
            lifecycleOwner, url,
            success = {
                accessToken = JsonUtils.getString(it, "access_token")
                //根据access token拉取签名ticket
                getSignTicket(lifecycleOwner, accessToken!!)
            },
            failure = { i: Int?, s: String? ->}
        )
    }

    fun getSignTicket(lifecycleOwner: LifecycleOwner, accessToken: String) {
        var url = "https://kyc.qcloud.com/api/oauth2/api_ticket?app_id=${APP_ID}&access_token=$accessToken&type=SIGN&version=$apiVersion"
        HttpManager.get(
            lifecycleOwner, url,
            success = {
                val ticketlistJson: JSONArray? = JsonUtils.getJSONArray(it, "tickets", null)
                if (ticketlistJson != null && ticketlistJson.length() > 0) {
                    // Only the first entry of "tickets" is used; an entry without "value" yields
                    // an empty ticket, and an empty or missing array leaves ticket unchanged.
                    ticket = JsonUtils.getString(ticketlistJson.get(0).toString(), "value", "")
                }
            },
            failure = { i: Int?, s: String? ->}
        )
    }

    /**
     * 发起TIM活体检测其中一种方法, 从后台获取faceId
     */
    fun fetchAdvFaceId(lifecycleOwner: LifecycleOwner, sourcePhotoStr: String, listener: HttpCallback<String>) {
        // 后台获取faceId
        val orderNo = "testReflect" + System.currentTimeMillis()
        var url = "https://miniprogram-kyc.tencentcloudapi.com/api/server/getAdvFaceId?orderNo=$orderNo"
        // 后台获取faceId
        val signList: MutableList<String> = ArrayList()
        signList.add(APP_ID)
        signList.add(UserInfo.getInstance().getUserId())
        signList.add(apiVersion)
        signList.add(nonce)
        // Reports code -1000 through the listener and returns before signing, so computeSign's !!
        // is never reached here without a ticket.
        if (ticket == null) {
            listener.onFailure(-1000, "签名ticket未获取")
            return
        }
        // The nonce is replaced before computeSign so the same value goes into the sign and into
        // the "nonce" parameter.
        nonce = generateNonce()
        val sign = computeSign()
        val params: MutableMap<String, String> = ArrayMap()
        params["appId"] = APP_ID
        params["orderNo"] = orderNo
        params["version"] = apiVersion
        params["sign"] = sign
        params["nonce"] = nonce
        params["userId"] = UserInfo.getInstance().getUserId()
        params["sourcePhotoStr"] = sourcePhotoStr
        params["sourcePhotoType"] = "2"
        // The cast selects the JSONObject constructor that takes a Map, turning each entry into a
        // JSON string field.
        val jsonObject = JSONObject(params as Map<*, *>)
        HttpManager.postJson(lifecycleOwner, url, jsonObject, listener)
    }

    fun computeSign(): String {
        val signList: MutableList<String> = ArrayList()
        signList.add(APP_ID)
        signList.add(UserInfo.getInstance().getUserId())
        signList.add(apiVersion)
        signList.add(nonce)
        return sign(signList, ticket!!)
    }

    fun sign(signList: MutableList<String>, ticket: String): String {
        signList.removeAll { false }
        // The passed list is changed in place: the ticket is appended and the whole list sorted.
        // For values "b", "a", "c" and ticket "t", the joined string is "abct", whose SHA-1 hex is
        // returned in upper case.
        signList.add(ticket)
        signList.sort()
        val sb = StringBuilder()
        for (s in signList) {
            sb.append(s)
        }
        val signStr = EncryptUtils.encryptSHA1ToString(sb.toString())
        return signStr.uppercase()
    }

    // 生成签名 nonce
    fun generateNonce(): String {
        // Each of the 32 iterations (0..31 inclusive) appends one hex digit 0-f, giving a
        // 32-character nonce with 128 random bits.
        val random = SecureRandom()
        val sb = StringBuilder(32)
        for (i in 0..31) {
            sb.append(Integer.toHexString(random.nextInt(16)))
        }
        return sb.toString()
    }

    /**
     * 使用已获取的faceId拉起TIM刷脸SDK
     */
    fun startFaceVerify(
        context: Context,
        agreementNo: String,
        faceId: String,
        sign: String,
        nonce: String,
        listener: (WbFaceVerifyResult) -> Unit
    ) {
        //拉起刷脸sdk,传入参数
        val bundle = Bundle()
        // Mode GRADE and the key are fixed; faceId, agreementNo, nonce and sign come from the
        // caller, and the user id is read from UserInfo at call time.
        val inputData = WbCloudFaceVerifySdk.InputData(
            faceId,
            agreementNo,
            APP_ID,
            apiVersion,
            nonce,
            UserInfo.getInstance().getUserId(),
            sign,
            FaceVerifyStatus.Mode.GRADE,
            publicKey
        )
        // The SDK reads these keys from the bundle passed to initAdvSdk; InputData goes in as a
        // Serializable.
        bundle.putSerializable("inputData", inputData)
        bundle.putString(
            "WBFaceVerifyLanguage",
            "WBFaceVerifyLanguage_zh_cn"
        )
        bundle.putString("colorMode", "white")
        bundle.putString("customerTipsInUpload", "已提交审核,请等待结果")
        bundle.putInt("uiType", 1)
        bundle.putString("compareType", "idCard") //证件照类型
        bundle.putBoolean("videoUpload", false) //是否开启视频上传
        //端智能处理视频
        bundle.putBoolean("videoCheck", false) //是否开启手机端对视频的安全检测


        // 结果页是否播放语音通知
        bundle.putBoolean("playVoice", false);


        // The SDK logs in first and reports to the listener, which decides whether verification
        // starts.
        WbCloudFaceVerifySdk.getInstance().initAdvSdk(
            context,
            bundle,
            FaceVerifyLoginListener(context, listener)
        )
    }

    /**
     * 接口回调
     */
    private class FaceVerifyLoginListener(
        private val context: Context,
        private val listener: (WbFaceVerifyResult) -> Unit
    ): WbCloudFaceVerifyLoginListener {
        companion object {
            fun notifyResult(listener: (WbFaceVerifyResult) -> Unit, result: WbFaceVerifyResult) {
                // The caller sees the result before the SDK is released.
                listener(result)
                WbCloudFaceVerifySdk.getInstance().release()
            }
        }

        override fun onLoginFailed(error: WbFaceError) {
            // A failed result carrying the login error gives the caller the same result type as a
            // finished verification.
            val result = WbFaceVerifyResult().apply {
                setIsSuccess(false)
                setError(error)
            }
            listener(result)
            WbCloudFaceVerifySdk.getInstance().release()
        }

        override fun onLoginSuccess() {
            // The SDK's verification result is forwarded through notifyResult, which also releases
            // the SDK.
            WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(context) {
                notifyResult(listener, it)
            }
        }
    }

    /**
     * 发起TIM活体检测其中一种方法, 从后台获取faceId, FlowApi 模式
     */
    fun postFaceId(lifecycleOwner: LifecycleOwner, sourcePhotoStr: String, listener: HttpCallback<String>) {
        // Running in lifecycleScope ties the request to the owner, so it is cancelled when the
        // owner is destroyed.
        lifecycleOwner.lifecycleScope.launch {
            // flowOn moves the blocking request to the IO dispatcher. catch turns any exception,
            // including a missing-ticket NullPointerException from computeSign, into onFailure
            // with -1000. collect calls the listener on the launching context.
            getFaceIdFlow(sourcePhotoStr)
                .flowOn(Dispatchers.IO)
                .catch { listener.onFailure(-1000, HttpManager.getErrorMessage(it)) }
                .collect { listener.onSuccess(it) }
        }
    }

    /**
     * 发起TIM活体检测其中一种方法, 从后台获取faceId, FlowApi 模式
     */
    fun getFaceIdFlow(
        sourcePhotoStr: String
    ): Flow<String> {
        // The flow is cold: nonce generation, signing and the request run only when it is
        // collected, and there is no ticket check, so a missing ticket fails inside the flow.
        return flow {
            // 后台获取faceId
            val orderNo = "testReflect" + System.currentTimeMillis()
            val url = "https://miniprogram-kyc.tencentcloudapi.com/api/server/getAdvFaceId?orderNo=$orderNo"
            // 后台获取faceId
            nonce = generateNonce()
            val sign = computeSign()
            val params: MutableMap<String, String> = ArrayMap()
            params["appId"] = APP_ID
            params["orderNo"] = orderNo
            params["version"] = apiVersion
            params["sign"] = sign
            params["nonce"] = nonce
            params["userId"] = UserInfo.getInstance().getUserId()
            params["sourcePhotoStr"] = sourcePhotoStr
            params["sourcePhotoType"] = "2"
            val jsonObject = JSONObject(params as Map<*, *>)
            val request = Net.post(url)
            request.body = HttpManager.createJsonBody(jsonObject)
            // execute blocks until the response arrives and emits its body as a single String, so
            // the flow completes after one value.
            emit(request.execute<String>())
        }
    }
}

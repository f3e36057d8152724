/*
 * Builds the app's business requests as cold flows: nothing is sent until a flow is collected, and
 * each collection sends one request on the IO dispatcher and emits the reply parsed as a
 * GamResponse. Most methods go through request(), which pairs an action number with a body key and
 * org.json params. The order, gift, recommend and harassment-setting calls hand their work to
 * helpers that receive this repository. wrapRequestParam turns the params into a Gson tree and
 * lets NetUtils.buildRequestParams wrap them under the key.
 */
package com.zy.gamapp.business

import com.drake.net.Net
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.liteav.login.UserInfo
import com.zy.gamapp.model.responseBean.BannerResponse
import com.zy.gamapp.model.responseBean.FateMatch
import com.zy.gamapp.model.responseBean.SignInResponse
import com.zy.gamapp.model.responseBean.Visitors
import com.zy.gamapp.network.HttpManager
import com.zy.gamapp.network.NetUtils
import com.zy.gamapp.network.model.Empty
import com.zy.gamapp.network.model.GamResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONObject

/**
 * The business requests as flows: each sends one request on the IO dispatcher and emits its reply.
 * Actions 114 (rewards), 93 (banners), 173 (noble) and 19 (user likes) are the ones the app's
 * other requests use for the same data; 240-244 are this build's own numbers for the sign-in,
 * daily task, task ball and fate match requests that no other caller names.
 */
class BusinessRepository {

    /** The request body: the common device and user fields with params under key. */
    fun wrapRequestParam(key: String, params: JSONObject): JsonObject =
        NetUtils.buildRequestParams(key, JsonParser.parseString(params.toString()), 0)

    /**
     * The reified T lets execute parse the reply into GamResponse<T>; flowOn moves the body
     * building and the post onto IO, while the collector keeps its own dispatcher.
     */
    private inline fun <reified T> request(action: Int, key: String, params: JSONObject): Flow<GamResponse<T>> =
        flow {
            val body = HttpManager.createRequestBody(wrapRequestParam(key, params))
            emit(Net.post(HttpManager.getUrl(action)).apply { this.body = body }.execute<GamResponse<T>>())
        }.flowOn(Dispatchers.IO)

    /**
     * A fresh object per call keeps one request's puts out of another; the user id is read when
     * the public method is called, not when its flow is collected.
     */
    private fun userParams(): JSONObject = JSONObject().put("userId", UserInfo.getInstance().userId)

    fun changeHarssmentSetting(menuType: Int): Flow<GamResponse<Empty>> =
        flow { emitChangeHarssmentSetting(menuType, this@BusinessRepository) }.flowOn(Dispatchers.IO)

    /**
     * The helper takes payConfigId before cardId, the reverse of this method's parameter order.
     */
    fun createNobleOrder(payType: Int, userId: String, cardId: String, payConfigId: Int): Flow<GamResponse<AlipayOrderEntity>> =
        flow { emitNobleOrder(payType, userId, payConfigId, cardId, this@BusinessRepository) }.flowOn(Dispatchers.IO)

    fun createWechatPayNobleOrder(payType: Int, userId: String, cardId: String, payConfigId: Int): Flow<GamResponse<WechatOrderEntity>> =
        flow { emitWechatPayNobleOrder(payType, userId, payConfigId, cardId, this@BusinessRepository) }.flowOn(Dispatchers.IO)

    fun queryGiftDetail(giftId: Int): Flow<GamResponse<GiftWrapper>> =
        flow { GiftDetailFlow(giftId, this@BusinessRepository).invoke(this) }.flowOn(Dispatchers.IO)

    fun queryRecommend(page: Int): Flow<GamResponse<Visitors>> =
        flow { RecommendFlow(page, this@BusinessRepository).invoke(this) }.flowOn(Dispatchers.IO)

    /**
     * Action 173 with one key serves three requests told apart by type: 1 here, 3 for settings and
     * 5 for the hidden change, e.g. doChangeHidden(true) sends userId, type 5 and hidden true.
     */
    fun getMyNobleDetail(): Flow<GamResponse<NobleRightCard>> =
        request(173, "noblePrivilegeReq", userParams().put("type", 1))

    fun getNobleSettings(): Flow<GamResponse<NobleSetting>> =
        request(173, "noblePrivilegeReq", userParams().put("type", 3))

    fun doChangeHidden(hidden: Boolean): Flow<GamResponse<Empty>> =
        request(173, "noblePrivilegeReq", userParams().put("type", 5).put("hidden", hidden))

    fun getRewards(taskId: String): Flow<GamResponse<Empty>> =
        request(114, "userTaskObtainRewardVo", userParams().put("taskId", taskId))

    fun getHomeBanner(): Flow<GamResponse<BannerResponse>> =
        request(93, "appBanner", JSONObject().put("type", 102))

    /**
     * The page size is fixed at 20; likeType and page pass through unchanged.
     */
    fun queryFameleVisitors(page: Int, likeType: Int): Flow<GamResponse<Visitors>> =
        request(19, "userLike", userParams().put("likeType", likeType).put("page", page).put("pageSize", 20))

    fun getSignInData(): Flow<GamResponse<SignInResponse>> = request(240, "signInReq", userParams())

    fun doCheckIn(seq: Int): Flow<GamResponse<SignInResponse>> =
        request(241, "signInReq", userParams().put("seq", seq))

    fun queryDailyTasks(): Flow<GamResponse<DailyWholeData>> = request(242, "userTaskReq", userParams())

    fun queryTaskBoll(): Flow<GamResponse<TaskBollData>> = request(243, "userTaskReq", userParams())

    fun getFateMatch(): Flow<GamResponse<FateMatch>> = request(244, "fateMatchReq", userParams())
}

/*
 * Creates a noble-privilege order whose body is built the same way as in emitNobleOrder, with type
 * 2, the same five order fields and the same URL index 173. Only the response type differs: it is
 * parsed as a WechatOrderEntity and emitted once into the collecting flow.
 */
package com.zy.gamapp.business

import com.drake.net.Net
import com.zy.gamapp.network.HttpManager
import com.zy.gamapp.network.model.GamResponse
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

internal suspend fun FlowCollector<GamResponse<WechatOrderEntity>>.emitWechatPayNobleOrder(
    payType: Int,
    userId: String,
    payConfigId: Int,
    cardId: String,
    repository: BusinessRepository,
) {
    val params = JSONObject().apply {
        put("type", 2)
        put("rechargeType", payType)
        put("srcUid", userId)
        put("priceConfigId", payConfigId)
        put("cardId", cardId)
        // srcUid and targetUid both come from userId, so a different target user cannot be given
        // here.
        put("targetUid", userId)
    }
    val json = repository.wrapRequestParam("noblePrivilegeReq", params)

    Net.post(HttpManager.getUrl(173))
        .apply { body = HttpManager.createRequestBody(json) }
        .execute<GamResponse<WechatOrderEntity>>()
        .let { emit(it) }
}

/*
 * Creates a noble-privilege order whose response is parsed as an AlipayOrderEntity. The order
 * fields go under type 2 and are wrapped by the repository as noblePrivilegeReq. The body is
 * posted to URL index 173 and the one response is emitted downstream.
 */
package com.zy.gamapp.business

import com.drake.net.Net
import com.zy.gamapp.network.HttpManager
import com.zy.gamapp.network.model.GamResponse
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

internal suspend fun FlowCollector<GamResponse<AlipayOrderEntity>>.emitNobleOrder(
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
        // userId fills both srcUid and targetUid, so the source and target of the order are always
        // the same user.
        put("targetUid", userId)
    }
    val json = repository.wrapRequestParam("noblePrivilegeReq", params)

    Net.post(HttpManager.getUrl(173))
        .apply { body = HttpManager.createRequestBody(json) }
        .execute<GamResponse<AlipayOrderEntity>>()
        .let { emit(it) }
}

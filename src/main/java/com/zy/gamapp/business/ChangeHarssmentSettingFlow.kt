/*
 * Sends one mute-setting change through the noble-privilege request: it wraps type 6 and the
 * caller's menuType as muteType, posts the result to URL index 173, and emits the single parsed
 * response into the collecting flow.
 */
package com.zy.gamapp.business

import com.drake.net.Net
import com.zy.gamapp.network.HttpManager
import com.zy.gamapp.network.model.Empty
import com.zy.gamapp.network.model.GamResponse
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

internal suspend fun FlowCollector<GamResponse<Empty>>.emitChangeHarssmentSetting(
    menuType: Int,
    repository: BusinessRepository,
) {
    val params = JSONObject().apply {
        put("type", 6)
        put("muteType", menuType)
    }
    val json = repository.wrapRequestParam("noblePrivilegeReq", params)

    // The emit is reached only after execute returns, so the collector gets exactly one value per
    // call.
    Net.post(HttpManager.getUrl(173))
        .apply { body = HttpManager.createRequestBody(json) }
        .execute<GamResponse<Empty>>()
        .let { emit(it) }
}

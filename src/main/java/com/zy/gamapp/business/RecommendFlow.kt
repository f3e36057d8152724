/*
 * Requests one page of recommendation results for the current user and emits the converted reply
 * to the collector. The page number and a fixed set of other fields are wrapped by the repository
 * under "userInfo" and sent to the user-info endpoint built from 137. The reply is converted to
 * GamResponse<Visitors>, and conversion errors other than cancellation and NetException become
 * ConvertException.
 */
package com.zy.gamapp.business

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.mM1Mm_2
import com.tencent.liteav.login.UserInfo
import com.zy.gamapp.model.responseBean.Visitors
import com.zy.gamapp.network.HttpManager
import com.zy.gamapp.network.model.GamResponse
import kotlinx.coroutines.flow.FlowCollector
import l1l1m.MlmlMml_2
import l1l1m.mlMlMlmml_2
import org.json.JSONObject
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

internal class RecommendFlow(
    private val page: Int,
    private val repository: BusinessRepository,
) {
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun invoke(
        collector: FlowCollector<GamResponse<Visitors>>,
    ) {
        val requestData = JSONObject().apply {
            // The user id is read from the UserInfo singleton when invoke runs, not when the flow
            // is constructed.
            put("userId", UserInfo.getInstance().userId)
            put("page", page)
            // Page size is fixed at 20, and the location fields are fixed too, with coordinates of
            // 0.0 and an empty city.
            put("pageSize", 20)
            put("latitude", 0.0)
            put("longitude", 0.0)
            put("currentCity", "")
            put("isRecommend", true)
            put("isShowGuide", false)
            put("homeTabCode", "recommend")
        }
        val body = HttpManager.buildWrappedRequestBody(
            repository.wrapRequestParam("userInfo", requestData),
        )
        val builder = mM1Mm_2.MMlMllM(HttpManager.userInfoEndpoint(137)).apply {
            lm1mMMmm(body)
        }
        NetConfig.l1Ml1MmMMl()?.MlmmM(builder)
        val responseType = typeOf<GamResponse<Visitors>>()
        MlmlMml_2.l1lll(builder.mMlm(), responseType)
        val request = builder.MlM1MMm1()
        val ok = builder.l1mM().newCall(request).execute()
        // Converter failures other than cancellation and network errors are wrapped
        val result = try {
            mlMlMlmml_2.MlmmM(ok.request).MlmmM(responseType.javaType, ok) as GamResponse<Visitors>
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(ok, "An unexpected error occurred in the converter", e)
        }
        collector.emit(result)
    }
}

/*
 * Fetches one gift's details and emits the converted reply to the collector. The id is put in a
 * JSON object, wrapped by the repository under "gift", turned into a request body by HttpManager
 * and sent to the endpoint built from 59. The reply is then converted to GamResponse<GiftWrapper>.
 */
package com.zy.gamapp.business

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.mM1Mm_2
import com.zy.gamapp.network.HttpManager
import com.zy.gamapp.network.model.GamResponse
import kotlinx.coroutines.flow.FlowCollector
import l1l1m.MlmlMml_2
import l1l1m.mlMlMlmml_2
import org.json.JSONObject
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

internal class GiftDetailFlow(
    private val giftId: Int,
    private val repository: BusinessRepository,
) {
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun invoke(
        collector: FlowCollector<GamResponse<GiftWrapper>>,
    ) {
        val requestData = JSONObject().apply {
            put("id", giftId)
        }
        val body = HttpManager.buildWrappedRequestBody(
            repository.wrapRequestParam("gift", requestData),
        )
        val builder = mM1Mm_2.MMlMllM(HttpManager.endpoint(59)).apply {
            lm1mMMmm(body)
        }
        NetConfig.l1Ml1MmMMl()?.MlmmM(builder)
        // typeOf keeps the GiftWrapper type argument, so the full generic type is handed on at the
        // next line and, as javaType, to the converter.
        val responseType = typeOf<GamResponse<GiftWrapper>>()
        MlmlMml_2.l1lll(builder.mMlm(), responseType)
        val request = builder.MlM1MMm1()
        val ok = builder.l1mM().newCall(request).execute()
        // Converter failures other than cancellation and network errors are wrapped
        val result = try {
            // The cast is unchecked, so only the raw GamResponse class can be verified at runtime.
            mlMlMlmml_2.MlmmM(ok.request).MlmmM(responseType.javaType, ok) as GamResponse<GiftWrapper>
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(ok, "An unexpected error occurred in the converter", e)
        }
        // Exactly one value is emitted, and none at all if the request or the conversion throws.
        collector.emit(result)
    }
}

package com.zy.gamapp.redpackage

import androidx.lifecycle.viewModelScope
import com.zy.gamapp.base.ResponseCallback
import com.zy.gamapp.family.CheckRedPacketStatusResult
import com.zy.gamapp.family.OpenRedPacket
import com.zy.gamapp.family.RedPacket0
import com.zy.gamapp.family.RedpackDetail
import com.zy.gamapp.m.GamRepository
import com.zy.gamapp.network.model.GamResponse
import com.zy.gamlib.base.mvvm.vm.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A red packet's server actions: sending it, its state, opening it, and its detail page by page.
 * Each reply reaches the callback's onSuccessful on the main thread; a request with no reply, onFailure.
 */
class RedPacketViewModel : BaseViewModel() {

    fun checkRedPacketStatus(redPacketId: Int, callback: ResponseCallback<CheckRedPacketStatusResult?>) =
        deliver(GamRepository.request<CheckRedPacketStatusResult?>(CHECK_STATUS, "redPacketId", redPacketId), callback)

    fun openRedPacket(redPacketId: Int, callback: ResponseCallback<OpenRedPacket?>) =
        deliver(GamRepository.request<OpenRedPacket?>(OPEN, "redPacketId", redPacketId), callback)

    fun getRedPacketDetail(redPacketId: Int, page: Int, callback: ResponseCallback<RedpackDetail>) =
        deliver(
            GamRepository.request<RedpackDetail>(
                DETAIL, "", mapOf("redPacketId" to redPacketId, "page" to page, "size" to RedPacketDetailActivity.PAGE_SIZE)
            ), callback
        )

    /** Sends a red packet of amount diamonds in count shares into the group; the reply is the new packet. */
    fun sendRedPacket(groupId: String, amount: Int, count: Int, message: String, callback: ResponseCallback<RedPacket0?>) =
        deliver(
            GamRepository.request<RedPacket0?>(
                SEND, "", mapOf("groupId" to groupId, "amount" to amount, "count" to count, "message" to message)
            ), callback
        )

    private fun <T> deliver(flow: Flow<GamResponse<T>>, callback: ResponseCallback<T>) {
        viewModelScope.launch(Dispatchers.IO) {
            flow.catch { e ->
                withContext(Dispatchers.Main) { callback.onFailure(-1, e.message ?: "") }
            }.collect { callback.postValue(it) }
        }
    }

    companion object {
        const val CHECK_STATUS = 246
        const val OPEN = 247
        const val DETAIL = 248
        const val SEND = 249
    }
}

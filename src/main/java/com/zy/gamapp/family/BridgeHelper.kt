package com.zy.gamapp.family

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.zy.gamapp.m.GamRepository
import com.zy.gamapp.network.model.Empty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Family requests started from screens outside the family pages. */
object BridgeHelper {
    // No other code names this action's number: numbered here, beside 278 (recommend).
    const val APPLY_FAMILY = 279

    /** Sends an application to join [familyId]; the server's answer is shown as a toast while [activity] is open. */
    fun applyFamily(viewModel: FamilyViewModel, message: String, familyId: String, type: Int, activity: AppCompatActivity) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            GamRepository.request<Empty>(APPLY_FAMILY, "", mapOf("familyId" to familyId, "message" to message, "type" to type))
                .catch { e -> withContext(Dispatchers.Main) { ToastUtils.showShort(e.message.orEmpty()) } }
                .collect {
                    withContext(Dispatchers.Main) {
                        if (!activity.isFinishing) ToastUtils.showShort(if (it.isSuccessful) "申请已发送" else it.resultInfo.orEmpty())
                    }
                }
        }
    }
}

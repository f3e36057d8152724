/*
 * Sends edited user fields to the server and reports the outcome: success stores the returned data
 * degree, hands it with the submitted map to onSaveComplete, then posts "success" to saveResult;
 * failure toasts the server message and posts "fail".
 */
package com.zy.gamapp.ui.mine.editInfo

import androidx.lifecycle.MutableLiveData

import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.gamapp.model.responseBean.SaveUserInfoResponse
import com.zy.gamapp.network.HttpCallback
import com.zy.gamapp.network.NetUtils
import com.zy.gamlib.base.ktx.setMutableLiveValue
import com.zy.gamlib.base.mvvm.vm.BaseViewModel

class EditInfoViewModel : BaseViewModel() {

    /**
     * Optional; if it is unset, a successful save still updates dataDegree and saveResult.
     */
    var onSaveComplete: ((Float?, Map<String, Any>) -> Unit)? = null
    var dataDegree: Float? = 0F

    val saveResult = MutableLiveData<String>()

    fun saveUserInfo(arrayMap: Map<String, Any>) {
        NetUtils.requestRechargeData(
            this,
            189,
            "userBase",
            arrayMap,
            SaveUserInfoResponse::class.java,
            object : HttpCallback<SaveUserInfoResponse>() {
                override fun onSuccess(data: SaveUserInfoResponse) {
                    dataDegree = data.responseBean.dataDegree
                    // Gets the same map that was sent, not one read back from the response.
                    onSaveComplete?.invoke(dataDegree, arrayMap)
                    saveResult.setMutableLiveValue("success")
                }

                override fun onFailure(code: Int, message: String?) {
                    ToastUtil.toastShortMessage(message)
                    saveResult.setMutableLiveValue("fail")
                }
            })
    }
}

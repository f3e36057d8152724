/*
 * Turns response outcomes into short toasts: a failure runs the base handling, then toasts its
 * message and code when the message is not blank.
 */
package com.zy.gamapp.base

import androidx.lifecycle.LifecycleOwner
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.gamapp.network.model.GamResponse

abstract class LifecycleResponseCallback<D>(@JvmField val owner: LifecycleOwner) :
    ResponseCallback<D>(owner) {

    override fun onFailure(code: Int, msg: String) {
        super.onFailure(code, msg)
        if (msg.isNotBlank())
            ToastUtil.toastShortMessage(msg, code)
    }

    override fun onSuccessful(response: GamResponse<D>) {
        val resultCode = response.resultCode
        // A successful response can still carry a business error, so a nonzero resultCode such as
        // 1 with non-blank resultInfo toasts that text.
        if (resultCode != 0 && !response.resultInfo.isNullOrBlank()) {
            ToastUtil.toastShortMessage(response.resultInfo)
        }
    }

}

/*
 * Drives a two-step phone binding. The send-code button checks the number and sends
 * ACTION_SEND_CODE with the jumpType from the arguments. The submit button checks the number and
 * the code and sends ACTION_BIND with the user id. Only a successful bind changes any state, and
 * it finishes the host activity last. The callback sits in a plain field, so the host has to set
 * it again on a recreated fragment.
 */
package com.zy.gamapp.ui.mine.bindphone

import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.SPUtils
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.gamapp.R
import com.zy.gamapp.network.HttpCallback
import com.zy.gamapp.network.NetUtils
import com.zy.gamapp.network.model.responseBean.BaseResponse

/**
 * Binds a phone number: the user asks for an SMS code for the number, then sends the number with
 * the code. A bound number is kept in UserInfo, the page no longer asks to stay (sp_bind_phone 0),
 * the callback runs and the screen closes.
 */
class BindPhoneFragment : Fragment() {
    /**
     * Null until setCallback is called; it runs on each successful bind, before the activity
     * finishes.
     */
    private var callback: (() -> Unit)? = null

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_bind_phone, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! makes a layout without these ids fail here, when the view is created, rather than
        // later on a click.
        val phoneEdit = view.findViewById<EditText>(R.id.bind_phone_et)!!
        val codeEdit = view.findViewById<EditText>(R.id.bind_code_et)!!
        // Input is trimmed before it is checked, so spaces around the number do not count toward
        // its 11 characters.
        view.findViewById<View>(R.id.bind_send_code_btn)!!.setOnClickListener { sendCode(phoneEdit.text.toString().trim()) }
        view.findViewById<View>(R.id.bind_submit_btn)!!.setOnClickListener {
            bind(phoneEdit.text.toString().trim(), codeEdit.text.toString().trim())
        }
    }

    private fun sendCode(phone: String) {
        // Only the length is checked here: any 11 characters pass.
        if (phone.length != 11) {
            ToastUtil.toastShortMessage("请输入正确的手机号")
            return
        }
        val params = ArrayMap<String, Any>()
        params["phone"] = phone
        // requireArguments throws when the fragment has no arguments; if the arguments lack the
        // key, getInt gives 0.
        params["jumpType"] = requireArguments().getInt(JUMP_TYPE)
        // The response class is the raw BaseResponse, so the callback takes BaseResponse<*>.
        NetUtils.requestDiamondData(this, ACTION_SEND_CODE, "", params, BaseResponse::class.java, object : HttpCallback<BaseResponse<*>>() {
            override fun onSuccess(t: BaseResponse<*>?) {
                ToastUtil.toastShortMessage("验证码已发送")
            }

            override fun onFailure(code: Int, msg: String?) {
                ToastUtil.toastShortMessage(msg)
            }
        })
    }

    private fun bind(phone: String, code: String) {
        // The number gets the same 11-character check, and the code only has to be non-empty.
        if (phone.length != 11 || code.isEmpty()) {
            ToastUtil.toastShortMessage("请输入手机号和验证码")
            return
        }
        val params = ArrayMap<String, Any>()
        params["userId"] = UserInfo.getInstance().userId
        params["phone"] = phone
        params["code"] = code
        NetUtils.requestDiamondData(this, ACTION_BIND, "", params, BaseResponse::class.java, object : HttpCallback<BaseResponse<*>>() {
            override fun onSuccess(t: BaseResponse<*>?) {
                UserInfo.getInstance().setPhone(phone)
                // The preferences file is picked by the user id, so each account on the device
                // keeps its own value.
                SPUtils.getInstance(UserInfo.getInstance().userId).put("sp_bind_phone", 0)
                ToastUtil.toastShortMessage("绑定成功")
                // The callback runs while the activity still exists; if the fragment is detached,
                // activity is null and nothing closes.
                callback?.invoke()
                activity?.finish()
            }

            override fun onFailure(code: Int, msg: String?) {
                ToastUtil.toastShortMessage(msg)
            }
        })
    }

    /** The user left without binding: requests still under way are dropped. */
    fun onExit() {
        // Cancels the requests tied to this fragment, so no callback from them runs afterward.
        NetUtils.cancelRequests(this)
    }

    companion object {
        private const val JUMP_TYPE = "jumpType"
        /**
         * Action numbers for the two requests, both sent through requestDiamondData with an empty
         * key.
         */
        const val ACTION_SEND_CODE = 585
        const val ACTION_BIND = 586

        fun newInstance(jumpType: Int): BindPhoneFragment {
            val fragment = BindPhoneFragment()
            fragment.arguments = Bundle().apply { putInt(JUMP_TYPE, jumpType) }
            return fragment
        }
    }
}

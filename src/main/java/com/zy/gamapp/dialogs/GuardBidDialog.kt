/*
 * Shows a centred popup with a target's head image, the current guardian's avatar and tag, and a
 * guard button whose label and colours depend on whether the signed-in user is already the
 * guardian. guardHeadUrl, setData and setCallback must be set before the popup is created, because
 * onCreate reads them once to fill the views. Later changes to them do not redraw anything. Each
 * button reports through Callback and then dismisses the popup.
 */
package com.zy.gamapp.dialogs

import android.content.Context
import android.graphics.Color

import com.lxj.xpopup.core.CenterPopupView
import com.tencent.liteav.login.UserInfo
import com.zy.gamapp.R
import com.zy.gamapp.base.ClickUtils2
import com.zy.gamapp.databinding.DialogGuardBidBinding
import com.zy.gamapp.model.responseBean.UserDetailResponse
import com.zy.gamapp.utils.GlideImageLoader

class GuardBidDialog(context: Context) : CenterPopupView(context) {
    private lateinit var binding: DialogGuardBidBinding
    private var callback: Callback? = null
    private var guardian: UserDetailResponse.Guardian? = null
    var guardHeadUrl: String? = null
    override fun onCreate() {
        super.onCreate()
        binding = DialogGuardBidBinding.bind(popupImplView)
        GlideImageLoader.loadCircleBorder(
            context,
            binding.ivGuardTargetHead,
            guardHeadUrl,
            1.5f,
            Color.WHITE
        )

        // The signed-in user counts as the guardian when the guardian's toUserId equals their user
        // id.
        if (guardian?.toUserId == UserInfo.getInstance().getUserId()) {
            binding.tvOneClickGuard.text = "已是对方守护"
            binding.tvOneClickGuard.setBackgroundColor(Color.parseColor("#EFEFEF"))
            binding.tvOneClickGuard.setTextColor(Color.parseColor("#999999"))
        } else {
            binding.tvOneClickGuard.text = "一键取代Ta(${guardian?.diamond}钻石)"
            binding.tvOneClickGuard.setBackgroundColor(Color.parseColor("#FFE8EE"))
            binding.tvOneClickGuard.setTextColor(Color.parseColor("#FB517A"))
        }

        // With no guardian base info, the placeholder avatar and tag are shown, and the label is
        // replaced with a guard offer, overriding the text set in the branch above.
        if (guardian?.toUserBase != null) {
            val headImg = guardian?.toUserBase?.headImgUrl
            GlideImageLoader.loadCircleAvatar(
                context,
                binding.ivGuardHead,
                headImg
            )
            binding.ivGuardTag.setImageResource(R.mipmap.zentetec_ic_guard_cp8)
        } else {
            GlideImageLoader.loadCircleAvatar(
                context,
                binding.ivGuardHead,
                R.mipmap.zentetec_ic_guard_cp6
            )
            binding.ivGuardTag.setImageResource(R.mipmap.zentetec_ic_guard_cp7)
            binding.tvOneClickGuard.text = "一键守护Ta(${guardian?.diamond}钻石)"
        }

        ClickUtils2.onClick(binding.tvUpValue) {
            callback?.goChat()
            dismiss()
        }

        ClickUtils2.onClick(binding.tvOneClickGuard) {
            // This repeats the check used for the label: when the user is already the guardian, no
            // callback fires and the popup stays open.
            if (guardian?.toUserId == UserInfo.getInstance().getUserId()) {
                return@onClick
            }
            callback?.onGuard()
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_guard_bid
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun setData(guardian: UserDetailResponse.Guardian?) {
        this.guardian = guardian
    }

    /**
     * goChat fires from tvUpValue and onGuard fires from tvOneClickGuard; if no callback is set, a
     * click only dismisses the popup.
     */
    interface Callback {
        fun onGuard()
        fun goChat()
    }

}

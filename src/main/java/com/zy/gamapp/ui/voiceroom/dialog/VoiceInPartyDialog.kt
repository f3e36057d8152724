/*
 * A bottom popup that previews a voice party (avatar, title, heat value and mic-user avatars) and
 * opens that party's live room when the enter button is tapped. The caller sets voicePartyList
 * before the popup is created. onCreate then binds the layout, fills it from that list and wires
 * the button, which dismisses the popup whether or not a party was set.
 */
package com.zy.gamapp.ui.voiceroom.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.lxj.xpopup.core.BottomPopupView
import com.zy.gamapp.R
import com.zy.gamapp.base.click
import com.zy.gamapp.databinding.DialogVoiceInPartyBinding
import com.zy.gamapp.family.Router
import com.zy.gamapp.ui.voiceroom.bean.VoicePartyList
import com.zy.gamapp.utils.GlideKtxUtils
import com.zy.gamlib.base.ktx.setVisibleOrGone
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 进入语音派对弹窗
 */
class VoiceInPartyDialog(context: Context) : BottomPopupView(context) {
    lateinit var binding: DialogVoiceInPartyBinding

    var voicePartyList: VoicePartyList?=null

    /**
     * Needs binding, so it can only be called after onCreate has assigned it; an earlier call
     * throws on the lateinit field.
     */
    @SuppressLint("SetTextI18n")
    fun bindPartyInfo(list: VoicePartyList) {
        GlideKtxUtils.loadCornerImg(binding.ivHead, list.partyAvatar, binding.ivHead, 8)
        binding.tvName.text = list.partyTitle
        list.micUsers?.let { micUserList ->
            binding.imgListView.setItemWidth(AutoSizeUtils.dp2px(context, 22f))
            binding.imgListView.setMargin(AutoSizeUtils.dp2px(context, 5.5f))
            val dataList = mutableListOf<String?>().apply {
                micUserList.forEach {
                    add(it.headImgUrl)
                }
            }
            // Above five users only four avatars show and the label holds the total, so 7 users
            // give four avatars and "7". Five or fewer show all avatars and hide the label.
            if(micUserList.size>5){
                binding.tvHoldMicNumber.setVisibleOrGone(true)
                binding.tvHoldMicNumber.text="${micUserList.size}"
                binding.imgListView.setMaxItem(4)
            }else {
                binding.imgListView.setMaxItem(5)
                binding.tvHoldMicNumber.setVisibleOrGone(false)
            }
            binding.imgListView.setData(dataList)
        }
        // Null or empty mic users set the label text to "+" but leave its visibility unchanged.
        if (list.micUsers == null || list.micUsers!!.isEmpty()) {
            binding.tvHoldMicNumber.text = "+"
        }
        binding.tvHotValue.text = "${list.partyValue}"
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_voice_in_party

    override fun onCreate() {
        super.onCreate()
        if (isDismiss) return
        binding = DialogVoiceInPartyBinding.bind(popupImplView)
        voicePartyList?.let {
            bindPartyInfo(it)
        }
        // The popup is dismissed even when no party was set and nothing is routed.
        binding.btnEnter.click {
            voicePartyList?.let {
                Router.routeToTalkLiveRoom(it.id)
            }
            dismiss()
        }
    }
}

package com.zy.gamapp.ui.voiceroom.fragment

import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.gamapp.R
import com.zy.gamapp.base.ResponseCallback
import com.zy.gamapp.model.responseBean.GiftListBean
import com.zy.gamapp.model.responseBean.SendGiftResponse
import com.zy.gamapp.network.HttpCallback
import com.zy.gamapp.network.NetUtils
import com.zy.gamapp.network.model.GamResponse
import com.zy.gamapp.ui.voiceroom.VoicePartyViewModel
import com.zy.gamapp.ui.voiceroom.bean.VoicePartyList
import com.zy.gamapp.ui.voiceroom.bean.VoicePartyResponse
import com.zy.gamapp.ui.voiceroom.bean.VoiceRoomInfo

/**
 * The party room shown inside TalkLiveRoomActivity, opened with the room id, the party id and whether
 * the user is its anchor: the party's title and seats (the host's and the mic users', as the party
 * list gives them), the room's messages (its IM group, named by the room id) with a box to send one,
 * and the gift panel (PartyGiftFragment), whose gifts go to the host. The anchor leaving ends the party.
 */
class BaseRoomLiveFragment : Fragment() {

    val roomId: String
        get() = arguments?.getString("KEY_ROOM_ID") ?: "" // TalkLiveRoomActivity.ROOM_ID_KEY

    val partyId: Long
        get() = arguments?.getLong("KEY_PARTY_ID") ?: 0L // TalkLiveRoomActivity.PARTY_ID_KEY

    val isAnchor: Boolean
        get() = arguments?.getBoolean("KEY_ROOM_ANCHOR") ?: false // TalkLiveRoomActivity.ROOM_ANCHOR_KEY

    private val viewModel: VoicePartyViewModel by activityViewModels()

    /** The party as the party list gives it, once loaded. */
    var party: VoicePartyList? = null
    /** The host's nickname, as the IM server hands on the host's profile. */
    var hostName: String? = null
    val messages = mutableListOf<String>()

    /** The room's group: the one opened with, or the party's. */
    private val group: String
        get() = roomId.ifEmpty { party?.roomId.orEmpty() }

    private val messageListener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage) {
            if (msg.groupID == group && msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                addMessage((if (msg.isSelf) "我" else msg.nickName?.ifEmpty { null } ?: msg.sender) + "：" + msg.text)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_room_live, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showSeats()
        V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener)
        view.findViewById<View>(R.id.tvSendMessage).setOnClickListener { sendMessage() }
        view.findViewById<View>(R.id.tvGift).setOnClickListener { showGiftPanel() }
        viewModel.loadRecentVoiceParties(object : ResponseCallback<VoicePartyResponse?>(viewLifecycleOwner) {
            override fun onSuccessful(response: GamResponse<VoicePartyResponse?>) {
                party = response.data?.voicePartyInfos?.firstOrNull { it.id == partyId } ?: return
                showSeats()
                V2TIMManager.getInstance().getUsersInfo(listOf(party!!.partyOwner.toString()), object : V2TIMValueCallback<List<V2TIMUserFullInfo>> {
                    override fun onSuccess(infos: List<V2TIMUserFullInfo>) {
                        hostName = infos.firstOrNull()?.nickName?.ifEmpty { null }
                        showSeats()
                    }

                    override fun onError(code: Int, desc: String?) {}
                })
            }
        })
    }

    override fun onDestroyView() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageListener)
        super.onDestroyView()
    }

    /** The host's seat (their nickname once known), then MIC_SEATS mic seats: a mic user's nickname, or the seat's number when free. */
    private fun showSeats() {
        val root = view ?: return
        root.findViewById<TextView>(R.id.tvRoomTitle).text = party?.partyTitle.orEmpty()
        val seats = root.findViewById<GridLayout>(R.id.glSeats)
        seats.removeAllViews()
        val micUsers = party?.micUsers.orEmpty()
        seats.addView(seat(if (party == null) "房主" else "房主 ${hostName ?: party!!.partyOwner}"))
        for (i in 0 until MIC_SEATS) seats.addView(seat(micUsers.getOrNull(i)?.nickName ?: "${i + 1}号麦"))
    }

    private fun seat(text: String) = TextView(requireContext()).apply {
        this.text = text
        setPadding(16, 16, 16, 16)
    }

    private fun addMessage(line: String) {
        messages.add(line)
        view?.findViewById<TextView>(R.id.tvMessages)?.text = messages.joinToString("\n")
    }

    private fun sendMessage() {
        val input = view?.findViewById<EditText>(R.id.etMessage) ?: return
        val text = input.text.toString().trim()
        if (text.isEmpty() || group.isEmpty()) return
        val manager = V2TIMManager.getMessageManager()
        manager.sendMessage(manager.createTextMessage(text), null, group, null)
        input.setText("")
    }

    /** The gift panel over the room; a gift sent goes to the host. */
    private fun showGiftPanel() {
        val host = party?.partyOwner?.toString() ?: return
        val panel = PartyGiftFragment.newInstance(null, host, 1)
        panel.setGiftActionListener(object : PartyGiftFragment.GiftActionListener {
            override fun updateSelection(gift: GiftListBean?, num: Int) {}
            override fun changeCloseNum(gift: GiftListBean?, num: Int, closeRate: Double) {}
            override fun dismiss() {
                childFragmentManager.beginTransaction().remove(panel).commitAllowingStateLoss()
            }

            override fun sendGift(gift: GiftListBean?, num: Int) {
                if (gift != null) sendGift(gift, num, host)
            }
        })
        childFragmentManager.beginTransaction().replace(R.id.flGift, panel).commitAllowingStateLoss()
    }

    /** Sends the gift as the rooms' gift action does; once paid it is told in the room. */
    private fun sendGift(gift: GiftListBean, num: Int, host: String) {
        val params = ArrayMap<String, Any?>()
        params["formUserId"] = UserInfo.getInstance().getUserId()
        params["giftId"] = gift.id
        params["liveId"] = partyId
        params["giftNumber"] = num
        params["toUserId"] = host
        NetUtils.requestLiveStatus(this, 10, "sendIM", params, SendGiftResponse::class.java, object : HttpCallback<SendGiftResponse>() {
            override fun onSuccess(response: SendGiftResponse) {
                if (group.isEmpty()) return
                val manager = V2TIMManager.getMessageManager()
                manager.sendMessage(manager.createTextMessage("送出 ${gift.title} x$num"), null, group, null)
            }

            override fun onFailure(code: Int, msg: String?) {
                ToastUtil.toastShortMessage(msg)
            }
        })
    }

    /** Asks whether to leave the room; leaving closes the room screen, and the anchor's leaving ends the party first. */
    fun showExitDialog() {
        val activity = activity ?: return
        AlertDialog.Builder(activity)
            .setMessage(R.string.voiceroom_exit_message)
            .setPositiveButton(R.string.voiceroom_exit) { _, _ -> leave(activity) }
            .setNegativeButton(R.string.voiceroom_stay, null)
            .show()
    }

    private fun leave(activity: FragmentActivity) {
        if (!isAnchor) return activity.finish()
        viewModel.closeParty(partyId, object : ResponseCallback<VoiceRoomInfo>() {
            override fun onSuccessful(response: GamResponse<VoiceRoomInfo>) = activity.finish()
            override fun onFailure(code: Int, msg: String) = activity.finish()
        })
    }

    companion object {
        const val MIC_SEATS = 8
    }
}

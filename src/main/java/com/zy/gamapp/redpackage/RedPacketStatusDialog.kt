/*
 * Shows a red packet from a chat message and lets the user open it through the activity-scoped
 * RedPacketViewModel. show() loads the state first and copies it into body, and the dialog itself
 * appears only after that reply. bind() draws body into the views each time body changes. open()
 * asks the server to take a share and maps the reply onto body, while updateMessageStatus() saves
 * body into the IM message and openDetailPage() hands body to RedPacketDetailActivity as JSON
 * before closing.
 */
package com.zy.gamapp.redpackage

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.RedPacketMsgBody
import com.zy.gamapp.R
import com.zy.gamapp.base.ResponseCallback
import com.zy.gamapp.databinding.ItemRedPacketCoverBannerBinding
import com.zy.gamapp.family.CheckRedPacketStatusResult
import com.zy.gamapp.family.OpenRedPacket
import com.zy.gamapp.network.model.GamResponse
import com.zy.gamapp.utils.GlideKtxUtils

/**
 * The red packet dialog of a packet without a cover: show() asks for the packet's state first and
 * shows the dialog only while this user has not taken from it (else the detail screen opens).
 * Each state the packet reaches is written into the message's local data, then onDismiss runs.
 */
class RedPacketStatusDialog(
    private val activity: ComponentActivity,
    val messageInfo: MessageInfo
) : AppCompatDialog(activity) {
    companion object {
        const val TAG = "RedPacketStatusDialog"
    }

    /**
     * The cast keeps the message's own body object, so every field written below also changes
     * messageInfo's body; a body of another type is replaced by a new, unattached one.
     */
    private val body: RedPacketMsgBody = messageInfo.body as? RedPacketMsgBody ?: RedPacketMsgBody()
    private val binding = ItemRedPacketCoverBannerBinding.inflate(activity.layoutInflater)
    private val viewModel = ViewModelProvider(activity).get(RedPacketViewModel::class.java)
    private var mystery = false
    private var onDismiss: (() -> Unit)? = null

    fun setMysteryState(mystery: Boolean) {
        this.mystery = mystery
    }

    fun setOnDismiss(onDismiss: (() -> Unit)?) {
        this.onDismiss = onDismiss
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before content is set, so this stays above
        // setContentView.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(R.color.transparent)
        setContentView(binding.root)
        // The window fills the screen so globalBg covers everything and a tap outside the card
        // dismisses.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.globalBg.setOnClickListener { dismiss() }
        binding.mRedPackeOpenIV.setOnClickListener { open(it) }
        binding.redPacketPopLook.setOnClickListener { openDetailPage() }
        bind()
    }

    override fun show() {
        viewModel.checkRedPacketStatus(body.id, object : ResponseCallback<CheckRedPacketStatusResult?>(activity) {
            override fun onFailure(code: Int, msg: String) {
                if (msg.isNotBlank()) ToastUtils.showShort(msg)
            }

            override fun onSuccessful(response: GamResponse<CheckRedPacketStatusResult?>) {
                val result = response.data
                // A refused or empty reply shows the server's text, and the dialog never appears.
                if (response.resultCode != 0 || result == null) {
                    if (!response.resultInfo.isNullOrBlank()) ToastUtils.showShort(response.resultInfo)
                    return
                }
                val packet = result.redPacket
                body.status = packet.status
                body.isGet = result.isGet
                body.redPacketCreatorId = packet.userId
                body.message = packet.message
                packet.userBase?.let {
                    body.redPacketCreatorName = it.nickName
                    body.redPacketCreatorAvatar = it.headImgUrl
                }
                body.setMystery(mystery)
                // Already taken by this user: the state is saved and the detail screen opens
                // instead of the dialog.
                if (result.isGet) {
                    updateMessageStatus()
                    openDetailPage()
                    return
                }
                // A packet in any state but 1 is saved to the message at once; an openable one is
                // saved only after open() gets a reply.
                if (body.status != 1) updateMessageStatus()
                super@RedPacketStatusDialog.show()
                // onCreate runs only on the first show, so binding here also refreshes the views
                // on later show() calls.
                bind()
            }
        })
    }

    /** Fills sender, words and the state: only a packet in state 1 can be opened. */
    private fun bind() {
        if (mystery) {
            GlideKtxUtils.loadImage(activity, R.drawable.zentetec_ic_mystery, binding.avatar)
            binding.nameSnatchRedPacket.text = "神秘人的红包"
        } else {
            GlideKtxUtils.loadImage(activity, body.redPacketCreatorAvatar ?: "", binding.avatar)
            binding.nameSnatchRedPacket.text =
                activity.getString(R.string.rl_red_packet_nick_suffix, body.redPacketCreatorName ?: "")
        }
        binding.mRedPackeRemarkTV.text = when (body.status) {
            2 -> "手慢了，红包已抢完"
            3 -> "该红包已过期"
            else -> if (body.message.isNullOrEmpty()) activity.getString(R.string.rl_red_packet_words_default) else body.message
        }
        // For example, state 2 hides the open button and shows the look link, while the sender of
        // a state-1 packet sees both.
        binding.mRedPackeOpenIV.visibility = if (body.status == 1) View.VISIBLE else View.GONE
        binding.redPacketPopLook.visibility =
            if (body.status != 1 || messageInfo.isSelf) View.VISIBLE else View.GONE
    }

    private fun open(view: View) {
        // Disabled until a reply arrives so a double tap sends one open request; every reply path
        // turns it on again.
        view.isEnabled = false
        viewModel.openRedPacket(body.id, object : ResponseCallback<OpenRedPacket?>(activity) {
            override fun onFailure(code: Int, msg: String) {
                view.isEnabled = true
                if (msg.isNotBlank()) ToastUtils.showShort(msg)
            }

            override fun onSuccessful(response: GamResponse<OpenRedPacket?>) {
                view.isEnabled = true
                when (response.resultCode) {
                    0 -> {
                        body.snatchedAmount = response.data?.redPacketRecord?.amount ?: 0
                        body.isGet = true
                        updateMessageStatus()
                        openDetailPage()
                        return
                    }
                    // These codes leave the packet unopened but mark it as state 2 or 3, which
                    // bind then shows as all taken or expired, with no open button.
                    2012, 2014 -> body.status = 2
                    2015 -> body.status = 3
                    else -> {
                        // Any other code leaves body unchanged and shows only the server's text.
                        if (!response.resultInfo.isNullOrBlank()) ToastUtils.showShort(response.resultInfo)
                        return
                    }
                }
                updateMessageStatus()
                bind()
            }
        })
    }

    /** Writes the body into the message's local data (nothing without an IM message). */
    private fun updateMessageStatus() {
        // In that case onDismiss is skipped too.
        val timMessage = messageInfo.timMessage ?: return
        timMessage.setLocalCustomData(GsonUtils.toJson(body))
        onDismiss?.invoke()
    }

    private fun openDetailPage() {
        activity.startActivity(
            Intent(activity, RedPacketDetailActivity::class.java).putExtra("redpacketinfo", GsonUtils.toJson(body))
        )
        // Also called from show() before the dialog was ever shown, where dismiss does nothing.
        dismiss()
    }
}

/*
 * Shows a group-buy dialog with a countdown that ticks once a second toward the expireTime from
 * GroupBuyStore. Its jump button opens the stored jumpUrl in WebActivity. The timer is built in
 * initView and cancelled in onDismiss. When it runs out, it dismisses this dialog and calls
 * GroupBuyFloatManager.dismiss. Each dismissal re-enables group-buy in the store and attaches the
 * float ball to the host activity.
 */
package com.zy.gamapp.ui.chat.chat

import android.os.Bundle
import android.os.CountDownTimer
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.faceunity.nama.dialog.BaseDialogFragment
import com.zy.gamapp.base.click
import com.zy.gamapp.databinding.DialogFragmentGroupBuyBinding
import com.zy.gamapp.ui.mine.web.WebActivity

class GroupBuyDialogFragment : BaseDialogFragment<DialogFragmentGroupBuyBinding>() {

    private var countdownTimer: CountDownTimer? = null

    companion object {
        fun newInstance(): GroupBuyDialogFragment {
            val args = Bundle()

            val fragment = GroupBuyDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createDialogView(
        inflater: LayoutInflater?,
        container: ViewGroup?
    ): View? {
        myBinding = DialogFragmentGroupBuyBinding.inflate(inflater!!, container, false)
        return myBinding.root
    }

    override fun initView(view: View?) {
        myBinding.ivClose.click { dismiss() }
        myBinding.tvJump.click {
            // WebActivity is started only when jumpUrl is non-null and non-empty, with an empty
            // string as the third argument.
            val url = GroupBuyStore.getGroupBuyData()?.jumpUrl
            if (!url.isNullOrEmpty()) {
                WebActivity.start(context, GroupBuyStore.getGroupBuyData()?.jumpUrl, "")
            }
        }

        // With no stored data, expireTime counts as 0, which gives a large negative remainder.
        // CountDownTimer then calls onFinish as soon as it starts, just as it does for any expiry
        // already past.
        val remainingMillis =
            (GroupBuyStore.getGroupBuyData()?.expireTime ?: 0L) - System.currentTimeMillis()
        countdownTimer = object : CountDownTimer(remainingMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val totalSeconds = millisUntilFinished / 1000
                myBinding.tvTime.text = formatCountdown(totalSeconds)
            }

            override fun onFinish() {
                dismiss()
                GroupBuyFloatManager.dismiss()
            }
        }
        countdownTimer?.start()
    }


    /**
     * Seconds are split into hours, minutes and seconds, and hours are not capped at 24. For
     * example, 3725 gives 01:02:05 followed by the fixed suffix.
     */
    fun formatCountdown(totalSeconds: Long): String {
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d:%02d后失效", hours, minutes, seconds)
    }

    /**
     * Cancelling here stops any later tick or onFinish from touching the binding. requireActivity
     * throws if the fragment is already detached.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        countdownTimer?.cancel()
        countdownTimer = null
        GroupBuyStore.setGroupBuyEnabled(true)
        GroupBuyFloatManager.attachFloatBall(requireActivity())
    }
}

package com.zy.gamapp.ui.mine.giftwall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/** A gift's details, opened from a chat's gift-detail link (its query names the gift and both users). */
class GiftDetailInChatDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        return TextView(inflater.context).apply { text = "礼物 ${args.getInt("giftId")}" }
    }

    companion object {
        /** What a chat link contains when it opens a gift's details. */
        val linkKey: String = "gift_detail"

        fun newInstance(giftId: Int, sendUserId: String?, isGroupChat: Boolean, familyId: String?, acceptUserId: String?, roomType: String?) =
            GiftDetailInChatDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("giftId", giftId)
                    putString("sendUserId", sendUserId)
                    putBoolean("isGroupChat", isGroupChat)
                    putString("familyId", familyId)
                    putString("acceptUserId", acceptUserId)
                    putString("roomType", roomType)
                }
            }
    }
}

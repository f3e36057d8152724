/*
 * Binds each ConversationTopMsgBean to an item_top_msg row by loading a circular avatar, setting
 * the name, toggling an online marker and choosing a coloured badge from the item's type. Whether
 * the marker shows also depends on ConversationCommonHolder.userInvisible, which is shared state
 * held outside the adapter.
 */
package com.zy.gamapp.ui.chat.conversationfragment

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.modules.bean.ConversationTopMsgBean
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationCommonHolder
import com.zy.gamapp.R
import com.zy.gamapp.utils.GlideImageLoader

class ConversationTopMsgAdapter : BaseQuickAdapter<ConversationTopMsgBean, BaseViewHolder>(R.layout.item_top_msg) {
    override fun convert(holder: BaseViewHolder, item: ConversationTopMsgBean) {
        val view = holder.getView<ImageView>(R.id.ivMsgAvatar)
        GlideImageLoader.loadCircleAvatar(holder.itemView, view, item.userAvatar)
        // Online users show at most 4 characters of their name
        val userName: String = if (!item.online) {
            item.msgUserName
        } else {
            if (item.msgUserName.length > 4) {
                // For example, a six-character name shows as its first four characters followed by
                // "...". A name of exactly four characters is kept whole.
                item.msgUserName.substring(0,4)+"..."
            } else {
                item.msgUserName
            }
        }
        holder.setText(R.id.tvName, userName)
        // Users in userInvisible never show the online marker, even when item.online is true. For
        // other users the marker shows only while they are online.
        if (ConversationCommonHolder.userInvisible.contains(item.msgUserId)) {
            holder.setGone(R.id.tvOnline, true)
        } else {
            holder.setGone(R.id.tvOnline, !item.online)
        }
        // Types 1 to 3 each set their own text and background and make the badge visible. Type 4
        // clears the badge and hides it. Any other value changes nothing, so a recycled row keeps
        // whatever badge it last displayed.
        when (item.type) {
            1 -> {
                holder.setText(R.id.tvType, "待回复")
                holder.setBackgroundResource(R.id.tvType, R.drawable.zentetec_bg_top_msg_reply)
                holder.setVisible(R.id.tvType, true)
            }
            2 -> {
                holder.setText(R.id.tvType, "新朋友")
                holder.setBackgroundResource(R.id.tvType, R.drawable.zentetec_bg_top_msg_friends)
                holder.setVisible(R.id.tvType, true)
            }
            3 -> {
                holder.setText(R.id.tvType, "密友")
                holder.setBackgroundResource(R.id.tvType, R.drawable.zentetec_bg_top_msg_chum)
                holder.setVisible(R.id.tvType, true)
            }
            4 -> {
                holder.setText(R.id.tvType, "")
                holder.setBackgroundResource(R.id.tvType, 0)
                holder.setVisible(R.id.tvType, false)
            }
        }
    }
}

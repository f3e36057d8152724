/*
 * Binds each Record of a packet's grabs into a row, and LoadMoreModule lets the host append later
 * pages; taps on the avatar go to the host's child-click listener.
 */
package com.zy.gamapp.redpackage

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zy.gamapp.R
import com.zy.gamapp.family.Record
import com.zy.gamapp.utils.GlideKtxUtils

/** The grabs of a red packet: avatar, name and amount, a page at a time. */
class RedPacketDetailAdapter :
    BaseQuickAdapter<Record, BaseViewHolder>(R.layout.rl_item_redpacket_detail), LoadMoreModule {
    init {
        addChildClickViewIds(R.id.rl_red_packet_detail_snatched_list_item_avatar)
    }

    override fun convert(holder: BaseViewHolder, item: Record) {
        // A null avatar url or name is bound as an empty string.
        GlideKtxUtils.loadImage(
            holder.itemView, item.headImgUrl ?: "",
            holder.getView<ImageView>(R.id.rl_red_packet_detail_snatched_list_item_avatar)
        )
        holder.setText(R.id.rl_red_packet_detail_snatched_list_item_name, item.nickName ?: "")
        // An amount of 50 shows as "50钻石".
        holder.setText(R.id.rl_red_packet_detail_snatched_list_item_amount, "${item.amount}钻石")
    }
}

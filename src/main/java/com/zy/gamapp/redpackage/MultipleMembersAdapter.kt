/*
 * Two list adapters for the member picker bind FamilyMemberListItem rows: one a full row with
 * avatar, name and tick, the other an avatar only. Neither handles taps itself. Each registers a
 * view as a child-click view, so the host's child-click listener does the work. Selection lives on
 * the item's isSelected flag, which convert only reads.
 */
package com.zy.gamapp.redpackage

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zy.gamapp.R
import com.zy.gamapp.family.FamilyMemberListItem
import com.zy.gamapp.utils.GlideKtxUtils

/** The member picker's list: selectMode 1 picks one member, 2 ticks several (the tick shows). */
class MultipleMembersAdapter :
    BaseQuickAdapter<FamilyMemberListItem, BaseViewHolder>(R.layout.rl_item_member_select) {
    /**
     * Read only in convert, so a change shows only after the rows are bound again.
     */
    var selectMode = 1

    init {
        addChildClickViewIds(R.id.memberItem)
    }

    override fun convert(holder: BaseViewHolder, item: FamilyMemberListItem) {
        GlideKtxUtils.loadImage(holder.itemView, item.userBase.headImgUrl, holder.getView<ImageView>(R.id.memberAvatar))
        holder.setText(R.id.memberName, if (item.isMystery) "神秘人" else item.userBase.nickName)
        holder.setGone(R.id.memberCheck, selectMode != 2)
        holder.getView<ImageView>(R.id.memberCheck).isSelected = item.isSelected
    }
}

/** The strip of picked members' avatars above the list; tapping one takes it out. */
class SubMemberAdapter :
    BaseQuickAdapter<FamilyMemberListItem, BaseViewHolder>(R.layout.rl_item_member_avatar) {
    init {
        addChildClickViewIds(R.id.memberAvatar)
    }

    override fun convert(holder: BaseViewHolder, item: FamilyMemberListItem) {
        GlideKtxUtils.loadImage(holder.itemView, item.userBase.headImgUrl, holder.getView<ImageView>(R.id.memberAvatar))
    }
}

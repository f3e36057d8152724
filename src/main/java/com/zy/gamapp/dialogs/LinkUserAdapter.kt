package com.zy.gamapp.dialogs

import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zy.gamapp.R
import com.zy.gamapp.ui.live.bean.LinkUser
import com.zy.gamapp.utils.GlideImageLoader

/**
 * Type 1 is a section header; 2 applicants, 3 invitable viewers, 4 viewers already on mic. Types
 * come from LinkUserDialog.buildUserLists.
 */
class LinkUserAdapter :
    BaseDelegateMultiAdapter<LinkUser, BaseViewHolder>() {

    init {
        setMultiTypeDelegate(LinkUserTypeDelegate())
        multiTypeDelegate?.addItemType(1, R.layout.item_link_user_title)
            ?.addItemType(2, R.layout.item_link_user)
            ?.addItemType(3, R.layout.item_link_user)
            ?.addItemType(4, R.layout.item_link_user)
        // Without registering these ids the dialog's item-child click listener never fires for the
        // button or mute icon.
        addChildClickViewIds(
            R.id.tvLink,
            R.id.ivLinkMute
        ) // 注册子控件点击事件

    }

    override fun convert(
        holder: BaseViewHolder,
        item: LinkUser
    ) {
        when (holder.itemViewType) {
            1 -> {
                holder.setText(R.id.tvTitle, item.showContent)
            }

            2 -> {
                holder.setText(R.id.tvName, item.nickName)
                holder.setText(R.id.tvLink, "接通")
                holder.setText(R.id.tvLoveNum, item.contValue)
                GlideImageLoader.loadCircleAvatar(
                    holder.itemView,
                    holder.getView(R.id.ivHead),
                    item.headImg
                )
                GlideImageLoader.loadWithoutTransform(
                    holder.itemView,
                    holder.getView(R.id.ivLevel),
                    item.getRichLevelUri()
                )
            }

            3 -> {
                holder.setText(R.id.tvName, item.nickName)
                holder.setText(R.id.tvLink, "邀请")
                holder.setText(R.id.tvLoveNum, item.contValue)
                GlideImageLoader.loadCircleAvatar(
                    holder.itemView,
                    holder.getView(R.id.ivHead),
                    item.headImg
                )
                GlideImageLoader.loadWithoutTransform(
                    holder.itemView,
                    holder.getView(R.id.ivLevel),
                    item.getRichLevelUri()
                )
            }

            4 -> {
                holder.setText(R.id.tvName, item.nickName)
                holder.setText(R.id.tvLink, "断开连接")
                holder.setText(R.id.tvLoveNum, item.contValue)
                // Holders are pooled per view type, so this icon, shown only here, never appears
                // on recycled type 2 or 3 rows.
                holder.setVisible(R.id.ivLinkMute, true)
                if (item.isMicEnabled) {
                    holder.setImageResource(
                        R.id.ivLinkMute,
                        R.drawable.zentetec_link_audio_open
                    )
                } else {
                    holder.setImageResource(
                        R.id.ivLinkMute,
                        R.drawable.zentetec_link_audio_mute
                    )
                }
                GlideImageLoader.loadCircleAvatar(
                    holder.itemView,
                    holder.getView(R.id.ivHead),
                    item.headImg
                )
                GlideImageLoader.loadWithoutTransform(
                    holder.itemView,
                    holder.getView(R.id.ivLevel),
                    item.getRichLevelUri()
                )
            }
        }
    }
}

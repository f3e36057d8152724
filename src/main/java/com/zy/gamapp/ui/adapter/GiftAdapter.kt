/*
 * Binds each gift to a grid cell that shows its title, its diamond count as the price, and its
 * static image.
 */
package com.zy.gamapp.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zy.gamapp.R
import com.zy.gamapp.model.responseBean.GiftListBean

/** One page of the gift grid: picture, name and price of each gift. */
class GiftAdapter : BaseQuickAdapter<GiftListBean, BaseViewHolder>(R.layout.item_party_gift) {
    override fun convert(holder: BaseViewHolder, item: GiftListBean) {
        holder.setText(R.id.tvGiftName, item.title)
        // The diamond value is turned into text with toString, so no grouping or unit is added.
        holder.setText(R.id.tvGiftPrice, item.diamond.toString())
        // Glide is tied to the adapter's context rather than to the cell view.
        Glide.with(context).load(item.staticImgUrl).into(holder.getView<ImageView>(R.id.tvGift))
    }
}

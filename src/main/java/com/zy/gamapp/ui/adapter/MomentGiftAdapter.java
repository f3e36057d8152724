/*
 * Binds each gift a moment received to a row of the giver's circular avatar, the giver's nickname
 * and a gift line.
 */
package com.zy.gamapp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.DynamicDetailResponse;
import com.zy.gamapp.utils.GlideImageLoader;

/** The gifts a moment received (the comment dialog's gifts tab): giver and gift. */
public class MomentGiftAdapter extends BaseQuickAdapter<DynamicDetailResponse.MomentGift, BaseViewHolder> {
    public MomentGiftAdapter() {
        super(R.layout.item_moment_gift);
    }

    @Override
    protected void convert(BaseViewHolder holder, DynamicDetailResponse.MomentGift item) {
        GlideImageLoader.loadCircleAvatar(holder.itemView, holder.getView(R.id.user_head_img), item.getFromHeadImgUrl());
        holder.setText(R.id.nickname_tv, item.getFromNickName());
        // Joins the name and count with " x"; a gift named Rose with count 3 shows as Rose x3.
        holder.setText(R.id.gift_tv, item.getGiftName() + " x" + item.getGiftNum());
    }
}

/*
 * Binds each user who liked a moment to a row of circular avatar and nickname; LoadMoreModule lets
 * the host append further pages as the list scrolls.
 */
package com.zy.gamapp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.DynamicDetailResponse;
import com.zy.gamapp.utils.GlideImageLoader;

/** The users who liked a moment (the comment dialog's likes tab), one page at a time. */
public class GiveLikeAdapter extends BaseQuickAdapter<DynamicDetailResponse.MomentLike, BaseViewHolder> implements LoadMoreModule {
    public GiveLikeAdapter() {
        super(R.layout.item_like_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, DynamicDetailResponse.MomentLike item) {
        // The avatar goes through GlideImageLoader's circular loader, with the row view as the
        // load's lifecycle target.
        GlideImageLoader.loadCircleAvatar(holder.itemView, holder.getView(R.id.user_head_img), item.getHeadImgUrl());
        holder.setText(R.id.nickname_tv, item.getNickName());
    }
}

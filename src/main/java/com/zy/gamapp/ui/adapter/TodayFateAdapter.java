/*
 * Binds each user to a cell of avatar, nickname and a select marker that follows the user's
 * isSelect flag. The protected constructor lets a subclass reuse this binding with another layout
 * that has the same view ids.
 */
package com.zy.gamapp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.UserFateResponse;
import com.zy.gamapp.utils.GlideImageLoader;

/** Today's picks: each user's avatar and name, ticked while the user is selected. */
public class TodayFateAdapter extends BaseQuickAdapter<UserFateResponse.UserFate, BaseViewHolder> {

    public TodayFateAdapter() {
        this(R.layout.item_today_fate);
    }

    protected TodayFateAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, UserFateResponse.UserFate item) {
        GlideImageLoader.loadPlaceholderImage(holder.itemView, (ImageView) holder.getView(R.id.iv_head), item.getHeadImgUrl());
        holder.setText(R.id.tv_name, item.getNickName());
        // Set on every bind, so a recycled cell never keeps the previous user's mark.
        holder.getView(R.id.iv_select).setSelected(item.isSelect());
    }
}

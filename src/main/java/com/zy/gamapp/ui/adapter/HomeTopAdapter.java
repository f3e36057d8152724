/*
 * Binds each HomeTop entry to a tile, loading both the background and the icon through
 * GlideImageLoader's placeholder loader and setting the name and description text.
 */
package com.zy.gamapp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.model.HomeTop;
import com.zy.gamapp.utils.GlideImageLoader;

/** The home top's entry tiles: each one's background, icon, name and description. */
public class HomeTopAdapter extends BaseQuickAdapter<HomeTop, BaseViewHolder> {

    public HomeTopAdapter() {
        super(R.layout.item_home_top_entry);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeTop item) {
        // Both images use the row view as the load's target, so loads for a recycled tile follow
        // the same view.
        GlideImageLoader.loadPlaceholderImage(holder.itemView, (ImageView) holder.getView(R.id.iv_top_back), item.getBackImg());
        GlideImageLoader.loadPlaceholderImage(holder.itemView, (ImageView) holder.getView(R.id.iv_top_icon), item.getIcon());
        holder.setText(R.id.tv_top_name, item.getName());
        holder.setText(R.id.tv_top_dsp, item.getDsp());
    }
}

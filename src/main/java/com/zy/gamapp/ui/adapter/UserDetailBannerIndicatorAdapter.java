/*
 * Shows a thumbnail for each banner photo and marks the one at the stored position as selected.
 * setPosition refreshes every row, so the mark moves as the banner pages.
 */
package com.zy.gamapp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.dynamic.PhotoInfo;

/** The thumbnails under a profile's photo banner; the banner's current page is marked selected. */
public class UserDetailBannerIndicatorAdapter extends BaseQuickAdapter<PhotoInfo, BaseViewHolder> {
    /**
     * Starts at 0, so the first thumbnail is marked before any page change.
     */
    private int position;

    public UserDetailBannerIndicatorAdapter() {
        super(R.layout.item_user_detail_indicator);
    }

    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PhotoInfo item) {
        ImageView image = holder.getView(R.id.image);
        Glide.with(image).load(item.getUrl()).into(image);
        // The bound row's layout position is compared with the stored position.
        holder.itemView.setSelected(holder.getLayoutPosition() == position);
    }
}

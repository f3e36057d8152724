/*
 * Binds each donor's name, avatar and gift count; the complete flag, read on each bind, adds a
 * completed label to every count.
 */
package com.zy.gamapp.ui.live.adapter;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.LiveWishGiftResponse;

/** The viewers who helped a wish gift, with how many gifts each sent; tapping an avatar opens that viewer. */
public class LiveDonorAdapter extends BaseQuickAdapter<LiveWishGiftResponse.WishDonor, BaseViewHolder> implements LoadMoreModule {
    /**
     * Set by the host; the setter doesn't notify, so rows change on their next bind.
     */
    private boolean complete;

    public LiveDonorAdapter() {
        super(R.layout.item_live_donor);
        addChildClickViewIds(R.id.ivHead);
    }

    public void setComplete(boolean complete) { this.complete = complete; }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LiveWishGiftResponse.WishDonor item) {
        holder.setText(R.id.tvName, item.getNickName());
        // For giftNum 3 this shows "已完成 x3" when complete and "x3" otherwise.
        holder.setText(R.id.tvNum, (complete ? "已完成 " : "") + "x" + item.getGiftNum());
        Glide.with(getContext()).load(item.getAvatar()).into((android.widget.ImageView) holder.getView(R.id.ivHead));
    }
}

package com.zy.gamapp.ui.live.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.LiveWishGiftResponse;

/**
 * The wish cards of a live room. settingType: 0 viewing, 1 creating, 2 editing, 3 the anchor
 * viewing a published wish. An empty slot (giftId 0) offers "add" while creating or editing; a
 * filled one shows its gift, progress and thank-you text, a delete icon while editing, and a help
 * button for viewers.
 */
public class WishGiftAdapter extends BaseQuickAdapter<LiveWishGiftResponse.LiveWishGiftRecordDto, BaseViewHolder> {
    private boolean anchor;
    private int settingType;

    public WishGiftAdapter() {
        super(R.layout.item_wish_gift);
        addChildClickViewIds(R.id.btnDonor, R.id.flAdd, R.id.itemView, R.id.ivDelete, R.id.tvTitle, R.id.tvAddTitle);
    }

    public void setAnchor(boolean anchor) { this.anchor = anchor; }

    public void setSettingType(int settingType) { this.settingType = settingType; }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LiveWishGiftResponse.LiveWishGiftRecordDto item) {
        boolean editing = settingType == 1 || settingType == 2;
        boolean empty = item.getGiftId() == 0;
        holder.setGone(R.id.flAdd, !(editing && empty));
        holder.setGone(R.id.ivGift, empty);
        holder.setText(R.id.tvGiftName, empty ? "" : item.getGiftTitle());
        holder.setText(R.id.tvProgress, empty ? "" : item.getUsedNum() + "/" + item.getInitNum());
        holder.setGone(R.id.ivDelete, !(editing && !empty));
        boolean hasThanks = !TextUtils.isEmpty(item.getThankContent());
        holder.setText(R.id.tvTitle, hasThanks ? item.getThankContent() : "");
        holder.setGone(R.id.tvTitle, !hasThanks);
        holder.setGone(R.id.tvAddTitle, !(editing && !hasThanks));
        holder.setGone(R.id.btnDonor, anchor || settingType != 0 || empty || item.getUsedNum() >= item.getInitNum());
        if (!empty) {
            Glide.with(getContext()).load(item.getGiftStaticImgUrl()).into((android.widget.ImageView) holder.getView(R.id.ivGift));
        }
    }
}

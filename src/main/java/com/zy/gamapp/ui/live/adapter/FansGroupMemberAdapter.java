/*
 * Binds each member's name, "Lv." level and avatar, and lets two host-set flags shape every row.
 * convert reads the flags on each bind; the setters don't notify, so a change shows only after the
 * host refreshes the list.
 */
package com.zy.gamapp.ui.live.adapter;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.FansGroupMemberResponse;

/**
 * Fans group members with their level. The anchor sees a remind button on members whose badge is
 * out (status 2); the unlit list shows every badge greyed.
 */
public class FansGroupMemberAdapter extends BaseQuickAdapter<FansGroupMemberResponse.MemberBean, BaseViewHolder> implements LoadMoreModule {
    private boolean selfAnchor;
    private boolean extinguishedMode;

    public FansGroupMemberAdapter() {
        super(R.layout.item_fans_group_member);
        // Avatar and remind-button taps both reach the child-click listener.
        addChildClickViewIds(R.id.ivIcon, R.id.tvStatus);
    }

    public void setSelfAnchor(boolean selfAnchor) { this.selfAnchor = selfAnchor; }

    public void setExtinguishedMode(boolean extinguishedMode) { this.extinguishedMode = extinguishedMode; }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FansGroupMemberResponse.MemberBean item) {
        holder.setText(R.id.tvName, item.getNickName());
        holder.setText(R.id.tvLevel, "Lv." + item.getLevel());
        // Disabling the level text in the unlit list is what lets the layout draw it greyed.
        holder.getView(R.id.tvLevel).setEnabled(!extinguishedMode);
        // Shown only when both hold: with selfAnchor true, status 2 shows the button and status 1
        // hides it; a viewer never sees it.
        holder.setGone(R.id.tvStatus, !(selfAnchor && item.getStatus() == 2));
        // The placeholder fills the avatar while the image loads.
        Glide.with(getContext()).load(item.getAvatar()).placeholder(R.drawable.ld_icon)
                .into((android.widget.ImageView) holder.getView(R.id.ivIcon));
    }
}

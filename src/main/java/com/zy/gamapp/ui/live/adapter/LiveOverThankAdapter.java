/*
 * The full bind draws name, avatar and check; the payload bind redraws only the check, so the host
 * can refresh a row with a payload after a viewer is checked or thanked without reloading the
 * avatar.
 */
package com.zy.gamapp.ui.live.adapter;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.live.bean.LiveThankResponse;

import java.util.List;

/** The show's viewers with a check mark each (greyed once thanked); the avatar opens the viewer. */
public class LiveOverThankAdapter extends BaseQuickAdapter<LiveThankResponse.Audience, BaseViewHolder> {

    public LiveOverThankAdapter() {
        super(R.layout.item_live_over_thank);
        // Check-mark and avatar taps both go to the child-click listener, which tells them apart
        // by view id.
        addChildClickViewIds(R.id.ivCheck, R.id.ivHead);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LiveThankResponse.Audience item) {
        holder.setText(R.id.tvName, item.getNickName());
        Glide.with(getContext()).load(item.getAvatar()).placeholder(R.drawable.ld_icon)
                .into((android.widget.ImageView) holder.getView(R.id.ivHead));
        bindCheck(holder, item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LiveThankResponse.Audience item, @NonNull List<?> payloads) {
        // Any payload takes this path; name and avatar keep what the last full bind drew.
        bindCheck(holder, item);
    }

    private void bindCheck(BaseViewHolder holder, LiveThankResponse.Audience item) {
        // Selected follows isCheck; enabled is false once isSend is true, which the layout draws
        // greyed.
        holder.getView(R.id.ivCheck).setSelected(item.isCheck());
        holder.getView(R.id.ivCheck).setEnabled(!item.isSend());
    }
}

package com.zy.gamapp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.SignInResponse;

/**
 * The mine page's row of seven sign-in days: the first signedDays days are marked signed, and the
 * day after them is marked as today's while a sign-in is pending.
 */
public class MineSignInAdapter extends BaseQuickAdapter<SignInResponse.DaySignTasksBean, BaseViewHolder> {
    private int signedDays;
    private boolean hasPendingSign;

    public MineSignInAdapter() {
        super(R.layout.item_mine_sign_in);
    }

    public void setSignedDays(int signedDays) {
        this.signedDays = signedDays;
    }

    public void setHasPendingSign(boolean hasPendingSign) {
        this.hasPendingSign = hasPendingSign;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SignInResponse.DaySignTasksBean item) {
        int position = getItemPosition(item);
        holder.setText(R.id.sign_day_name_tv, item.getTaskName());
        Glide.with(holder.itemView).load(item.getTaskIcon()).into((ImageView) holder.getView(R.id.sign_day_icon_iv));
        holder.itemView.setSelected(position < signedDays);
        holder.itemView.setActivated(hasPendingSign && position == signedDays);
    }
}

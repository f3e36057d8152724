/*
 * Binds each gift bag member to a row, setting the member's name and loading its image URL into
 * the row's icon with Glide.
 */
package com.zy.gamapp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.RechargeResponse;

/** The items of the limited recharge offer's gift bag: picture and name. */
public class ChatRechargeBagAdapter extends BaseQuickAdapter<RechargeResponse.GiftBagMember, BaseViewHolder> {
    public ChatRechargeBagAdapter() {
        super(R.layout.item_first_recharge_gift);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RechargeResponse.GiftBagMember item) {
        holder.setText(R.id.gift_member_name_tv, item.getName());
        // Glide is tied to the icon view, so a new load into a recycled row replaces the request
        // left from its previous item.
        ImageView icon = holder.getView(R.id.gift_member_iv);
        Glide.with(icon).load(item.getImgUrl()).into(icon);
    }
}

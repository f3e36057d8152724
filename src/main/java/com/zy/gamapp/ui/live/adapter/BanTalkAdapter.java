/*
 * Binds each banned user to a row with the name and a circle-cropped avatar; taps on the lift-ban
 * button reach the host as child clicks carrying the row's position.
 */
package com.zy.gamapp.ui.live.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.LiveRoomResponse;

/** Rows of the ban list: avatar, name and the lift-ban button (a child click). */
public class BanTalkAdapter extends BaseQuickAdapter<LiveRoomResponse.BanTalk, BaseViewHolder> implements LoadMoreModule {

    public BanTalkAdapter() {
        super(R.layout.showlive_item_ban_talk);
        // Registering the button sends its taps to the child-click listener instead of the row's
        // item click.
        addChildClickViewIds(R.id.tvCancelBan);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LiveRoomResponse.BanTalk item) {
        holder.setText(R.id.tvName, item.getNickName());
        // Glide is tied to the row's view, so the load follows that view's lifecycle.
        Glide.with(holder.itemView).load(item.getHeadImgUrl()).circleCrop().into((ImageView) holder.getView(R.id.ivHead));
    }
}

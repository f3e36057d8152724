/*
 * Binds each user from the target-users response into a list row with avatar, nickname, online
 * badge and a like icon. Full binds fill every view, while a payload bind from notifyItemChanged
 * redraws only the like icon.
 */
package com.zy.gamapp.ui.mine.wholikeme;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.GetTargetUsersResponse;
import com.zy.gamapp.utils.GlideImageLoader;

import java.util.List;

import annotations.NonNull2;

public class WhoLikeAdapter extends BaseQuickAdapter<GetTargetUsersResponse.UserListBean, BaseViewHolder> {
    public WhoLikeAdapter() {
        // Registering iv_like routes its taps to the adapter's child click listener instead of the
        // row click listener.
        super(R.layout.item_like_list);
        //单个视图的点击
        addChildClickViewIds(R.id.iv_like);
    }

    @Override
    public void convert(@NonNull2 BaseViewHolder helper, GetTargetUsersResponse.UserListBean item, @NonNull2 List<?> payloads) {
        // On a payload update only the icon changes, so the avatar load and nickname are skipped.
        super.convert(helper, item, payloads);
        if (item.isMyLike()) {
            helper.setImageResource(R.id.iv_like,R.mipmap.zentetec_ic_who_liked);
        } else {
            helper.setImageResource(R.id.iv_like,R.mipmap.zentetec_ic_who_like);
        }
    }

    @Override
    public void convert(@NonNull2 BaseViewHolder helper, GetTargetUsersResponse.UserListBean item) {
        GlideImageLoader.loadPlaceholderImage(helper.itemView,
                helper.getView(R.id.user_head_img),
                item.getHeadImgUrl());
        helper.setText(R.id.nickname_tv, item.getNickName());
        if (item.isMyLike()) {
            helper.setImageResource(R.id.iv_like,R.mipmap.zentetec_ic_who_liked);
        } else {
            helper.setImageResource(R.id.iv_like,R.mipmap.zentetec_ic_who_like);
        }
        // Only the value 1 shows the badge; any other value hides it.
        if (item.getOnLine()==1){
            helper.setVisible(R.id.ivOnline,true);
        }else {
            helper.setVisible(R.id.ivOnline,false);
        }
    }
}

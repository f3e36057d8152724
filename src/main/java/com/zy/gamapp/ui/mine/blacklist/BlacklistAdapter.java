/*
 * Binds each blocked user to a row that shows the avatar, the nickname and a "拉黑时间：" label with
 * the date formatted by dateFormat. Both constructors register the remove button as a child click
 * view, so taps on it go to the activity's child click listener. Implementing LoadMoreModule and
 * addLoadMoreModule gives the adapter the paging footer that getLoadMoreModule returns.
 */
package com.zy.gamapp.ui.mine.blacklist;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.GetTargetUsersResponse;
import com.zy.gamapp.utils.DateUtils2;
import com.zy.gamapp.utils.GlideImageLoader;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

import annotations.NonNull2;

/**
 * 黑名单列表适配器
 */
public class BlacklistAdapter extends BaseQuickAdapter<GetTargetUsersResponse.UserListBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Default date pattern. setDateFormat replaces it, which changes only the rows bound after the
     * call.
     */
    public String dateFormat="yyyy-MM-dd";

    public BlacklistAdapter() {
        super(R.layout.item_blacklist_layout);
        addChildClickViewIds(R.id.remove_btn);
    }

    public BlacklistAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.remove_btn);
    }
    public void setDateFormat(String format){
        dateFormat=format;
    }
    @Override
    public void convert(@NonNull2 BaseViewHolder holder, GetTargetUsersResponse.UserListBean item) {
        // 加载头像
        GlideImageLoader.loadCircleAvatar(holder.itemView,holder.getView(R.id.head_img),item.getHeadImgUrl());
         // The timestamp is formatted again each time a row is bound, so it always uses the
         // current dateFormat.
         String ts = DateUtils2.formatMillisCustom(item.getCreateDate(),dateFormat);
        holder.setText(R.id.nickname_tv, item.getNickName())
                .setText(R.id.create_time_tv, "拉黑时间：" +ts);


    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        return new BaseLoadMoreModule(adapter);
    }
}

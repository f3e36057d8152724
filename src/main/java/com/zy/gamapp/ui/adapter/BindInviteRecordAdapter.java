package com.zy.gamapp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.InviteBindRecordResponse;

/** Rows of the invite binding records: who bound the code and when; pages load as it scrolls. */
public class BindInviteRecordAdapter extends BaseQuickAdapter<InviteBindRecordResponse.Record, BaseViewHolder>
        implements LoadMoreModule {
    public BindInviteRecordAdapter() {
        super(R.layout.item_bind_invite_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, InviteBindRecordResponse.Record item) {
        holder.setText(R.id.tv_nick_name, item.getNickName());
        holder.setText(R.id.tv_bind_time, item.getBindTime());
    }
}

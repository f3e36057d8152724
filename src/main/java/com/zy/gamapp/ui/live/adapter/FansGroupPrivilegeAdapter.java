/*
 * Fills each privilege row with its name over its content text; it keeps no state and registers no
 * child clicks.
 */
package com.zy.gamapp.ui.live.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.FansGroupTaskResponse;

/** The privileges a fans group member has, name over description. */
public class FansGroupPrivilegeAdapter extends BaseQuickAdapter<FansGroupTaskResponse.PrivilegeBean, BaseViewHolder> {

    public FansGroupPrivilegeAdapter() {
        super(R.layout.item_fans_privilege);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FansGroupTaskResponse.PrivilegeBean item) {
        holder.setText(R.id.tvName, item.getName());
        // The content line is the privilege's description.
        holder.setText(R.id.tvContent, item.getContent());
    }
}

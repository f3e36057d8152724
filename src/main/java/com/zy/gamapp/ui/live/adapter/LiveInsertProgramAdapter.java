package com.zy.gamapp.ui.live.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.live.bean.PlayBill;

/** The programmes the anchor is adding or renaming; each row has a remove icon. */
public class LiveInsertProgramAdapter extends BaseQuickAdapter<PlayBill, BaseViewHolder> {

    public LiveInsertProgramAdapter() {
        super(R.layout.item_live_insert_program);
        addChildClickViewIds(R.id.ivRemove);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PlayBill item) {
        holder.setText(R.id.tvName, item.getName());
    }
}

package com.zy.gamapp.ui.live.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.live.bean.PlayBill;

/**
 * The playbill's programmes with their expectation values. Viewers get a gift icon per row; the
 * anchor in remove mode gets a check box per row (rows can then be dragged into a new order).
 */
public class LivePlaybillAdapter extends BaseQuickAdapter<PlayBill, BaseViewHolder> implements DraggableModule {
    private boolean editMode;
    private boolean removeMode;

    public LivePlaybillAdapter() {
        super(R.layout.item_live_playbill);
        addChildClickViewIds(R.id.ivGift, R.id.ivSelect);
    }

    public void setEditMode(boolean editMode) { this.editMode = editMode; }

    public void setRemoveMode(boolean removeMode) { this.removeMode = removeMode; }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PlayBill item) {
        holder.setText(R.id.tvName, item.getName());
        holder.setText(R.id.tvExp, String.valueOf(item.getExp()));
        holder.setGone(R.id.ivGift, editMode);
        holder.setGone(R.id.ivSelect, !removeMode);
        holder.getView(R.id.ivSelect).setSelected(item.isSelect());
    }
}

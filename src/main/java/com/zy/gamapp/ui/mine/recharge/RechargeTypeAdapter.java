/*
 * Shows each pay type's name and marks as selected the row whose list position equals the stored
 * index. The index starts at 0, so the first type shows as chosen until setPosition changes it.
 */
package com.zy.gamapp.ui.mine.recharge;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.RechargeResponse;

/** The pay types (Alipay, WeChat) of the recharge page; the one at position is shown chosen. */
public class RechargeTypeAdapter extends BaseQuickAdapter<RechargeResponse.RechargeTypeListBean, BaseViewHolder> {
    private int position;

    public RechargeTypeAdapter() {
        super(R.layout.item_recharge_type);
    }

    /**
     * This only stores the index; rows already on screen keep their old look until the adapter
     * binds them again.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RechargeResponse.RechargeTypeListBean item) {
        holder.setText(R.id.recharge_type_name_tv, item.getName());
        // convert receives no index, so the row's position is looked up from the item itself.
        holder.itemView.setSelected(getItemPosition(item) == position);
    }
}

/*
 * Keeps a private copy of the pack list and one selected index, which the page reads back through
 * getSelectedItem. setData replaces the copy and redraws. Binding fills each row and marks it
 * selected when its position equals selectedPosition. A tap moves selectedPosition to the row's
 * current position, redraws every row so the old pick clears, then reports the pack to the
 * listener. selectedPosition is public, so a caller can also set it directly before the rows are
 * bound.
 */
package com.zy.gamapp.ui.mine.recharge;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.RechargeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The recharge page's grid of diamond packs: amount, price and the first-recharge bonus. One pack
 * is selected at a time (selectedPosition, -1 for none); a tap selects it and tells the listener.
 */
public class RechargeActivityAdapter extends RecyclerView.Adapter<RechargeActivityAdapter.Holder> {
    public interface OnItemSelectListener {
        void onItemSelect(View view, int position, RechargeResponse.RechargeConfigListBean item);
    }

    private final Context context;
    private final List<RechargeResponse.RechargeConfigListBean> data = new ArrayList<>();
    private OnItemSelectListener listener;
    /**
     * setData does not reset this, so an index picked in an earlier list stays until a tap changes
     * it.
     */
    public int selectedPosition = -1;

    public RechargeActivityAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public void setData(List<RechargeResponse.RechargeConfigListBean> items) {
        data.clear();
        // A null list leaves the grid empty instead of failing.
        if (items != null) data.addAll(items);
        notifyDataSetChanged();
    }

    public RechargeResponse.RechargeConfigListBean getSelectedItem() {
        // Both ends are guarded, so -1 or an index past a shorter list gives null, not an
        // exception; for example, selectedPosition 3 with 2 packs returns null.
        return selectedPosition >= 0 && selectedPosition < data.size() ? data.get(selectedPosition) : null;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_recharge_diamond, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        RechargeResponse.RechargeConfigListBean item = data.get(position);
        holder.amount.setText(item.getRechargeAmount() + "钻石");
        holder.price.setText("¥" + item.getRechargePrice());
        // The bonus label shows only when the pack is flagged and its reward text is non-empty; a
        // flag of true with a reward of "" still hides it.
        boolean bonus = item.isFirstRechargeFlag() && !TextUtils.isEmpty(item.getFirstRechargeReward());
        holder.bonus.setText(bonus ? "首充送" + item.getFirstRechargeReward() : "");
        holder.bonus.setVisibility(bonus ? View.VISIBLE : View.GONE);
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not when the row was bound, because rows
            // can move after binding; NO_POSITION means the row is leaving the list, so the tap is
            // dropped.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            selectedPosition = pos;
            // A full redraw, so the previously selected row loses its selected state wherever it
            // is.
            notifyDataSetChanged();
            if (listener != null) listener.onItemSelect(v, pos, data.get(pos));
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView amount;
        final TextView price;
        final TextView bonus;

        Holder(View itemView) {
            super(itemView);
            amount = itemView.findViewById(R.id.recharge_amount_tv);
            price = itemView.findViewById(R.id.recharge_price_tv);
            bonus = itemView.findViewById(R.id.recharge_bonus_tv);
        }
    }
}

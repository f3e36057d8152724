/*
 * Lists report types and highlights the one at the stored data position with accent text and a
 * tinted background.
 */
package com.zy.gamapp.ui.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.ReportResponse;

/** The report types; the row at position (set on a tap) is shown as chosen. */
public class ReportAdapter extends BaseQuickAdapter<ReportResponse.ConfigBean, BaseViewHolder> {
    /**
     * -1 means nothing is chosen, so no row matches.
     */
    private int position = -1;

    public ReportAdapter() {
        super(R.layout.item_report_type);
    }

    public void setPosition(int position) {
        // Stores the value without notifying, so rows show the new choice only when they are bound
        // or refreshed next.
        this.position = position;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ReportResponse.ConfigBean item) {
        // Compares data positions from getItemPosition, so header rows do not shift the match.
        boolean chosen = getItemPosition(item) == position;
        holder.setText(R.id.tv_report_name, item.getReportName());
        holder.setTextColor(R.id.tv_report_name, chosen ? Color.parseColor("#F64383") : Color.parseColor("#333333"));
        holder.itemView.setBackgroundColor(chosen ? Color.parseColor("#FFF0F5") : Color.WHITE);
    }
}

/*
 * Draws each label as a tag whose colors depend on the label's select flag and on the labelType
 * fixed at construction.
 */
package com.zy.gamapp.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.LabelBean;

/** Labels as tags; a selected one is filled in the accent colour of its type (1 mine, 2 liked). */
public class LabelAdapter extends BaseQuickAdapter<LabelBean, BaseViewHolder> {
    /**
     * Set once per adapter: 1 picks one accent color, and any other value picks the other.
     */
    private final int labelType;

    public LabelAdapter(int labelType) {
        super(R.layout.item_mine_label);
        this.labelType = labelType;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LabelBean item) {
        TextView tv = holder.getView(R.id.label_tv);
        tv.setText(item.getLabelName());
        int accent = labelType == 1 ? Color.parseColor("#FF4D88") : Color.parseColor("#57A4FF");
        // Selected tags get white text on the accent color; unselected tags get fixed neutral text
        // and background colors.
        tv.setTextColor(item.isSelect() ? Color.WHITE : Color.parseColor("#141414"));
        tv.setBackgroundColor(item.isSelect() ? accent : Color.parseColor("#F2F2F2"));
    }
}

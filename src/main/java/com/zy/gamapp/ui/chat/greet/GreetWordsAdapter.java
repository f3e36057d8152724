/*
 * Binds word greeting presets into item_greet_word rows. A full bind sets the text, its colour and
 * the check mark, while the payload bind, reached through refreshItem's "check" payload, updates
 * only the mark. refreshItem looks the item up by equality, so an item not in the data does
 * nothing.
 */
package com.zy.gamapp.ui.chat.greet;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.modules.bean.FastMessageBean;
import com.zy.gamapp.R;

import java.util.List;

/** Greeting words, one a row: the text (in the colour set) and a mark on the checked one. */
public class GreetWordsAdapter extends BaseQuickAdapter<FastMessageBean, BaseViewHolder> {
    private int textColor = Color.BLACK;

    public GreetWordsAdapter() {
        super(R.layout.item_greet_word);
    }

    public void setTextColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; rows
        // already bound keep the old colour until rebound.
        textColor = Color.parseColor(color);
    }

    /** Redraws the row of this item. */
    public void refreshItem(FastMessageBean item) {
        int position = getData().indexOf(item);
        if (position >= 0) notifyItemChanged(position, "check");
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FastMessageBean item) {
        holder.setText(R.id.tv_word, item.getMessageContent());
        holder.setTextColor(R.id.tv_word, textColor);
        holder.setVisible(R.id.iv_word_check, item.isCheck());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FastMessageBean item, @NonNull List<?> payloads) {
        holder.setVisible(R.id.iv_word_check, item.isCheck());
    }
}

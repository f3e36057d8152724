/*
 * Binds voice greeting presets into item_greet_audio rows. A full bind sets the name and its
 * colour, then calls the payload bind, which only updates the play button's selected state and the
 * check mark. refreshItem finds the item by equality in the adapter data and sends a "check"
 * payload, so only those two views are redrawn; an item not in the data does nothing.
 */
package com.zy.gamapp.ui.chat.greet;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.modules.bean.FastMessageBean;
import com.zy.gamapp.R;

import java.util.List;

/** Voice greetings: the name, a play button (a child click) showing whether it plays, a mark on the checked one. */
public class GreetAudioAdapter extends BaseQuickAdapter<FastMessageBean, BaseViewHolder> {
    private int textColor = Color.BLACK;

    public GreetAudioAdapter() {
        super(R.layout.item_greet_audio);
        // Registers the play image as a child-click view, so a tap on it goes to the owner's
        // child-click listener.
        addChildClickViewIds(R.id.play_img);
    }

    public void setItemTextColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; the new
        // colour only appears on rows bound after this call.
        textColor = Color.parseColor(color);
    }

    /** Redraws the row of this item. */
    public void refreshItem(FastMessageBean item) {
        int position = getData().indexOf(item);
        if (position >= 0) notifyItemChanged(position, "check");
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FastMessageBean item) {
        holder.setText(R.id.tv_audio_name, item.getMessageName());
        holder.setTextColor(R.id.tv_audio_name, textColor);
        convert(holder, item, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FastMessageBean item, List<?> payloads) {
        holder.getView(R.id.play_img).setSelected(item.isPlay());
        holder.setVisible(R.id.iv_audio_check, item.isCheck());
    }
}

/*
 * Binds each chosen greeting to a chip showing its message name; taps on the chip's delete icon
 * reach the owner as child clicks.
 */
package com.zy.gamapp.ui.chat.greet;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.modules.bean.FastMessageBean;
import com.zy.gamapp.R;

/** The chosen greetings as chips: the name and a remove button (a child click). */
public class ChatGreetChooseAdapter extends BaseQuickAdapter<FastMessageBean, BaseViewHolder> {
    public ChatGreetChooseAdapter() {
        super(R.layout.item_greet_choose);
        // Without this registration, taps on the delete icon would not reach an item-child click
        // listener.
        addChildClickViewIds(R.id.iv_choose_delete);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FastMessageBean item) {
        holder.setText(R.id.tv_choose_name, item.getMessageName());
    }
}

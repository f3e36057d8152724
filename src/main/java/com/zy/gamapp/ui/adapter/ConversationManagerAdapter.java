/*
 * Binds each conversation to a row with a check box that shows the item's select flag, a title,
 * and text from the last message.
 */
package com.zy.gamapp.ui.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.zy.gamapp.R;

/** The conversation manager's rows: a check mark, the conversation's title and last message. */
public class ConversationManagerAdapter extends BaseQuickAdapter<ConversationInfo, BaseViewHolder> {
    public ConversationManagerAdapter() {
        super(R.layout.item_conversation_manager);
    }

    @Override
    protected void convert(BaseViewHolder holder, ConversationInfo item) {
        ((CheckBox) holder.getView(R.id.conversation_check)).setChecked(item.isSelect());
        // Falls back to the conversation id when the title is null.
        holder.setText(R.id.conversation_title, item.getTitle() != null ? item.getTitle() : item.getId());
        Object last = item.getLastMessage() != null ? item.getLastMessage().getExtra() : null;
        // Shows the last message's extra as text, or an empty string when there is no last message
        // or it has no extra.
        holder.setText(R.id.conversation_last_msg, last != null ? last.toString() : "");
    }
}

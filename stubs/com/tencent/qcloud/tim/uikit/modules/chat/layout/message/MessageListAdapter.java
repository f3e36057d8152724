// Stand-in: the TUIKit chat UI kit (MessageListAdapter).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IChatProvider;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/** The chat's message list over its provider's messages: one text row each (sender and text, or a tip's text); a tap goes to the list's item listener. */
public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public IChatProvider iChatProvider;
    private boolean more;

    public void setDataSource(IChatProvider provider) {
        this.iChatProvider = provider;
        notifyDataSetChanged();
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    @Override
    public int getItemCount() {
        return iChatProvider == null ? 0 : iChatProvider.getDataSource().size();
    }

    public MessageInfo getItem(int position) {
        return iChatProvider == null || position < 0 || position >= getItemCount() ? null : iChatProvider.getDataSource().get(position);
    }

    /** A custom message's tip text (its payload's tipMessage), else "". */
    private static String tip(V2TIMMessage m) {
        try {
            return com.google.gson.JsonParser.parseString(new String(m.getCustomElem().getData(), java.nio.charset.StandardCharsets.UTF_8))
                    .getAsJsonObject().get("tipMessage").getAsString();
        } catch (RuntimeException noTip) {
            return "";
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageInfo info = getItem(position);
        V2TIMMessage m = info == null ? null : info.getTimMessage();
        ((TextView) holder.itemView).setText(m == null ? "" : info.getGroupNameCard() + ": " + (m.getText() != null ? m.getText() : tip(m)));
        holder.itemView.setOnClickListener(v -> {
            MessageLayout list = v.getParent() instanceof MessageLayout ? (MessageLayout) v.getParent() : null;
            int at = holder.getBindingAdapterPosition();
            if (list != null && list.getOnItemClickListener() != null) list.getOnItemClickListener().onMessageClick(v, at, getItem(at));
        });
    }
}

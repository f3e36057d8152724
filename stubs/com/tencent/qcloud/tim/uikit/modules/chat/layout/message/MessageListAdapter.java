// Stand-in: the TUIKit chat UI kit (MessageListAdapter).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IChatProvider;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/** The chat's message list over its provider's messages: one row each, the sender's name over the text (or a tip's text); a tap or long press on the row or on the name goes to the list's item listener. */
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
        // This stub has no header row, so a position equals its index in the data source. TUIKit's
        // count adds one for a loading header at position 0, and its getItem reads index position
        // - 1.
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
        // In this stub every message gets the same two-text row. TUIKit's adapter instead builds a
        // holder per message type, chosen through getItemViewType.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(24, 12, 24, 12);
        row.addView(new TextView(parent.getContext()));
        row.addView(new TextView(parent.getContext()));
        return new RecyclerView.ViewHolder(row) { };
    }

    /** The list's item listener, where the row is in a MessageLayout that has one. */
    private static MessageLayout.OnItemClickListener listener(View row) {
        return row.getParent() instanceof MessageLayout ? ((MessageLayout) row.getParent()).getOnItemClickListener() : null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageInfo info = getItem(position);
        V2TIMMessage m = info == null ? null : info.getTimMessage();
        ViewGroup row = (ViewGroup) holder.itemView;
        TextView sender = (TextView) row.getChildAt(0);
        sender.setText(m == null ? "" : info.getGroupNameCard());
        ((TextView) row.getChildAt(1)).setText(m == null ? "" : m.getText() != null ? m.getText() : tip(m));
        row.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (listener(row) != null) listener(row).onMessageClick(v, at, getItem(at));
        });
        row.setOnLongClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (listener(row) != null) listener(row).onMessageLongClick(v, at, getItem(at));
            return true;
        });
        sender.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (listener(row) != null) listener(row).onUserIconClick(v, at, getItem(at));
        });
        sender.setOnLongClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (listener(row) != null) listener(row).onUserIconLongClick(v, at, getItem(at));
            return true;
        });
    }
}

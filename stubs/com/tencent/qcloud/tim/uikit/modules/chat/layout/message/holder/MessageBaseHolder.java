// Stand-in: the TUIKit chat UI kit (MessageBaseHolder: one row of the message list).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

public abstract class MessageBaseHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public MessageLayout.OnItemClickListener onItemClickListener;

    public MessageBaseHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    public void setOnItemClickListener(MessageLayout.OnItemClickListener listener) { this.onItemClickListener = listener; }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    }

    public abstract void layoutViews(MessageInfo msg, int position);

    public void layoutViews(MessageInfo msg, int position, List payloads) { layoutViews(msg, position); }
}

// Stand-in: the TUIKit chat UI kit (MessageContentHolder: a row with a bubble, on the sender's side).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public abstract class MessageContentHolder extends MessageEmptyHolder {
    protected boolean selfBubble;

    public MessageContentHolder(View itemView) { super(itemView); }

    public abstract void layoutVariableViews(MessageInfo msg, int position);

    @Override
    public void layoutViews(MessageInfo msg, int position) {
        super.layoutViews(msg, position);
        layoutVariableViews(msg, position);
    }

    /** The plain bubble of the sender's side. */
    public void setDefaultBubble(boolean isSelf) { selfBubble = isSelf; }

    /** Bubble for the side the message is on; payload names a special bubble. */
    public void setBubble(boolean isSelf, String payload) { setDefaultBubble(isSelf); }
}

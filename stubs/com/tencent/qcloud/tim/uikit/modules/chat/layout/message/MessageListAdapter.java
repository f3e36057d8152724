// Stand-in: the TUIKit chat UI kit (MessageListAdapter).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IChatProvider;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/** The chat's message list over its provider's messages. */
public class MessageListAdapter {
    public IChatProvider iChatProvider;
    private boolean more;

    public void setDataSource(IChatProvider provider) {
        this.iChatProvider = provider;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public int getItemCount() {
        return iChatProvider == null ? 0 : iChatProvider.getDataSource().size();
    }

    public MessageInfo getItem(int position) {
        return iChatProvider == null || position < 0 || position >= getItemCount() ? null : iChatProvider.getDataSource().get(position);
    }
}

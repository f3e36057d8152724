// Stand-in: the TUIKit chat UI kit (ChatLayoutEventListener).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/** Taps on the chat layout's avatar, title and love-tree parts, and a message liked as an emoticon. */
public interface ChatLayoutEventListener {
    void onAvatarClickListener(String userId, String groupId);

    void onAvatarLongClickListener(String userId, String groupId);

    void onTitleClickListener();

    void onLoveTreeClickListener(String url);

    void onLikeEmoticon(MessageInfo messageInfo);
}

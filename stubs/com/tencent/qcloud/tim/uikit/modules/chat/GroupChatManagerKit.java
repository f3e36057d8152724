// Stand-in: the TUIKit chat UI kit (GroupChatManagerKit: the group chat in front, its messages from the IM stand-in).
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.UIChatKitCallBack;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.bean.CloudCustomDataBean;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GroupChatManagerKit extends ChatManagerKit {
    private static final GroupChatManagerKit INSTANCE = new GroupChatManagerKit();
    public boolean mIsMore;
    private ChatLayout groupHandler;
    private V2TIMAdvancedMsgListener msgListener;

    public static GroupChatManagerKit getInstance() { return INSTANCE; }

    public void setGroupHandler(ChatLayout handler) { groupHandler = handler; }

    /** Ends the chat: the listener goes and the list is dropped. */
    public void destroyChat() {
        if (msgListener != null) V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        msgListener = null;
        currentChatInfo = null;
        mCurrentProvider = null;
    }

    /** Each message of the current group, sent or received, joins the list; another member's danmu also runs as one (event 132, as the app posts for its own). */
    public void addMsgListener() {
        if (msgListener != null) return;
        msgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                if (currentChatInfo == null || mCurrentProvider == null || !currentChatInfo.getId().equals(msg.getGroupID())) return;
                if (mCurrentProvider.findMessage(msg.getMsgID()) != null) return;
                mCurrentProvider.addMessage(MessageInfoUtil.createMessageInfo(msg));
                if (groupHandler != null) groupHandler.scrollToEnd();
                CloudCustomDataBean data = MessageInfoUtil.getCloudCustomData(msg);
                if (!msg.isSelf() && data != null && data.isDanmu) EventBus.getDefault().post(new MessageEvent(132, msg));
            }
        };
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
    }

    /** The loaded messages from seq on (an @ mention's neighbourhood). */
    public void getAtInfoChatMessages(long seq, V2TIMMessage last, UIChatKitCallBack callback) {
        getSqeChatMessages(seq, last, callback);
    }

    /** The loaded messages whose seq is at least seq, oldest first. */
    public void getSqeChatMessages(long seq, V2TIMMessage last, UIChatKitCallBack callback) {
        if (mCurrentProvider == null) {
            callback.onError("GroupChatManagerKit", -1, "no chat");
            return;
        }
        List<MessageInfo> out = new ArrayList<>();
        for (MessageInfo m : mCurrentProvider.getDataSource()) {
            if (m.getTimMessage() != null && m.getTimMessage().getSeq() >= seq) out.add(m);
        }
        callback.onSuccess(out, true);
    }
}

// Stand-in: the TUIKit chat UI kit (MessageLayout: the message list view).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IMChatCardListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends RecyclerView {
    /** What a tap on a message row asks the chat screen to do. */
    public interface OnItemClickListener {
        void onMessageClick(View view, int position, MessageInfo messageInfo);

        void onMessageContentClick(MessageInfo messageInfo, String action, String extra);

        default void onFamilyNameClick(int familyId) { }
        default void onMessageLongClick(View view, int position, MessageInfo messageInfo) { }
        default void onUserIconClick(View view, int position, MessageInfo messageInfo) { }
        default void onMessageGetSeverClick(View view, int position, MessageInfo messageInfo, String conversionTxt) { }
        default void onMessageIntentClick(View view, int position, String content) { }
        default void onMessageIntentClick(View view, int position, String content, String extra) { }
        default void onUserIconLongClick(View view, int position, MessageInfo messageInfo) { }
        default void onReEditRevokeMessage(View view, int position, MessageInfo messageInfo) { }
        default void onMessageNameClick(View view, int position, MessageInfo messageInfo) { }
        default void onCallClick(int type) { }
        default void onMessageUrlClick(View view, int position, MessageInfo messageInfo, String url) { }
        default void onMessageReply(View view, int position, int action, String content) { }
        default void onMessageExpandClick(View view, int messageType, int position, int size, int action) { }
        default void onMessageSendGiftClick(View view, int position, MessageInfo messageInfo) { }
    }

    /** The long-press menu's actions on one message. */
    public interface OnPopActionClickListener {
        void onCopyClick(int position, MessageInfo messageInfo);
        void onDeleteMessageClick(int position, MessageInfo messageInfo);
        void onRevokeMessageClick(int position, MessageInfo messageInfo);
        void onReplyMessageClick(int position, MessageInfo messageInfo);
        void onLikeEmoticon(MessageInfo messageInfo);
    }

    private OnItemClickListener onItemClickListener;
    private OnPopActionClickListener popActionClickListener;
    private IMChatCardListener chatCardListener;
    private final List<PopMenuAction> popActions = new ArrayList<>();
    private boolean showReward;
    private String avatarHeaddress;

    public MessageLayout(Context context) { this(context, null); }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setOnItemClickListener(OnItemClickListener listener) { onItemClickListener = listener; }

    public OnItemClickListener getOnItemClickListener() { return onItemClickListener; }

    public void setPopActionClickListener(OnPopActionClickListener listener) { popActionClickListener = listener; }

    public OnPopActionClickListener getPopActionClickListener() { return popActionClickListener; }

    public void setIChatCardListener(IMChatCardListener listener) { chatCardListener = listener; }

    public void setLifecycleOwner(LifecycleOwner owner) { }

    public void setShowReward(boolean showReward) { this.showReward = showReward; }

    public void setAvatarHeaddress(String url) { avatarHeaddress = url; }

    /** The menu of a long-pressed message: copy (text only), delete and reply; the IM stand-in has no revoke and no collection. */
    public void initPopActions(MessageInfo messageInfo) {
        popActions.clear();
        if (messageInfo == null) return;
        if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_TEXT) add(com.zy.gamapp.R.string.copy_action);
        add(com.zy.gamapp.R.string.delete_action);
        add(com.zy.gamapp.R.string.replay_action);
    }

    private void add(int name) {
        // Each action gets only a name in this stub. TUIKit also gives each PopMenuAction a click
        // listener that forwards the tap to the pop-action listener's matching copy, delete or
        // reply call.
        PopMenuAction action = new PopMenuAction();
        action.setActionName(getContext().getString(name));
        popActions.add(action);
    }

    public List<PopMenuAction> getPopActions() { return popActions; }

    public void scrollToEnd() {
        if (getAdapter() != null && getAdapter().getItemCount() > 0) scrollToPosition(getAdapter().getItemCount() - 1);
    }
}

// Stand-in: the TUIKit chat UI kit (ChatLayout: title bar, message list and input bar of one chat).
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.ChatLayoutEventListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.liteav.showlive.model.services.room.callback.CommonCallback;

import java.util.List;

/** One chat's screen part: a title bar, the message list over the chat's messages and the input bar. */
public class ChatLayout extends RelativeLayout {
    /** Told of each message the input bar sends; it decides how the message goes out. */
    public interface SubMoneyMessageListener {
        void subMoneyMessage(MessageInfo info);
    }

    /** The scrolling risk tip at the top of the chat. */
    public static class ScrollTip extends LinearLayout {
        private boolean scroll;
        final TextView text;

        public ScrollTip(Context context) {
            super(context);
            text = new TextView(context);
            addView(text);
        }

        public boolean isScroll() { return scroll; }

        public void stopScroll() { scroll = false; }
    }

    public final View llTitleBg;
    public MessageListAdapter mAdapter = new MessageListAdapter();
    private final LinearLayout titleBar;
    private final View chatTitleBarView;
    private final ImageView bgIv;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private final TextView tvNext;
    private final TextView tvBottom;
    private final ScrollTip topScrollTip;
    private final TextView closeNum;
    private ChatInfo chatInfo;
    private ChatManagerKit chatManager = GroupChatManagerKit.getInstance();
    private ChatLayoutEventListener eventListener;
    private SubMoneyMessageListener subMoneyMessageListener;
    private OnItemClickListener faceClickListener;
    private OnClickListener livingClick;
    private List<Emoji> searchGiftEmojiData;
    private Activity activity;
    private final PanelSwitchHelper panelSwitchHelper = new PanelSwitchHelper();

    /** The input panels' switcher: back closes an open panel first. */
    public class PanelSwitchHelper {
        /**
         * Always returns true, even when neither the keyboard nor an extra input panel was open,
         * so back is always reported as consumed. The panel-switch library's helper returns false
         * when nothing was open to close. A caller that finishes the screen on false therefore
         * never sees that result from this stub.
         */
        public boolean hookSystemBackByPanelSwitcher() {
            inputLayout.hideSoftInput();
            inputLayout.hideInputMoreLayout();
            return true;
        }
    }

    public ChatLayout(Context context) { this(context, null); }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgIv = new ImageView(context);
        addView(bgIv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        titleBar = new LinearLayout(context);
        llTitleBg = titleBar;
        chatTitleBarView = new TextView(context);
        titleBar.addView(chatTitleBarView);
        closeNum = new TextView(context);
        titleBar.addView(closeNum);
        column.addView(titleBar);
        topScrollTip = new ScrollTip(context);
        topScrollTip.setVisibility(GONE);
        column.addView(topScrollTip);
        messageLayout = new MessageLayout(context);
        messageLayout.setAdapter(mAdapter);
        column.addView(messageLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        tvBottom = new TextView(context);
        tvBottom.setVisibility(GONE);
        column.addView(tvBottom);
        inputLayout = new InputLayout(context);
        inputLayout.setChatLayout(this);
        column.addView(inputLayout);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tvNext = new TextView(context);
        tvNext.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        addView(tvNext, lp);
    }

    public void attachActivity(Activity activity) { this.activity = activity; }

    /** Sets up the default list and input; the fragment (a SubMoneyMessageListener) decides how messages go out. */
    public void initDefault(Object owner, Object fragment) {
        if (fragment instanceof SubMoneyMessageListener) subMoneyMessageListener = (SubMoneyMessageListener) fragment;
        if (messageLayout.getPopActionClickListener() == null) messageLayout.setPopActionClickListener(defaultPopActions());
    }

    /** The message menu's default actions: copy the text, delete the message, reply (the input quotes its sender); the IM stand-in has no revoke and no collection. */
    private MessageLayout.OnPopActionClickListener defaultPopActions() {
        return new MessageLayout.OnPopActionClickListener() {
            @Override
            public void onCopyClick(int position, MessageInfo info) {
                if (info.getTimMessage() != null && info.getTimMessage().getText() != null) {
                    com.blankj.utilcode.util.ClipboardUtils.copyText(info.getTimMessage().getText());
                }
            }

            @Override
            public void onDeleteMessageClick(int position, MessageInfo info) {
                com.tencent.imsdk.v2.V2TIMManager.getMessageManager().deleteMessages(java.util.Collections.singletonList(info.getTimMessage()), new com.tencent.imsdk.v2.V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        if (mAdapter.iChatProvider != null && mAdapter.iChatProvider.getDataSource().remove(info)) mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String desc) { }
                });
            }

            @Override
            public void onRevokeMessageClick(int position, MessageInfo info) { }

            @Override
            public void onReplyMessageClick(int position, MessageInfo info) {
                inputLayout.setReplyPreviewBean(new com.tencent.qcloud.tim.uikit.modules.bean.ReplyPreviewBean());
                inputLayout.getInputText().setHint("回复 " + info.getGroupNameCard());
                inputLayout.getInputText().requestFocus();
            }

            @Override
            public void onLikeEmoticon(MessageInfo info) { }
        };
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        if (chatInfo != null) {
            ((TextView) chatTitleBarView).setText(chatInfo.getChatName());
            chatManager = chatInfo.isGroup() ? GroupChatManagerKit.getInstance() : ChatManagerKit.getInstanceByChatInfo(chatInfo);
        }
    }

    public ChatInfo getChatInfo() { return chatInfo; }

    public void initMenu() { }

    public void initGroupConfig() { inputLayout.setGroup(true); }

    /** Loads the newest messages of the chat into the list; the callback hears 0 on success. */
    public void loadChatMessages(MessageInfo anchor, CommonCallback callback) {
        chatManager.loadChatMessages(anchor, new com.tencent.qcloud.tim.uikit.base.UIChatKitCallBack() {
            @Override
            public void onSuccess(Object data, boolean isLast) {
                if (data instanceof ChatProvider) {
                    ((ChatProvider) data).setAdapter(mAdapter);
                }
                scrollToEnd();
                if (callback != null) callback.onCallback(0, "");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (callback != null) callback.onCallback(errCode, errMsg);
            }
        });
    }

    /** What the input bar sends: to the listener where one is set, else straight out. */
    public void sendMessage(MessageInfo info) {
        if (subMoneyMessageListener != null) subMoneyMessageListener.subMoneyMessage(info);
        else chatManager.sendMessage(info, false, null);
    }

    public void setSubMoneyMessageListener(SubMoneyMessageListener listener) { subMoneyMessageListener = listener; }

    public void setChatLayoutEventListener(ChatLayoutEventListener listener) { eventListener = listener; }

    public ChatLayoutEventListener getChatLayoutEventListener() { return eventListener; }

    public ChatManagerKit getChatManager() { return chatManager; }

    public MessageLayout getMessageLayout() { return messageLayout; }

    public InputLayout getInputLayout() { return inputLayout; }

    public ImageView getBgIv() { return bgIv; }

    public View getChatTitleBarView() { return chatTitleBarView; }

    public View getTitleBar() { return titleBar; }

    public TextView getTvNextView() { return tvNext; }

    public TextView getTvBottom() { return tvBottom; }

    public ScrollTip getTopScrollTip() { return topScrollTip; }

    public PanelSwitchHelper getPanelSwitchHelper() { return panelSwitchHelper; }

    public void setTitleBarPaddingTop(int top) {
        titleBar.setPadding(titleBar.getPaddingLeft(), top, titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }

    public void setRiskTip(List<String> tips) {
        topScrollTip.text.setText(tips == null ? "" : android.text.TextUtils.join("  ", tips));
        topScrollTip.scroll = tips != null && !tips.isEmpty();
    }

    public void setRiskTipVisible(int visibility) { topScrollTip.setVisibility(visibility); }

    public void setCloseNum(String value) { closeNum.setText(value); }

    public void loadIntimacyImg(int resId) { closeNum.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0); }

    public void setFaceOnItemClickListener(OnItemClickListener listener) { faceClickListener = listener; }

    public void setSearchGiftEmojiData(List<Emoji> emojis) { searchGiftEmojiData = emojis; }

    public void hideGifEmojiRcv() { searchGiftEmojiData = null; }

    public void setLivingClick(OnClickListener listener) { livingClick = listener; }

    public void scrollToEnd() { messageLayout.scrollToEnd(); }

    public void onKeyBoardPanelCreate(Fragment fragment) { }

    public void onPause() { inputLayout.hideSoftInput(); }
}

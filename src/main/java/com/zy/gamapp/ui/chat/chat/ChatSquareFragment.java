package com.zy.gamapp.ui.chat.chat;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.component.face.RecentEmojiManager;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.PropBean;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.family.FamilyGiftModel;
import com.tencent.qcloud.tim.uikit.modules.family.FamilyGiftPlayView;
import com.tencent.qcloud.tim.uikit.modules.message.GiftEvent;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.RedPacketMsgBody;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.qcloud.tuicore.databinding.XuntaLayoutDanmuMessageBinding;
import com.tencent.qcloud.tuicore.databinding.XuntaLayoutEffectLevelBinding;
import com.tencent.qcloud.tuicore.databinding.XuntaSeatAnimLayoutBinding;
import com.tencent.qcloud.tuikit.tuigift.view.ComboClickView;
import com.zy.gamapp.base.BaseChatFragment;
import com.zy.gamapp.business.BusinessViewModel;
import com.zy.gamapp.databinding.FragmentEffectTaskBinding;
import com.zy.gamapp.dialogs.BaseBottomPopup;
import com.zy.gamapp.dialogs.FamilyCpDialog;
import com.zy.gamapp.dialogs.FamilyCpInviteDialog;
import com.zy.gamapp.dialogs.GifEmojiSearchDialog;
import com.zy.gamapp.dialogs.GiftAndBackpackDialog;
import com.zy.gamapp.family.CheckRedPacketStatusResult;
import com.zy.gamapp.family.FamilyMemberListItem;
import com.zy.gamapp.family.FamilyViewModel;
import com.zy.gamapp.family.ReciprocalGiftsDialog;
import com.zy.gamapp.family.RedPacket0;
import com.zy.gamapp.helper.FriendHelper;
import com.zy.gamapp.model.BottomBean;
import com.zy.gamapp.model.requestBean.ChatBannerBean;
import com.zy.gamapp.model.responseBean.ChatDetailResponse;
import com.zy.gamapp.model.responseBean.CpInviteDetailsResponse;
import com.zy.gamapp.model.responseBean.GiftListBean;
import com.zy.gamapp.redpackage.RedPacketStatusDialog;
import com.zy.gamapp.redpackage.RedPacketViewModel;
import com.zy.gamapp.redpackage.StyleRedPacketDialog;
import com.zy.gamapp.ui.home.guard.LoveTaskDialog;
import com.zy.gamapp.ui.mine.report.ReportActivity;
import com.zy.gamapp.ui.mine.web.TranslucentWebActivity;
import com.zy.gamapp.ui.mine.web.WebActivity;
import com.zy.gamapp.utils.ThreadUtils;
import com.zy.gamapp.widgets.GiftNumberView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import callback.DialogCallback;
import callback.DialogCallbackDefaults;
import callback.GiftPlayListener;

import danmu.DanmuQueue;

import eventbus.EventBusHelper;

import annotations.NonNull2;

public class ChatSquareFragment extends BaseChatFragment {

    public ChatInfo chatInfo;

    public int familyId;

    public ChatLayout chatLayout;


    public static final int REQUEST_CODE_130 = 130;

    public static final int REQUEST_CODE_129 = 129;

    public static final int REQUEST_CODE_131 = 131;

    public static final int REQUEST_CODE_133 = 133;

    public static final int REQUEST_CODE_134 = 134;


    public GiftNumberView giftNumberView;

    public boolean isLiked;

    public View rootView;

    public int maxFreeSendCount;

    /**
     * Matches the tapped menu title against the localized action strings. A title that matches
     * none of them does nothing. The early return is needed because each comparison reads its
     * string through the activity.
     */
    private void handleMessagePopAction(int position, MessageInfo messageInfo, int pos, String title) {
        if (getActivity() == null) {
            return;
        }
        if (title.equals(getActivity().getString( com.zy.gamapp.R.string.copy_action))) {
            chatLayout.getMessageLayout().getPopActionClickListener().onCopyClick(position, messageInfo);
        } else if (title.equals(getActivity().getString( com.zy.gamapp.R.string.delete_action))) {
            // Delete and reply pass position - 1 to the listener, while copy, revoke and collect
            // pass position as given. Keep each action's offset as it is, or the listener acts on
            // a neighbouring item.
            chatLayout.getMessageLayout().getPopActionClickListener().onDeleteMessageClick(position - 1, messageInfo);
        } else if (title.equals(getActivity().getString(com.zy.gamapp.R.string.revoke_action))) {
            // For a message of type 48, the shared AudioPlayer is stopped before the revoke
            // request goes out.
            if (messageInfo.getMsgType() == 48) {
                AudioPlayer.getInstance().stopPlay();
            }
            chatLayout.getMessageLayout().getPopActionClickListener().onRevokeMessageClick(position, messageInfo);
        } else if (title.equals(getActivity().getString(com.zy.gamapp.R.string.replay_action))) {
            chatLayout.getMessageLayout().getPopActionClickListener().onReplyMessageClick(position - 1, messageInfo);
        } else if (title.equals(getActivity().getString(com.zy.gamapp.R.string.collect_action))) {
            chatLayout.getMessageLayout().getPopActionClickListener().onLikeEmoticon(messageInfo);
        }
    }

    public FamilyViewModel familyViewModel;

    /**
     * Needs a context. Male users get the report screen for this chat id; everyone else gets the
     * page at fraudTipUrl.
     */
    private void onReportClick(View view) {
        if (getContext() == null) {
            return;
        }
        if (UserInfo.getInstance().isMan()) {
            getContext().startActivity(ReportActivity.createIntent(getContext(),
                    "" + chatInfo.getId(), ReportActivity.REPORT_TYPE_7, chatInfo.getId(), ReportActivity.SOURCE_OPTION_4));
        } else {
            WebActivity.start(getContext(), fraudTipUrl, "防诈骗");
        }
    }

    /**
     * Returns null only to satisfy a Kotlin Unit callback. An index at or past the current item
     * count is ignored.
     */
    private Unit refreshMessageItem(int index) {
        if (chatLayout.getMessageLayout().getAdapter() == null) {
            return null;
        }
        if (chatLayout.getMessageLayout().getAdapter().getItemCount() > index) {
            chatLayout.getMessageLayout().getAdapter().notifyItemChanged(index);
        }
        return null;
    }

    /**
     * Same guard as refreshMessageItem: no adapter, or an index at or past the item count, means
     * no refresh.
     */
    private Unit notifyMessageItem(int index) {
        if (chatLayout.getMessageLayout().getAdapter() == null) {
            return null;
        }
        if (chatLayout.getMessageLayout().getAdapter().getItemCount() > index) {
            chatLayout.getMessageLayout().getAdapter().notifyItemChanged(index);
        }
        return null;
    }

    public RedPacketViewModel redPacketViewModel;

    public BusinessViewModel businessViewModel;

    public DanmuQueue danmuQueue;

    /**
     * Sends exactly one of the event's gift to the single recipient from the event. The dialog
     * closes for any reply code except 9, so on 9 it stays open.
     */
    private Unit sendReciprocalGift(GiftEvent data, ReciprocalGiftsDialog dialog) {
        ArrayList<Integer> userIds = new ArrayList<>(1);
        userIds.add(data.getToUserId());
        ((ChatPresenter2) presenter).sendGift(getContext(), familyId, data.getGift().getId(), 1, userIds, new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                if (msg.what != 9) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        return null;
    }


    /**
     * The item is read before the 500 ms double-tap check. A suppressed tap therefore sends
     * nothing, records no recent emoji and keeps the input text.
     */
    private void onGifEmojiItemClick(BaseQuickAdapter adapter, View view, int position) {
        Emoji emoji = (Emoji) adapter.getItem(position);
        if (DoubleClickUtils.isFastDoubleClick(500)) {
            return;
        }
        sendMessage2(MessageInfoUtil.buildGifMessage(emoji, chatInfo.getId()));
        RecentEmojiManager.getInstance().insertRecentGifEmoji(emoji);
        chatLayout.getInputLayout().getInputText().setText("");
    }

    public GifEmojiSearchDialog emojiSearchDialog;

    public boolean isMuted;

    public DanmuQueue group1Session;

    public DanmuQueue giftQueue;

    public DanmuQueue effectQueue;

    public FamilyGiftPlayView giftPlayView;

    /**
     * Only the "giftRemove" tag replays giftInAnimation; any other tag is ignored.
     */
    private void onGiftEventTag(String tag) {
        if (tag.equals("giftRemove")) {
            giftNumberView.startAnimation(giftInAnimation);
        }
    }


    public XuntaLayoutEffectLevelBinding effectLevelBinding;

    public XuntaLayoutDanmuMessageBinding danmuMessageBinding;

    public XuntaSeatAnimLayoutBinding seatAnimBinding;

    public FragmentEffectTaskBinding effectTaskBinding;

    /**
     * A count of zero or below shows the paid hint. For example, leftCount 3 gives "当前可免费发送3次".
     */
    public final void updateInputHint() {
        int leftCount = getLeftFreeBulletCount();
        if (leftCount <= 0) {
            chatLayout.getInputLayout().getInputText().setHint("广场弹幕，2钻石/条");
        } else {
            chatLayout.getInputLayout().getInputText().setHint("当前可免费发送" + leftCount + "次");
        }
    }

    /**
     * Does nothing once the fragment is detached. Any open red packet dialog is closed first, so
     * at most one is showing. The given message and body are reused only when they are a
     * MessageInfo carrying a RedPacketMsgBody; otherwise fresh objects are filled.
     */
    private Object showRedPacketStatus(CheckRedPacketStatusResult bean, Object messageObject) {
        if (!isAdded() || isDetached()) {
            return null;
        }
        if (styleRedPacketDialog != null) {
            styleRedPacketDialog.dismiss();
            styleRedPacketDialog = null;
        }
        if (redPacketStatusDialog != null) {
            redPacketStatusDialog.dismiss();
            redPacketStatusDialog = null;
        }
        RedPacket0 redPacket = bean.getRedPacket();
        MessageInfo messageInfo;
        RedPacketMsgBody redPacketMsgBody;
        if (!(messageObject instanceof MessageInfo) || !(((MessageInfo) messageObject).body instanceof RedPacketMsgBody)) {
            messageInfo = new MessageInfo();
            redPacketMsgBody = new RedPacketMsgBody();
        } else {
            messageInfo = (MessageInfo) messageObject;
            redPacketMsgBody = (RedPacketMsgBody) messageInfo.body;
        }
        // Integer.parseInt throws NumberFormatException if the packet id is not a plain integer.
        redPacketMsgBody.id = Integer.parseInt(redPacket.getId());
        redPacketMsgBody.status = redPacket.getStatus();
        redPacketMsgBody.message = redPacket.getMessage();
        redPacketMsgBody.redPacketCreatorId = redPacket.getUserId();
        // With no user base and the local user as creator, name and avatar come from the local
        // profile; otherwise they come from the packet's user base.
        if (redPacket.getUserBase() == null && redPacket.getUserId().equals(UserInfo.getInstance().getUserId())) {
            redPacketMsgBody.redPacketCreatorName = UserInfo.getInstance().getName();
            redPacketMsgBody.redPacketCreatorAvatar = UserInfo.getInstance().getAvatar();
        } else {
            redPacketMsgBody.redPacketCreatorName = redPacket.getUserBase().getNickName();
            redPacketMsgBody.redPacketCreatorAvatar = redPacket.getUserBase().getHeadImgUrl();
        }
        messageInfo.body = redPacketMsgBody;

        // A packet with a cover uses the styled dialog; one without uses the plain status dialog.
        // Both dismiss handlers get the same messageInfo and body filled in above.
        if (redPacketMsgBody.getRedPacketCover() != null) {
            styleRedPacketDialog = new StyleRedPacketDialog(requireActivity(), messageInfo);
            styleRedPacketDialog.refreshStatus();
            styleRedPacketDialog.setOnDismiss(() -> handleStyleRedPacket(messageInfo, redPacketMsgBody));

        } else {
            redPacketStatusDialog = new RedPacketStatusDialog(requireActivity(), messageInfo);
            redPacketStatusDialog.show();
            redPacketStatusDialog.setOnDismiss(() -> handleRedPacket(messageInfo, redPacketMsgBody));
        }
        return null;
    }

    public String loversId;

    /**
     * loversId is replaced only when code is 1 and id is neither empty nor "0". The toast, the
     * done flag, the event post and closing the dialog happen whatever the result.
     */
    private void onLoveTaskResult(int code, String message, String id) {
        if (!TextUtils.isEmpty(id)) {
            if (!id.equals("0")) {
                if (code == 1) {
                    loversId = id;
                }
            }
        }
        ToastUtil.toastShortMessage(message);
        isLoveTaskDone = true;
        EventBusHelper.getDefault().post(new MessageEvent(62, chatInfo.getId()));

        if (loveTaskDialog != null && loveTaskDialog.isShow()) {
            loveTaskDialog.dismiss();
            loveTaskDialog = null;
        }
    }


    public WeakReference<Handler> handlerRef;

    public LoveTaskDialog loveTaskDialog;

    public boolean isLoveTaskDone;

    public ComboClickView comboClickView;

    public boolean isOnlineAssistant;

    public boolean isPageVisible;

    public ChatSquareViewModel chatSquareViewModel;

    public BaseBottomPopup bottomPopup;

    /**
     * The constant comes first, so a null tag is simply not matched.
     */
    private void onChatTipEvent(String data) {
        if ("chat_send_gift_tip".equals(data)) {
            chatLayout.setRiskTipVisible(View.GONE);
        }
    }

    //上一次选中的用户ids
    public ArrayList<Integer> lastSelectedIds = new ArrayList<>();
    public ArrayList<Integer> selectedUserIds = new ArrayList<>();
    public ArrayList<FamilyMemberListItem> familyMembers = new ArrayList<>();

    @Override
    public void updateGiftList(GiftListBean giftListBean, int balance, boolean isPackage, boolean isFamilyGift) {
        // Comparing lastSelectedIds with selectedUserIds has to happen before the copy below.
        // After the copy both lists are equal, and the list then serves as the previous selection
        // on the next call.
        presenter.setSendCount(balance);
        presenter.showComboView(comboClickView, giftListBean, balance, isPackage, isFamilyGift, isEqual(lastSelectedIds, selectedUserIds));
        lastSelectedIds.clear();
        lastSelectedIds.addAll(selectedUserIds);
        //更新家族成员列表
        ((ChatPresenter2) presenter).refreshFamilyMembers(familyMembers, chatInfo.getId());
    }

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs on the main thread. For 4105 and 4104, msg.obj must be a String. A blank tip adds no
     * friend. A blank remark deletes the friend instead of renaming them.
     */
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull @NonNull2 Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4105:
                    String tip = (String) msg.obj;
                    if (!tip.trim().isEmpty()) {
                        FriendHelper.addFriend2(chatInfo.getId(), tip, this);
                    }
                    break;
                case 4103:
                    ((ChatPresenter2) presenter).removeFriend(ChatSquareFragment.this, chatInfo.getId(), "");
                    break;
                case 4104:
                    String name = (String) msg.obj;
                    if (!name.trim().isEmpty()) {
                        FriendHelper.modifyRemark(chatInfo.getId(), name, this);
                    } else {
                        FriendHelper.deleteFriend(chatInfo.getId(), this);
                    }
                    break;
            }
        }
    };

    public String fraudTipUrl;

    /**
     * Sets the chat manager's current chat before sending, so the emoji goes to this conversation.
     * A null chatInfo or emoji sends nothing.
     */
    private Unit sendEmojiMessage(Emoji emoji) {
        if (chatInfo != null && emoji != null) {
            ChatManagerKit.getInstanceByChatInfo(chatInfo).setCurrentChatInfo(chatInfo);
            ((ChatPresenter2) presenter).sendEmoji(requireActivity(), chatInfo, chatInfo.getId(), emoji);
        }
        return null;
    }

    public boolean isRefreshing;

    public LinearLayout bottomContainer;

    public TextView hintTextView;

    public TranslateAnimation giftInAnimation;

    public boolean isAutoScroll = true;

    public ThreadUtils.ThreadTask loadTask;

    public boolean isSending;

    public boolean danmuEnabled;

    public WeakReference<GiftAndBackpackDialog> giftDialogRef;

    public boolean isLoveTaskShown;

    public TranslateAnimation giftOutAnimation;

    public boolean isBlack;

    public boolean isStealthMode;

    public boolean isAtAll;

    public String avatarUrl;

    public V2TIMAdvancedMsgListener advancedMsgListener;

    public String pendingKeyword;

    public String pendingSource;

    public String fontColor;

    public FamilyCpDialog familyCpDialog;

    public boolean giftsPaused;

    public String myHeadUrl;

    public double balanceAmount;

    public static final String LOG_TAG = ChatSquareFragment.class.getSimpleName() + "Log";

    public int cpWidth;

    public boolean isShowingTip;

    public List<ChatDetailResponse.MenuConfigList> menuConfigList;

    /**
     * Only one love task dialog is shown at a time. The gift and video-call tasks first pass
     * checkCanEnter, and do nothing if it fails.
     */
    public void showLoveTaskDialog() {
        if (loveTaskDialog != null && loveTaskDialog.isShow()) {
            return;
        }
        loveTaskDialog = new LoveTaskDialog(getContext());
        loveTaskDialog.setTargetUserId(chatInfo.getId());
        loveTaskDialog.setLoversId(loversId);
        loveTaskDialog.setBlack(isBlack);
        loveTaskDialog.setCallback(new LoveTaskDialog.LoveTaskCallback() {
            @Override
            public void onFirstGiftTask() {
                if (!com.zy.gamapp.utils.CommonUtils2.checkCanEnter(getContext())) {
                    return;
                }
                showGiftDialog();
            }

            @Override
            public void onVideoCallTask() {
                if (!com.zy.gamapp.utils.CommonUtils2.checkCanEnter(getContext())) {
                    return;
                }
                ChatSquareFragment.forwardGiftIndex(ChatSquareFragment.this, 1);
            }

            @Override
            public void onCountDownFinish() {

            }

            @Override
            public void onRefresh() {
                showGuardApplyDialog(null);
            }


        });
        // Built here and shown from the bottom. The fields set above are applied before the dialog
        // is displayed.
        new XPopup.Builder(getContext())
                .lmmm1Mm1(false)
                .lMml(false)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .mMlM1(Color.BLACK)
                .asCustom(loveTaskDialog)
                .show();
    }



    public PropBean propBean = null;

    @Override
    public void updateStealthItem(int position) {
        ((BottomBean) bottomPopup.getBaseBottomPopupAdapter().getData().get(position)).setName("取消在线对TA隐身");
        ((BottomBean) bottomPopup.getBaseBottomPopupAdapter().getData().get(position)).setRightIcon(com.zy.gamapp.R.mipmap.zentetec_ic_stealth_en);
        bottomPopup.getBaseBottomPopupAdapter().notifyItemChanged(position);
        ConversationManagerKit.getInstance().markConversation("c2c" + "_" + chatInfo.getId(), 8589934592L);
    }


    public Map<String, Object> eventParams = new HashMap<>();

    public RedPacketStatusDialog redPacketStatusDialog;

    public StyleRedPacketDialog styleRedPacketDialog;

    public List<BottomBean> bottomItems = new ArrayList<>();

    public List<ChatBannerBean> bannerList = new ArrayList<>();

    public ArrayList<String> randomWords;

    public String cpNickName;

    public boolean isAtMode = false;

    public boolean chatActive = false;

    public boolean isFocused = false;

    public String hotLoveTime;

    public boolean isInputEnabled = false;

    public String selectedId = "0";

    /**
     * Incoming gifts jump to the front of the play view's queue. The finish callback is a no-op.
     */
    public GiftPlayListener giftPlayListener = new GiftPlayListener() {
        @Override
        public void onFinish() {}

        @Override
        public void onGift(FamilyGiftModel model, String s) {
            giftPlayView.addToFirst(model);
        }
    };

    public void sendAtMessage(ArrayList<String> atAllList, Map<String, String> atList, String content, String payload) {
        String objectName = "";
        for (Map.Entry<String, String> entry : atList.entrySet()) {
            String name = entry.getKey();
            String objectId = entry.getValue();
            objectName += "@" + objectId + " ";
        }
        content = objectName + content;
        subMoneyMessage(MessageInfoUtil.buildTextAtMessage(atAllList, atList, content, payload));
    }

    /**
     * Any open TranslucentWebActivity is finished before the invite dialog appears.
     */
    @Override
    public void showCpInviteDialog(CpInviteDetailsResponse detailsResponse) {
        ActivityUtils.finishActivity(TranslucentWebActivity.class);

        FamilyCpInviteDialog cpInviteDialog = new FamilyCpInviteDialog(getContext());
        cpInviteDialog.setInviteData(detailsResponse);
        cpInviteDialog.setClickCallBack(new DialogCallback<String>() {
            @Override
            public void onShow() {
                DialogCallbackDefaults.onShow(this);
            }

            // Cancel replies with 2 and the relation record id from the response. Confirm replies
            // with 3 and whatever string the dialog passes back.
            @Override
            public void cancel() {
                ((ChatPresenter2) presenter).replyCpInvite(ChatSquareFragment.this, 2, detailsResponse.getRelationRecord().getId());
            }

            @Override
            public void confirm(String oder) {
                ((ChatPresenter2) presenter).replyCpInvite(ChatSquareFragment.this, 3, oder);
            }
        });
        new XPopup.Builder(getContext())
                .mMlM1(Color.BLACK)
                .asCustom(cpInviteDialog)
                .show();
    }

}

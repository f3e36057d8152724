package com.zy.gamapp.ui.chat.chat;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.appcompat.app.AppCompatActivity;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.CallConfig;
import com.tencent.qcloud.tim.uikit.config.YouMengtEventProvider;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.bean.CloudCustomDataBean;
import com.tencent.qcloud.tim.uikit.modules.bean.LabelBean;
import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.family.FamilyGiftModel;
import com.tencent.qcloud.tim.uikit.modules.family.FamilyGiftPlayView;
import com.tencent.qcloud.tim.uikit.modules.message.LuckyBagEvent;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.RedPacketMsgBody;
import com.tencent.qcloud.tim.uikit.utils.BackgroundTasks;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.qcloud.tuicore.databinding.XuntaSeatAnimLayoutBinding;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseChatFragment;
import com.zy.gamapp.databinding.FragmentEffectTaskBinding;
import com.zy.gamapp.dialogs.BaseBottomPopup;
import com.zy.gamapp.dialogs.DeleteDialog;
import com.zy.gamapp.dialogs.RemarkNameDialog;
import com.zy.gamapp.family.FamilyMemberListItem;
import com.zy.gamapp.family.LuckyBagDialog;
import com.zy.gamapp.family.UserBase;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.helper.FriendHelper;
import com.zy.gamapp.helper.GuideHelper;
import com.zy.gamapp.model.BottomBean;
import com.zy.gamapp.model.responseBean.GiftListBean;
import com.zy.gamapp.ui.dynamic.DynamicDetailActivity;
import com.zy.gamapp.ui.dynamic.dynamic.DynamicVideoDetailsActivity;
import com.zy.gamapp.ui.emoticon.EmoticonSearchBottomSheetFragment;
import com.zy.gamapp.utils.AppLogger;
import com.zy.gamapp.utils.CommonUtils2;
import com.zy.gamlib.base.utils.AppLogger2;
import java.util.ArrayList;
import java.util.List;

import app.analytics.AntiCheatHelper;
import app.analytics.ChannelChecker;

import danmu.DanmuQueue;

import me.jessyan.autosize.utils.AutoSizeUtils;

import eventbus.EventBusHelper;

import app.livechat.RechargeParameters;

public class ChatSquareFragment extends BaseChatFragment {
    // 聊天界面
    public ChatLayout chatLayout;
    // 字体颜色
    public String fontColor;
    public DanmuQueue giftPresenter;
    public FragmentEffectTaskBinding effectTaskBinding;
    public DanmuQueue group1Session;
    public boolean chatActive;
    // 礼物播放视图
    public FamilyGiftPlayView giftPlayView;
    public BaseBottomPopup bottomPopup;
    public String sessionKey;
    public XuntaSeatAnimLayoutBinding seatAnimBinding;
    public int familyId;
    // 聊天信息
    public ChatInfo chatInfo;
    public int cpWidth;
    public String cpNick;
    public boolean isOnlineAssistant;
    public View rootView;
    public String cpNickName;
    // 被选中的用户id数组
    public ArrayList<Integer> selectedUserIds = new ArrayList<>();
    // 家族成员列表
    public ArrayList<FamilyMemberListItem> familyMembers = new ArrayList<>();
    public boolean isAutoScroll = true;

    @Override
    public void setStealthStatus(int type) {
        ((BottomBean) bottomPopup.getBaseBottomPopupAdapter().getData().get(type)).setName("在线对TA隐身");
        ((BottomBean) bottomPopup.getBaseBottomPopupAdapter().getData().get(type)).setRightIcon(R.mipmap.zentetec_ic_stealth_nor);
        bottomPopup.getBaseBottomPopupAdapter().notifyItemChanged(type);
        // 取消会话的隐身标记
        ConversationManagerKit.getInstance().cancelMarkConversation("c2c_" + chatInfo.getId(), 8589934592L);
    }

    /**
     * Returns true only when there is no adapter or the message has no TIM message. Returns false
     * in every other case, whether or not an item was updated.
     */
    public final boolean updateRedPacketMessage(MessageInfo messageInfo, RedPacketMsgBody redPacketMsgBody) {
        MessageListAdapter adapter = chatLayout.mAdapter;
        if (adapter == null) {
            return true;
        }
        if (messageInfo.getTimMessage() == null) {
            return true;
        }
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            MessageInfo messageInfo2 = adapter.getItem(i);
            if (messageInfo2 == null || messageInfo2.getTimMessage() == null)
                continue;
            V2TIMMessage v2TIMMessage = messageInfo.getTimMessage();
            if (v2TIMMessage == null)
                break;
            // Items are matched by message seq. The first match ends the scan, and its status and
            // isGet change only if its body is a red packet.
            if (v2TIMMessage.getSeq() == messageInfo2.getTimMessage().getSeq()) {
                if (messageInfo2.body instanceof RedPacketMsgBody) {
                    RedPacketMsgBody data = (RedPacketMsgBody) messageInfo2.body;
                    data.status = redPacketMsgBody.status;
                    data.isGet = redPacketMsgBody.isGet;
                    adapter.notifyItemChanged(i);
                }
                return false;
            }
        }
        return false;
    }

    public final void showNonMemberNotice(String messageText) {
        // Only non-male users see this notice.
        if (!UserInfo.getInstance().isMan()) {
            DialogHelper.getInstance().showCommonCenterDialog(getContext(), messageText);
        }
    }

    public final void showMembershipDialog() {
        // Skips the dialog when the fragment has no context or its activity is finishing.
        if (getContext() == null || getActivity().isFinishing()) return;

        DeleteDialog cancelDialog = new DeleteDialog(getContext());
        cancelDialog.setSureTxt("去获取");
        cancelDialog.setContent("开通会员后可使用在线对其隐身功能");
        cancelDialog.setCallBack(() -> {
            showBuyVipDialog3();
        });
        new XPopup.Builder(getContext()).lmmm1Mm1(false).mMlM1(0xff000000).asCustom(cancelDialog).show();
    }

    public void startGroupChat(String sessionName, int delayed) {
        if (chatInfo != null) {
            // 初始化群聊相关的管理套件
            GroupChatManagerKit.getInstance().destroyChat();
            AppLogger2.verbose("fkTestChat", "initGroupChatManagerKit from:" + sessionName);
            GroupChatManagerKit.getInstance().setGroupHandler(chatLayout);
            GroupChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);
            GroupChatManagerKit.getInstance().addMsgListener();

            CallConfig.isChatNowUser = chatInfo.getId();

            giftPlayView.setGroupId(chatInfo.getId());
            messageHandler.postDelayed(() -> {
                refreshChatData();
            }, delayed);
        }

        // This runs 1000 ms later even when chatInfo is null. The data refresh above waits the
        // caller's delay in ms.
        messageHandler.postDelayed(() -> {
            afterGroupChatInit();
        }, 1000);
    }

    public void editRemarkName(String remarkName) {
        RemarkNameDialog remarkNameDialog = new RemarkNameDialog(getContext());
        remarkNameDialog.setRemarkName(remarkName);
        remarkNameDialog.setRemarkNameCallback(new RemarkNameDialog.RemarkNameCallback() {
            @Override
            public void onConfirm(String newRemark) {
                String updatedName = newRemark.trim();
                // A remark that trims to the original text sends no request. One that trims to
                // empty clears the remark through FriendHelper instead of the presenter.
                if (remarkName.equals(updatedName)) {
                    return;
                }
                if (updatedName.isEmpty()) {
                    //清空备注
                    FriendHelper.checkFriend2(ChatSquareFragment.chatInfoOf(ChatSquareFragment.this).getId(), updatedName,
                            (Handler) ChatSquareFragment.handlerRefOf(ChatSquareFragment.this).get());
                } else {
                    //修改备注
                    ChatPresenter2 chatPresenter = (ChatPresenter2) ChatSquareFragment.presenterOf(ChatSquareFragment.this);
                    ChatSquareFragment fragment = ChatSquareFragment.this;
                    chatPresenter.updateRemarkName(fragment, ChatSquareFragment.chatInfoOf(fragment).getId(), newRemark);
                }
            }
        });
        new XPopup.Builder(getContext()).mMlM1(0xff000000).Mmmm(true).asCustom(remarkNameDialog).show();
    }

    public final void onGiftMessageClick(MessageInfo messageInfo) {
        if (messageInfo.body instanceof FamilyGiftModel) {
            FamilyGiftModel familyGiftModel = (FamilyGiftModel) messageInfo.body;
            if (familyGiftModel.getExtInfo() != null) {
                // A gift with no sender id is ignored. Otherwise the receiver's id and nickname
                // are passed on.
                if (TextUtils.isEmpty(familyGiftModel.getExtInfo().getUserId()))
                    return;
                String userId = familyGiftModel.getExtInfo().getToUserId();
                String toUserNickName = familyGiftModel.getExtInfo().getToUserNickName();
                presenter.onGiftReceiverClick(requireActivity(), userId, toUserNickName, familyId);
            }
        }
    }

    public final void handleFamilyGift(FamilyGiftModel familyGiftModel, boolean isBoxTg) {
        if (familyGiftModel == null)
            return;
        if (familyGiftModel.getExtInfo() == null)
            return;
        String toUserId = familyGiftModel.getExtInfo().getToUserId();
        String userId = familyGiftModel.getExtInfo().getUserId();
        String id = familyGiftModel.getGiftId();
        // When the current user is the receiver, a non-empty interact gift id replaces the gift
        // id.
        if (toUserId.equals(UserInfo.getInstance().getUserId())) {
            if (familyGiftModel.getInteractGiftId() != null && !familyGiftModel.getInteractGiftId().isEmpty())
                id = familyGiftModel.getInteractGiftId();
        }
        GiftListBean giftListBean = new GiftListBean();
        // Source 2 is a backpack gift and uses its knapsack id. Otherwise the id must parse as an
        // int, or parseInt throws NumberFormatException.
        if (familyGiftModel.getGiftSource() == 2) {
            // 背包礼物
            giftListBean.setId(familyGiftModel.getKnapsackId());
        } else {
            giftListBean.setId(Integer.parseInt(id));
        }
        String userId2 = userId;
        UserBase userBase;
        // The dialog targets the other party: the sender when the current user received the gift,
        // otherwise the receiver.
        if (toUserId.equals(UserInfo.getInstance().getUserId())) {
            userBase = presenter.buildUserBase(familyGiftModel.getExtInfo().getNickName(), familyGiftModel.getExtInfo().getHeadImgUrl(), userId2);
        } else {
            userBase = presenter.buildUserBase(familyGiftModel.getExtInfo().getToUserNickName(), familyGiftModel.getExtInfo().getToUserHeadImgUrl(), toUserId);
            userId2 = toUserId;
        }
        FamilyMemberListItem item = presenter.buildMemberItem(familyGiftModel.giftDiamond, familyId, userBase, isBoxTg);
        // Both lists are reset to one entry, so the gift dialog preselects exactly this member.
        // userId2 must be numeric for Integer.valueOf.
        familyMembers.clear();
        familyMembers.add(item);
        selectedUserIds.clear();
        selectedUserIds.add(Integer.valueOf(userId2));
        showGiftDialog3(giftListBean, familyGiftModel.getInitFragmentItem());
    }

    public final DanmuQueue getGroup1Session() {
        // Created on first use and reused for the fragment's lifetime.
        if (group1Session == null) {
            group1Session = new DanmuQueue("group1", true, false);
        }
        return group1Session;
    }

    @Override
    public void sendMessage2(MessageInfo messageInfo) {
        if (messageInfo == null) {
            return;
        }
        // Type 48 messages need certification first. If ensureCertified returns false, nothing is
        // sent.
        if (messageInfo.getMsgType() == 48) {
            boolean isCertification = CommonUtils2.ensureCertified(getContext());
            if (!isCertification) {
                return;
            }
        }
        // While chatActive is set, sending is replaced by the remove-from-blacklist dialog.
        if (chatActive) {
            presenter.showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(chatInfo.getId()));
            return;
        }
        //停止播放音频
        chatLayout.getInputLayout().hideAudioLayout();
        if (chatInfo != null && chatInfo.isGroup()) {
            GroupChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);
        }
        if (isOnlineAssistant) {
            CloudCustomDataBean cloudCustomDataBean = new CloudCustomDataBean();
            cloudCustomDataBean.setMsgFromType(4);
            cloudCustomDataBean.setYdToken(MessageInfoUtil.ydToken);
            messageInfo.getTimMessage().setCloudCustomData(GsonUtils.toJson(cloudCustomDataBean));
            //在线助手
            ChannelChecker.getInstance().sendEvent(getContext(), YouMengtEventProvider.ONLINE_ASSISTANT_CHAT, UserInfo.getInstance().getUserId(), chatInfo.getId(), "send_message");
        } else if (isGroupChat() && !StringUtils.isEmpty(cpNick)) {
            CloudCustomDataBean cloudCustomDataBean = new CloudCustomDataBean();
            List<LabelBean> labels = new ArrayList<>(1);

            LabelBean markFill = new LabelBean();
            markFill.setContent(cpNickName);
            markFill.setMainUrl(cpNick);
            markFill.setWidth(cpWidth);
            markFill.setFontColor(fontColor);
            labels.add(markFill);

            cloudCustomDataBean.setLabels(labels);
            messageInfo.getTimMessage().setLocalCustomData(GsonUtils.toJson(cloudCustomDataBean));
        }
        CloudCustomDataBean cloudCustomDataBean = MessageInfoUtil.getCloudCustomData(messageInfo);
        MessageInfoUtil.addLocalMessageInfo(cloudCustomDataBean, chatInfo.getId());

        if (chatLayout.getInputLayout().getReplyPreviewBean() != null && cloudCustomDataBean != null) {
            cloudCustomDataBean.setReplyPreviewBean(chatLayout.getInputLayout().getReplyPreviewBean());
        }
        // This overwrites any cloud data set above with what MessageInfoUtil reads back from the
        // message, plus the reply preview. The online-assistant tag survives only if that read
        // returns it; the group label went into local data and is not part of it.
        messageInfo.getTimMessage().setCloudCustomData(GsonUtils.toJson(cloudCustomDataBean));
        chatLayout.getChatManager().sendMessage(messageInfo, false, new IUIKitCallBack() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                // Each code gets its own branch. 120006 always means low balance, but 10101 counts
                // as low balance only for group messages. In both cases the diamond amount is
                // parsed from errMsg before the recharge prompt opens.
                if (errCode == 120006) {
                    // 余额不足
                    RechargeParameters.INSTANCE.parseDiamondFromSuffix(errMsg);
                    moneyNotEnough();
                } else if (errCode == 120008) {
                    onJoinFailed(errMsg);
                } else if (errCode == 120009) {
                    DialogHelper.getInstance().showGeneralCertificationDialog(getContext());
                } else if (errCode == 10101 && !TextUtils.isEmpty(messageInfo.getGroupId())) {
                    RechargeParameters.INSTANCE.parseDiamondFromSuffix(errMsg);
                    moneyNotEnough();
                } else if (errCode == 10102) {
                    DialogHelper.getInstance().showAuthDialog(requireActivity());
                } else if (errCode == 10007) {
                    refreshChatData();
                    ToastUtil.toastShortMessage("重连中，请稍后再试");
                }
                // This check is separate from the chain above, so any code from 120210 to 120217
                // inclusive shows errMsg as a tip dialog.
                if (errCode >= 120210 && errCode <= 120217) {
                    DialogHelper.getInstance().showTipMessageDialog(
                            getContext(),
                            errMsg
                    );
                }

                if (ChatSquareFragment.isOnlineAssistantOf(ChatSquareFragment.this)) {
                    //在线助手，消息发送失败
                    ChannelChecker.getInstance().sendEventWithExtras(getContext(), YouMengtEventProvider.ONLINE_ASSISTANT_CHAT, UserInfo.getInstance().getUserId(), ChatSquareFragment.chatInfoOf(ChatSquareFragment.this).getId(), "send_message", "errorCode=" + errCode + ",errorMsg=" + errMsg);
                }
                AppLogger.log("消息发送失败code==" + errCode + "==" + errMsg);
            }

            @Override
            public void onSuccess(Object data) {
                AntiCheatHelper.getVideoToken(null);
                // UI work is posted to the UI thread because this callback is not assumed to run
                // on it. The text check below runs on the callback's own thread.
                BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ChatSquareFragment.chatLayoutOf(ChatSquareFragment.this).scrollToEnd();
                        EventBusHelper.getInstance().post(new MessageEvent(81));
                        ChatSquareFragment.chatLayoutOf(ChatSquareFragment.this).getInputLayout().setHideFastMessage();
                        if (ChatSquareFragment.isOnlineAssistantOf(ChatSquareFragment.this)) {
                            //在线助手，消息发送成功
                            ChannelChecker.getInstance().sendEventWithExtras(getContext(), YouMengtEventProvider.ONLINE_ASSISTANT_CHAT, UserInfo.getInstance().getUserId(), ChatSquareFragment.chatInfoOf(ChatSquareFragment.this).getId(), "send_message", "success");
                        }
                    }
                });
                V2TIMMessage v2TIMMessage = messageInfo.getTimMessage();
                // Event 132 is posted only for successful plain-text messages.
                if (ChatSquareFragment.shouldHandleSentText(ChatSquareFragment.this) && null != v2TIMMessage && v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                    EventBusHelper.getInstance().post(new MessageEvent(132, messageInfo.getTimMessage()));
                    ChatSquareFragment.handleSentText(ChatSquareFragment.this);
                }
            }
        });
    }

    public final void showLuckyBag2(LuckyBagEvent luckyBagEvent) {
        LuckyBagDialog dialog = new LuckyBagDialog((AppCompatActivity) requireActivity());
        dialog.luckyBagEvent = luckyBagEvent;
        dialog.show();
    }

    public final void initEffectTaskView() {
        RelativeLayout rootView = this.rootView.findViewById(R.id.fragmentRoot);
        // Passing true attaches the inflated layout directly to fragmentRoot.
        effectTaskBinding = FragmentEffectTaskBinding.inflate(getLayoutInflater(), rootView, true);

        int topMargin = AutoSizeUtils.dp2px(requireActivity(), 70);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) effectTaskBinding.effectLayout.getLayoutParams();
        // The 70 dp is subtracted from the existing margin rather than replacing it. At a density
        // of 3, both layouts move up by 210 px.
        layoutParams.topMargin -= topMargin;
        effectTaskBinding.effectLayout.setLayoutParams(layoutParams);

        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) effectTaskBinding.ffBottom.getLayoutParams();
        layoutParams2.topMargin -= topMargin;
        effectTaskBinding.ffBottom.setLayoutParams(layoutParams2);
    }

    public final void showBeginnerGuide() {
        // A missing key reads as false, so the guide shows once for non-male users and the flag is
        // saved afterwards.
        if (!SPUtils.getInstance().getBoolean("sp_is_show_chat_beginner_guide") && !UserInfo.getInstance().isMan()) {
            GuideHelper.getInstance().showFragmentCenterGuide(this, R.mipmap.zentetec_ic_beginner_guide4, "chat");
            SPUtils.getInstance().put("sp_is_show_chat_beginner_guide", true);
        }
    }

    public final void showEmoticonSearch() {
        // Back is hooked before the sheet opens so it closes the input panel. The current input
        // text becomes the search keyword.
        chatLayout.getPanelSwitchHelper().hookSystemBackByPanelSwitcher();
        String searchWords = chatLayout.getInputLayout().getInputText().getText().toString();
        EmoticonSearchBottomSheetFragment fragment = new EmoticonSearchBottomSheetFragment();
        fragment.setOnEmojiSelected(emoji -> sendEmojiMessage(emoji));
        fragment.setKeyword(searchWords);
        fragment.show();
    }

    @Override
    public void onMomentClick(MomentData item) {
        if (item == null) {
            ToastUtil.toastShortMessage("该动态已失效");
        } else {
            // Type "2" opens video details and any other type opens the normal detail page. A null
            // item only shows the expired toast.
            if (item.getMomentType().equals("2")) {
                DynamicVideoDetailsActivity.start(getActivity(), item.getMomentId(), item.getUserId(), false);
            } else {
                startActivity(DynamicDetailActivity.newIntent(getContext(), item));
            }
        }
    }

    public final DanmuQueue getGroup2Session() {
        // Same lazy pattern as the group1 queue, stored in giftPresenter.
        if (giftPresenter == null) {
            giftPresenter = new DanmuQueue("group2", true, false);
        }
        return giftPresenter;
    }
}

package com.zy.gamapp.ui.chat.chat;

import app.chat.presenter.ChatViewBinder;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.bean.CloudCustomDataBean;
import com.tencent.qcloud.tim.uikit.modules.bean.ReplyPreviewBean;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatSquareMemoryCache;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.family.FamilyGiftPlayView;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.RedPacketMsgBody;
import com.tencent.qcloud.tuicore.databinding.XuntaLayoutDanmuMessageBinding;
import com.tencent.qcloud.tuicore.databinding.XuntaSeatAnimLayoutBinding;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseChatFragment;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.model.responseBean.GiftListBean;
import com.zy.gamapp.model.responseBean.PositionGiftBean;
import com.zy.gamapp.network.H5UrlHelper;
import com.zy.gamapp.redpackage.StyleRedPacketDialog;
import com.zy.gamapp.ui.mine.report.ReportActivity;
import com.zy.gamapp.ui.mine.web.WebActivity;
import com.zy.gamapp.utils.CommonUtils2;
import com.zy.gamapp.utils.PointReporter;
import com.zy.gamlib.base.utils.AppLogger2;
import java.util.ArrayList;

import kotlin.Unit;

import app.analytics.AntiCheatHelper;

import danmu.DanmuQueue;

import app.livechat.RechargeParameters;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.pay3.PayInfo;

public class ChatSquareFragment extends BaseChatFragment {
    public static final String TAG = ChatSquareFragment.class.getSimpleName()+"Log";
    public ChatInfo chatInfo;
    public boolean isVisible;
    public String currentSort ="0";
    public boolean isAtMode;
    public ArrayList<Integer> selectedUserIds = new ArrayList<>();

    public boolean isAtAll;
    public boolean isInputEnabled =false;
    public boolean isAutoScroll = true;
    public boolean giftsPaused = false;
    public boolean isShowingTip =false;
    public boolean chatActive;
    public StyleRedPacketDialog styleRedPacketDialog;

    public ChatSquareViewModel chatSquareViewModel;
    public int familyId;
    public FamilyGiftPlayView giftPlayView;
    public DanmuQueue group1Session;
    public DanmuQueue giftPresenter;
    public DanmuQueue danmuQueue;
    public ChatLayout chatLayout;
    public XuntaSeatAnimLayoutBinding seatAnimBinding;
    public XuntaLayoutDanmuMessageBinding danmuBinding;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (styleRedPacketDialog != null){
            styleRedPacketDialog.dismiss();
            styleRedPacketDialog = null;
        }
        if (group1Session !=null){
            group1Session.cancel();
        }
        if (danmuQueue !=null){
            danmuQueue.cancel();
        }
        if (giftPresenter !=null){
            giftPresenter.cancel();
        }
        // Expects chatInfo to have been set by onResume; the cached chat for this id is cleared
        // when the view goes away.
        chatSquareViewModel.clearChat(chatInfo.getId());
    }

    /**
     * Runs on the main thread at priority 2. Event types are matched by raw number, so each branch
     * handles exactly one type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 2)
    public void onMessageEvent(MessageEvent event) {
        // While paused, every event type is dropped, not only gift events; the flag is raised in
        // onPause and cleared in onResume.
        if (giftsPaused) {
            return;
        }
        if (event.getType() == 3) {
            startActivity(ReportActivity.createIntent(getActivity(), chatInfo.getId(), ReportActivity.REPORT_TYPE_7, chatInfo.getId(),
                    ReportActivity.SOURCE_OPTION_4));
        }else if (event.getType()==4){
            DialogHelper dialogHelper = DialogHelper.getInstance();
            dialogHelper.showRechargeDialog(getActivity(), RechargeParameters.INSTANCE.getRoomType(), RechargeParameters.INSTANCE.takeRequiredDiamond());
        } else if (event.getType() == 19) {
            requireActivity().finish();
        }else if (event.getType()==49){
            WebActivity.start(getActivity(), H5UrlHelper.getKefuChannelUrl() + UserInfo.getInstance().getUserId(), "客服");
        }else if (event.getType()==1){
            String value = event.getStringValue();
            if (StringUtils.isEmpty(value)) return;
            PayInfo.Pair2 pair3 = GsonUtils.fromJson(value, PayInfo.Pair2.class);
            // Only a "buyVip" hint marks the user as VIP. Any payment event with a non-empty
            // payload still sets sp_is_pay below.
            if (pair3.getHint().equals("buyVip")) {
                DialogHelper.getInstance().showBuyVipSuccessDialog(getContext(), pair3);
                // Preferences are stored per user, keyed by the current user id.
                SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_is_vip", true);
                this.isVisible = true;
            }
            SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_is_pay", true);
        }else if (event.getType()==84){
            chatLayout.getTvNextView().setVisibility(View.GONE);
        }else if (event.getType()==132){
              handleCustomEvent(event);
        }else if (event.getType()==131){
            showEntranceEffect(event);
            playDecorateEffect(event);
        }else if (event.getType()==133){
            // The bean carries only the id parsed from the event string; no other gift fields are
            // filled in.
            GiftListBean giftListBean = new GiftListBean();
            String value = event.getStringValue();
            int i = CommonUtils2.parseIntSafe(value);
            giftListBean.setId(i);
            showGiftDialog3(giftListBean,0);
        }else if (event.getType() == 149){
            handlePositionGift((PositionGiftBean) event.getObjValue());
        }else if (event.getType()== 129){
            showLevelUpEffect(event.getStringValue());
        }else if (event.getType()==148 && event.getObjValue() instanceof Emoji){
            playEmojiEffect((Emoji) event.getObjValue());
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        AppLogger2.verboseSafe(TAG,"onPause:"+this);
        // Raised before the animations stop, so events delivered during the pause are ignored
        // rather than queued.
        giftsPaused = true;
        giftPlayView.stopAndClearAnimations();
        chatLayout.getInputLayout().unRegisterTextChangedListener();
        isAtMode = false;
        if (chatLayout != null && chatLayout.getInputLayout() != null) {
            chatLayout.onPause();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        AppLogger2.verboseSafe("fkTestChat","onResume:" + this);
        giftsPaused = false;
        giftPlayView.resumeReceiveAnimations();  // 恢复Gift动画接收
        if (getArguments() != null) {
            // chatInfo is re-read from the arguments on every resume, so changes made to the
            // previous instance do not carry over.
            chatInfo = (ChatInfo) getArguments().getSerializable("ChatInfo");
            if (chatInfo == null) return;
            if (chatInfo.getType() == 2) {
                // For type 2, a JSON round trip turns the stored ChatInfo into a GroupInfo with
                // the same fields.
                chatInfo = GsonUtils.fromJson(GsonUtils.toJson(chatInfo), GroupInfo.class);
            }
            familyId = ChatSquareMemoryCache.INSTANCE.extractTgsNumber(chatInfo.getId());
        }
        // isAutoScroll works as a first-resume flag: the initial load and the page event run once
        // per fragment instance, and later resumes skip them.
        if (isAutoScroll) {
            isAutoScroll = false;
            startGroupChat("init", 0);
            ArrayMap arrayMap = new ArrayMap<>();
            arrayMap.put("source", resolveChatGroupName(chatInfo.getId(),chatInfo.getChatName()));
            PointReporter.INSTANCE.recordEvent("groupchat_page",arrayMap);
        }
        chatLayout.getInputLayout().registerTextChangedListener();

        if (chatInfo!=null&&chatInfo.isGroup()){
            listenGroupMessages();
        }
        if (chatLayout != null && chatLayout.getInputLayout() != null) {
            chatLayout.getInputLayout().addGuideAboveTargetView();
        }
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binder fills the view fields, including chatLayout, so it must run before chatLayout
        // is used below.
        new ChatViewBinder().bindView(this);
        if (chatLayout!=null){
            // Panel creation waits 100 ms and is posted on chatLayout, so it runs after the layout
            // pass.
            chatLayout.postDelayed(() -> {
                createKeyboardPanel();
            },100);
        }
        chatLayout.getBgIv().setImageResource(R.mipmap.zentetec_ic_squra);
    }
    private void createKeyboardPanel() {
        chatLayout.onKeyBoardPanelCreate(this);
    }
    private void scrollMessageToEnd() {
        chatLayout.getMessageLayout().scrollToEnd();
    }
    private void showTextInputKeyboard() {
        KeyboardUtils.showSoftInput(chatLayout.getInputLayout().mTextInput);
    }
    private void showKeyboardForTextInput() {
        KeyboardUtils.showSoftInput(chatLayout.getInputLayout().mTextInput);
    }
    private void enableInput() {
        isInputEnabled = true;
    }
    private void showInputText() {
        KeyboardUtils.showSoftInput(chatLayout.getInputLayout().getInputText());
    }
    private void refreshScrollButton() {
        updateScrollToBottomButton();
    }
    @Override
    public void subMoneyMessage(MessageInfo info) {
        if (getActivity() != null) {
            AntiCheatHelper.trackView(getActivity().findViewById(R.id.send_btn), AntiCheatHelper.sendButtonLabel);
        }

        // While chatActive is set, the message is not sent; the remove-blacklist dialog is shown
        // instead.
        if (chatActive) {
            presenter.showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(chatInfo.getId()));
            return;
        }
        CloudCustomDataBean customDataBean = null;
        if (info.getTimMessage() != null) {
            customDataBean = MessageInfoUtil.getCloudCustomData(info);
        }
        if (isGroupChat()) {
            // In a group chat there is always a bean, so the danmu flag can be set. In other chats
            // a missing bean is written as serialized null.
            if (customDataBean == null) {
                customDataBean = new CloudCustomDataBean();
            }
            // Only type 0 messages sent while the tip is showing are flagged as danmu.
            if (info.getMsgType() == 0 && isShowingTip) {
                customDataBean.isDanmu = true;
            }
        }
        info.getTimMessage().setCloudCustomData(GsonUtils.toJson(customDataBean));
        if (chatLayout.mAdapter != null) {
            ChatProvider chatProvider = GroupChatManagerKit.getInstance().getCurrentProvider();
            LogUtils.e("chatProvider:" + chatProvider);
            // A message is sent directly only when the shared provider is the one this chat's
            // adapter uses.
            if (chatProvider != null || chatLayout.mAdapter == null) {
                MessageListAdapter adapter = chatLayout.mAdapter;
                if (adapter == null || chatProvider == adapter.iChatProvider) {
                    sendMessage2(info);
                    return;
                }
            }
            // Rebind the shared provider to this chat before sending
            GroupChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);
            if (isGroupChat()) {
                // The adapter's provider becomes the shared provider and is pointed back at this
                // adapter before the send below.
                GroupChatManagerKit.getInstance().mCurrentProvider = (ChatProvider) chatLayout.mAdapter.iChatProvider;
                if (GroupChatManagerKit.getInstance().mCurrentProvider != null) {
                    GroupChatManagerKit.getInstance().mCurrentProvider.setAdapter(chatLayout.mAdapter);
                }
            }
        }
        sendMessage2(info);
    }
    private Unit applyRedPacketUpdate(MessageInfo iInfo, RedPacketMsgBody redPacket) {
        updateRedPacketMessage(iInfo, redPacket);
        return null;
    }

    public final void updateCloseNum(V2TIMMessage messageExtra) {
        CloudCustomDataBean messageBean = MessageInfoUtil.getCloudCustomData(messageExtra);
        if (messageBean == null) return;
        // Any positive message state refreshes the stored message. A revoked reply preview (revoke
        // state 1) refreshes it the same way below.
        if (messageBean.getMsgState()>0){
            if (chatLayout.getChatManager().getCurrentProvider() != null) {
                chatLayout.getChatManager().getCurrentProvider().updateRewardMessage(messageExtra.getMsgID(), messageBean);
            }
        }
        // The free-message tip is shown for every state except 2.
        if (messageBean.getMsgState()!= 2){
            if (!StringUtils.isEmpty(messageBean.getFreeMsgTips())){
                showNonMemberNotice(messageBean.getFreeMsgTips());
            }
        }
        ReplyPreviewBean replyPreviewBean = messageBean.getReplyPreviewBean();
        if (replyPreviewBean !=null && replyPreviewBean.getRevokeState() == 1 ){
            if (chatLayout.getChatManager().getCurrentProvider() != null) {
                chatLayout.getChatManager().getCurrentProvider().updateRewardMessage(messageExtra.getMsgID(), messageBean);
            }
        }
        // closeNum must be a numeric string because it is parsed with Double.parseDouble.
        if (getActivity() != null && !StringUtils.isEmpty(messageBean.getCloseNum())) {
            // Only a positive value replaces currentSort. For example, "0" keeps an earlier "6",
            // so the check below still sees 6.
            if (Double.parseDouble(messageBean.getCloseNum()) > 0) {
                currentSort = messageBean.getCloseNum();
                chatLayout.setCloseNum(currentSort);
                chatLayout.loadIntimacyImg(R.mipmap.zentetec_heart);
            }
            // The gift prompt appears when intimacy is at least 5, the user is not male and
            // isAtAll is off. "5" qualifies, "4.9" does not.
            if (Double.parseDouble(currentSort) >= 5 && !UserInfo.getInstance().isMan() && !isAtAll) {
                chatLayout.getInputLayout().showAksGift();
            }
            LogUtils.e("更新亲密度===" + currentSort);
        }
    }
}

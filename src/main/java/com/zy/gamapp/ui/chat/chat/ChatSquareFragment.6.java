package com.zy.gamapp.ui.chat.chat;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lxj.xpopup.XPopup;
import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.qcloud.tim.uikit.base.UIChatKitCallBack;
import com.tencent.qcloud.tim.uikit.config.CallConfig;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.bean.FastMessageBean;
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
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.tencent.qcloud.tuicore.databinding.XuntaSeatAnimLayoutBinding;
import com.tencent.qcloud.tuikit.tuigift.model.MessageGiftEvent;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseChatFragment;
import com.zy.gamapp.base.LifecycleResponseCallback;
import com.zy.gamapp.business.BusinessViewModel;
import com.zy.gamapp.business.GiftWrapper;
import com.zy.gamapp.family.CheckRedPacketStatusResult;
import com.zy.gamapp.family.FamilyMemberListItem;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.helper.TRTCCallHelper;
import com.zy.gamapp.model.responseBean.RecordResponse;
import com.zy.gamapp.network.H5UrlHelper;
import com.zy.gamapp.network.model.GamResponse;
import com.zy.gamapp.network.model.responseBean.BaseResponse;
import com.zy.gamapp.redpackage.MultipleSelectMemberActivity;
import com.zy.gamapp.redpackage.RedPacketViewModel;
import com.zy.gamapp.ui.home.guard.GuardApplyDialog;
import com.zy.gamapp.ui.live.dialog.LiveUserCardDialog;
import com.zy.gamapp.ui.mine.giftwall.GiftDetailInChatDialogFragment;
import com.zy.gamapp.utils.CommonUtils2;
import com.zy.gamapp.utils.PermissionUtils2;
import com.zy.gamlib.base.constant.AppRuntimeKt;
import com.zy.gamlib.base.utils.AppLogger2;
import com.zy.gamlib.base.utils.CollectionUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import eventbus.EventBusHelper;

import app.livechat.RechargeParameters;
import org.json.JSONObject;

import parsing.DateParser;
import action.ArgAction;
import photo.PhotoPickerHelper;
import app.media.PhotoListCallback;

/**
 * Chat screen for the chat square and family group, handling link clicks, gift effects, red packet
 * lookup, @ messages, calls and photo sending.
 */
public class ChatSquareFragment extends BaseChatFragment {

    public int familyId;
    public ArrayList<FamilyMemberListItem> familyMembers = new ArrayList<>();
    public ChatSquareViewModel chatSquareViewModel;
    public boolean danmuEnabled;
    public boolean chatActive;
    public ChatLayout chatLayout;
    public ChatInfo chatInfo;
    public FamilyGiftPlayView giftPlayView;

    public Map<String, Object> eventParams = new HashMap<>();
    //是否被点赞
    public boolean isLiked;
    public ArrayList<String> randomWords;
    public boolean isLoveTaskDone;

    public boolean isInputEnabled = false;

    public XuntaSeatAnimLayoutBinding seatAnimBinding;

    public RedPacketViewModel redPacketViewModel;


    public void handleLinkClick(View view, int level, String type, String from) {
        // Order matters: any link starting with "http" is handled here, even one containing the
        // gift-detail or user-card key, and a tag on the view takes precedence over the URL.
        if (type.startsWith("http")) {
            if (view == null) {
                H5UrlHelper.openWebPage(getContext(), type, "", "", new HashMap<>());
            } else {
                Object tag = view.getTag(R.id.view_common);
                if (tag != null) {
                    openLuckyBag(tag);
                } else {
                    H5UrlHelper.openWebPage(getContext(), type, "", "", new HashMap<>());
                }
            }
        } else if (type.equals("sdkData")) {
            // Without a view there is no tag to read, so an sdkData link does nothing.
            if (view == null) {
                return;
            }
            Object tag = view.getTag(R.id.view_common);
            LogUtils.e("SDK_DATA params:", tag);
            if (tag != null) {
                openLuckyBag(tag);
            } else {
                LogUtils.e("params is null");
            }
        } else if (type.equals("recharge_dialog")) {
            DialogHelper.getInstance().showRechargeDialog(getActivity(), RechargeParameters.INSTANCE.getRoomType(), RechargeParameters.INSTANCE.takeRequiredDiamond());
        } else if (type.equals("buy_vip_dialog")) {
            DialogHelper.getInstance().showBuyVipDialog(getActivity(), "");
        } else if (type.equals("daily_sign_in")) {//点击每日签到
            presenter.dailySignIn(this);
        } else if (type.contains(GiftDetailInChatDialogFragment.Companion.getLinkKey())) { //礼物详情
            Map<String, String> params = H5UrlHelper.parseQueryParams(type);
            int giftId = DateParser.parseInt(params.get("giftId"), 0);
            String sendUserId = params.get("sendUserId");
            String acceptUserId = params.get("toUserId");
            GiftDetailInChatDialogFragment dialogFragment = GiftDetailInChatDialogFragment.Companion.newInstance(giftId, sendUserId, isGroupChat(), String.valueOf(familyId),
                    acceptUserId, RechargeParameters.INSTANCE.getRoomType());
            dialogFragment.show(getChildFragmentManager(), "GiftDetailDialogFragment");
        } else if (type.contains(LiveUserCardDialog.USER_CARD_LINK)) { //用户卡片
            Map<String, String> params = H5UrlHelper.parseQueryParams(type);
            String userId = params.get("userId");
            presenter.showUserCard(requireActivity(), userId, null);
        } else if (type.contains("lovers_guard_dialog")) { //情侣守护弹窗
            showGuardApplyDialog(null);
        } else {
            // Falls back to the presenter; the source is passed only when it is non-empty.
            if (!TextUtils.isEmpty(from)) {
                presenter.openLinkWithSource(getActivity(), type, from);
            } else {
                presenter.openLink(getActivity(), type);
            }
        }

    }


    public void refreshChatData() {
        // Skipped until a chat with an id is set.
        if (chatInfo != null && chatInfo.getId() != null) {
            chatSquareViewModel.loadFastMessageRecord(chatInfo.getId());
        }
    }

    @Override
    public void hideInputExtras() {
        // 隐藏语音按键
        chatLayout.getInputLayout().hideAudioLayout();

        // 隐藏快捷消息
        chatLayout.getInputLayout().setHideFastMessage();
    }

    @NonNull
    public final RedPacketViewModel getRedPacketViewModel() {
        // Cached after first use. While attached and added it is scoped to this fragment,
        // otherwise to the activity, so the two scopes yield different instances.
        if (redPacketViewModel != null) {
            return redPacketViewModel;
        }
        if (!isDetached() && isAdded()) {
            return redPacketViewModel = new ViewModelProvider(this).get(RedPacketViewModel.class);
        }
        return redPacketViewModel = new ViewModelProvider(mActivity).get(RedPacketViewModel.class);
    }

    public void showGiftRiskTip() {
        List<String> list = new ArrayList<>();
        list.add("您当前有赠送大额礼物，官方提醒您理性消费，谨慎交友");
        chatLayout.setRiskTip(list);
        // The scrolling top tip is stopped before the risk tip takes its place.
        chatLayout.getTopScrollTip().stopScroll();
        chatLayout.setRiskTipVisible(View.VISIBLE);
        // The same timer key is used on every call.
        TimerDispatchHelper.getInstance().addTimer("chat_send_gift_tip", 10, new GiftTipTask(this));
    }

    public final void startTrtcCall(int callType) {
        // A call cannot start while a gift animation is playing; the request is dropped silently.
        if (giftPlayView.getSvgePlayer().isAnimating()) {
            return;
        }
        KeyboardUtils.hideSoftInput(getActivity());
        TRTCCallHelper.getInstance().startCallQuick(getActivity(), chatInfo.getId(), callType);
    }

    @Override
    public void setPopupSourceView() {
        // eventParams is one shared map changed in place on each post, so a receiver that keeps it
        // sees later values.
        eventParams.put("targetId", chatInfo.getId());
        eventParams.put("like", isLiked);
        EventBusHelper.getInstance().post(new MessageEvent(54, eventParams));
    }

    @Override
    public void syncLikeState() {
        eventParams.put("targetId", chatInfo.getId());
        eventParams.put("like", isLiked);
        EventBusHelper.getInstance().post(new MessageEvent(54, eventParams));
    }

    public void reconnectChat() {
        // Only rebinds when input is enabled and a chat is set; the old chat is destroyed before
        // the handler, chat info and message listener are registered again.
        if (!isInputEnabled) {
            return;
        }


        if (chatInfo == null) {
            return;
        }
        GroupChatManagerKit.getInstance().destroyChat();
        AppLogger2.verbose("fkTestChat", "changePage run");

        //设置会话页面所需的监听器
        GroupChatManagerKit.getInstance().setGroupHandler(chatLayout);
        GroupChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);
        GroupChatManagerKit.getInstance().addMsgListener();
        // Global marker of the chat currently open, read outside this fragment.
        CallConfig.isChatNowUser = chatInfo.getId();
        giftPlayView.setGroupId(chatInfo.getId());
        refreshChatData();
    }


    public final void scrollToAtMessage2(V2TIMGroupAtInfo atInfo) {
        ChatProvider provider = GroupChatManagerKit.getInstance().mCurrentProvider;
        if (chatLayout == null || provider == null || CollectionUtils.isEmpty(provider.getDataSource())) {
            return;
        }
        List<MessageInfo> dataSource = provider.getDataSource();
        MessageInfo first = dataSource.get(0);
        long atSeq = atInfo.getSeq();
        // Only searches when the @ message is at or after the oldest loaded message; older ones
        // are not loaded, so nothing scrolls.
        if (first.getTimMessage().getSeq() <= atSeq) {
            int position = -1;
            MessageListAdapter mAdapter = chatLayout.mAdapter;
            if (mAdapter == null) {
                return;
            }
            int messageCount = mAdapter.getItemCount();
            // Matches by seq over the adapter's items rather than the provider list, since the
            // position must be an adapter position. No scroll if no item matches.
            for (int i = 0; i < messageCount; i++) {
                MessageInfo item = chatLayout.mAdapter.getItem(i);
                if (item == null || item.getTimMessage() == null) {
                    continue;
                }
                if (item.getTimMessage().getSeq() == atSeq) {
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                chatLayout.getMessageLayout().scrollToPosition(position);
            }
        }
    }

    public final String resolveChatGroupName(String nowChatGroupName, String cpddGroupName) {
        String nowShowGroupName = "";
        // The world and cpdd groups map to fixed labels; any other group returns cpddGroupName
        // unchanged, even null.
        if (Objects.equals(nowChatGroupName, ChatSquareMemoryCache.INSTANCE.getWROLD_GROUP())) {
            nowShowGroupName = "world";
        } else if (Objects.equals(nowChatGroupName, ChatSquareMemoryCache.INSTANCE.getCPDD_GROUP())) {
            nowShowGroupName = "cpdd";
        } else {
            nowShowGroupName = cpddGroupName;
        }
        return nowShowGroupName;
    }

    public final void handleGiftMessage(MessageGiftEvent giftEvent) {
        // Scene 2 is always ignored; group chats accept only scene 1 and other chats only scene 3.
        if (giftEvent.getScen() == 2) {
            return;
        }
        if (chatInfo == null) {
            return;
        }
        if (chatInfo instanceof GroupInfo) {
            if (!(giftEvent.getScen() == 1)) {
                return;
            }
        } else {
            if (!(giftEvent.getScen() == 3)) {
                return;
            }
        }
        BusinessViewModel businessViewModel = getBusinessViewModel();

        if (businessViewModel != null) {
            // The effect plays only after gift details arrive with data; if there is no business
            // view model, nothing plays.
            businessViewModel.getGiftDetail(giftEvent.getGiftId(), new LifecycleResponseCallback<GiftWrapper>(this) {
                @Override
                public void onSuccessful(@NonNull GamResponse<GiftWrapper> response) {
                    super.onSuccessful(response);
                    if (response.getData() != null) {
                        ChatSquareFragment.playGiftEffect(ChatSquareFragment.this, giftEvent, response.getData().getGift());
                    }
                }
            });
        }
    }

    //快捷消息
    @Override
    public void onFastMessageRecord(RecordResponse response) {
        if (response == null) {
            return;
        }

        List<FastMessageBean> userSendPhotos = response.getUserSendPhotos();
        List<FastMessageBean> userSendWords = response.getUserSendWords();
        List<FastMessageBean> userSendVoices = response.getUserSendVoices();

        // The setter takes voices, photos, then words, not the getter order.
        chatLayout.getInputLayout().setFastMessageData(userSendVoices, userSendPhotos, userSendWords, true);
        chatLayout.scrollToEnd();

    }


    /**
     * Single-target form: the one ticket is both the list entry and the key for its display name.
     */
    public void sendAtMessage(String atTicket, String atName, String str){
        ArrayList<String> list = new ArrayList<>(1);
        list.add(atTicket);
        Map<String, String> map = new HashMap<>(1);
        map.put(atTicket, atName);
        sendAtMessages(list, map, str,"TEXT_AT");
    }

    // 有视频券时显示免费标记
    @Override
    public void onVideoCouponResult(BaseResponse response) {
        // A missing key counts as 0, which hides the free tag.
        int num = JsonUtils.getInt(response.getData(), "videoCouponNum", 0);
        if (num > 0) {
            chatLayout.getInputLayout().getFreeTagIv().setVisibility(View.VISIBLE);
        } else {
            chatLayout.getInputLayout().getFreeTagIv().setVisibility(View.GONE);
        }
    }


    public final void applyRandomFastMessage(MessageInfo messageInfo, String position, JSONObject customJsonObject, String sendTo, String direction) {
        // Nothing is sent when there are no random words; otherwise one is picked uniformly from 0
        // to size - 1.
        if (!CollectionUtils.isEmpty(randomWords)) {
            messageInfo.getTimMessage().setLocalCustomData(customJsonObject.toString());
            //发送随机快捷消息
            sendAtMessage(sendTo,direction,randomWords.get(new Random().nextInt(randomWords.size())));
            if (chatLayout != null && chatLayout.getMessageLayout().getAdapter() != null) {
                // position arrives as text and must be a decimal integer, or parseInt throws. The
                // local data is set before the redraw so the item shows it.
                chatLayout.getMessageLayout().getAdapter().notifyItemChanged(Integer.parseInt(position));
            }

        }
    }


    /**
     * The callback gets exactly one value: the message, or null when there is no provider, the seq
     * is zero or negative, or the lookup fails. The shown list is checked before any fetch.
     */
    public final void findRedPacketMessage(CheckRedPacketStatusResult redPacket, ArgAction<Object, Object> callback) {
        ChatProvider currentProvider = GroupChatManagerKit.getInstance().getCurrentProvider();
        if (currentProvider == null) {
            callback.invoke(null);
            return;
        }

        long msgSeq = redPacket.getRedPacket().getMsgSeq();
        if (msgSeq <= 0) {
            callback.invoke(null);
            return;
        }
        MessageInfo messageInfo = currentProvider.findInShowMessageList(msgSeq);
        if (messageInfo != null) {
            callback.invoke(messageInfo);
        } else {
            findMessageBySeq(msgSeq, callback);
        }
    }


    public final int consumeFreeBulletCount() {
        // Never drops below zero, and returns the count left after use; e.g. 3 returns 2, 0
        // returns 0.
        if (AppRuntimeKt.getCurrentUserExt().getLeftFreeBulletMsgCount() > 0) {
            AppRuntimeKt.getCurrentUserExt().setLeftFreeBulletMsgCount(AppRuntimeKt.getCurrentUserExt().getLeftFreeBulletMsgCount() - 1);
        }
        return AppRuntimeKt.getCurrentUserExt().getLeftFreeBulletMsgCount();
    }


    public final void startSelectMemberActivity(int request, int scene) {
        Intent intent = new Intent(requireContext(), MultipleSelectMemberActivity.class);
        intent.putExtra("extraCommon", familyId);
        intent.putExtra("extraCommon1", getMaxCardLevel2());
        intent.putExtra("scene", scene);

        // Request 129 gets an empty list instead of the current family members.
        if (request == 129) {
            intent.putExtra("list", new ArrayList<FamilyMemberListItem>());
        } else {
            intent.putExtra("list", familyMembers);
        }
        startActivityForResult(intent, request);
    }

    public final void findMessageBySeq(long seq, ArgAction<Object, Object> callback) {
        ChatProvider provider = GroupChatManagerKit.getInstance().mCurrentProvider;
        if (chatLayout == null || provider == null || CollectionUtils.isEmpty(provider.getDataSource())) {
            callback.invoke(null);
            return;
        }
        List<MessageInfo> dataSource = provider.getDataSource();
        MessageInfo first = dataSource.get(0);
        long firstSeq = first.getTimMessage().getSeq();
        // Gives up when the target is more than 1000 sequence numbers older than the oldest loaded
        // message; e.g. first seq 5000 finds 4000 (gap 1000) but not 3999 (gap 1001). Newer
        // targets give a negative gap and are always fetched.
        if (firstSeq - seq > 1000) {
            callback.invoke(null);
            return;
        }
        GroupChatManagerKit.getInstance().getSqeChatMessages(seq, first.getTimMessage(), new UIChatKitCallBack() {
            @Override
            public void onSuccess(Object data, boolean isLast) {
                if (data == null) {
                    callback.invoke(null);
                    return;
                }
                List list = (List) data;
                if (CollectionUtils.isEmpty(list)) {
                    callback.invoke(null);
                } else {
                    callback.invoke(list.get(0));
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                callback.invoke(null);
            }
        });
    }

    public final void requestCameraAndSendPhoto() {
        // The explanation dialog is shown before the request so it appears alongside the system
        // prompt.
        DialogHelper.getInstance().showPermissionDesDialog(getContext(), "相机权限说明", "需要开启存储和相机权限，以保证您能正常的拍摄并发送照片。", PermissionUtils2.CAMERA_PERMISSIONS);
        PermissionUtils2.requestPermissions(getActivity(), new PermissionUtils2.PermissionCallback() {
            @Override
            public void onRequestSuccess() {
                PhotoPickerHelper.getInstance().openCamera(getActivity(), new PhotoListCallback() {
                    @Override
                    public void handlePhotos(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                        if (resultPhotos != null && !resultPhotos.isEmpty()) {
                            // The result can arrive after the fragment has left its activity, so
                            // it is dropped then.
                            if (getActivity() == null) {
                                return;
                            }
                            // Only the first photo is sent.
                            if (resultPhotos.get(0).uri != null) {
                                MessageInfo checkedImageMessage = MessageInfoUtil.buildImageMessage(resultPhotos.get(0).uri, true);
                                sendMessage2(checkedImageMessage);
                            }
                        }

                    }
                });
            }


            @Override
            public void onRequestFail() {

            }

            @Override
            public void onExplainResult(List<String> denied) {

            }

            @Override
            public void onForwardToSettings(List<String> deniedForever) {
                // Collects only the storage permission. One match gives "存储", several give the
                // names joined by "、", and no match leaves an empty message that is still shown.
                String result = " ";
                for (String s : deniedForever) {
                    if (s.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        result = result + "存储 ";
                }
                result = result.trim();
                if (result.contains(" ")) {
                    result = result.replaceAll(" ", "、");
                    DialogHelper.getInstance().showPermissionDialog(getContext(), result);
                } else {
                    DialogHelper.getInstance().showPermissionDialog(getContext(), result);
                }
            }


        }, PermissionUtils2.CAMERA_REQUEST_PERMISSIONS);

    }



    public void showGuardApplyDialog(MessageInfo info) {
        // While chatActive, the remove-blacklist dialog is shown instead of the guard dialog. info
        // may be null, as passed from a link click.
        if (chatActive) {
            presenter.showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(chatInfo.getId()));
        } else {
            GuardApplyDialog guardApplyDialog = new GuardApplyDialog(getContext());
            guardApplyDialog.setDayType(presenter.getGuardDayType(info));
            guardApplyDialog.setLover(isLoveTaskDone);
            guardApplyDialog.setTargetUserId(chatInfo.getId());
            guardApplyDialog.setCallback((type, target, content) -> onLoveTaskResult(type, target, content));
            new XPopup.Builder(getContext())
                    .lmmm1Mm1(Boolean.FALSE)
                    .mMlM1(Color.BLACK)
                    .asCustom(guardApplyDialog)
                    .show();
        }
    }
}

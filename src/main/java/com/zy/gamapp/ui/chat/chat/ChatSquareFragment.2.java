package com.zy.gamapp.ui.chat.chat;
import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.showlive.ui.common.LiveConstants;
import com.tencent.qcloud.tim.uikit.config.CallConfig;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.bean.CloudCustomDataBean;
import com.tencent.qcloud.tim.uikit.modules.bean.FreeBean;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.IPermissionsCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.family.FamilyGiftModel;
import com.tencent.qcloud.tim.uikit.modules.family.FamilyGiftPlayView;
import com.tencent.qcloud.tim.uikit.modules.message.LuckyBagEvent;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.RedPacketMsgBody;
import com.tencent.qcloud.tim.uikit.modules.message.ext.KtxBridgeKt;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.qcloud.tuicore.databinding.XuntaLayoutDanmuMessageBinding;
import com.tencent.qcloud.tuicore.effect.DanmuViewAnim;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseChatFragment;
import com.zy.gamapp.base.ViewClickListener;
import com.zy.gamapp.base.ResponseCallback;
import com.zy.gamapp.dialogs.BaseBottomPopup;
import com.zy.gamapp.family.CheckRedPacketStatusResult;
import com.zy.gamapp.family.RedPacket0;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.helper.GiftAnimLoader;
import com.zy.gamapp.network.model.GamResponse;
import com.zy.gamapp.redpackage.RedPacketDetailActivity;
import com.zy.gamapp.redpackage.RedPacketViewModel;
import com.zy.gamapp.utils.PermissionHelper;
import com.zy.gamapp.utils.BigDecimalUtils;
import com.zy.gamlib.base.BaseApplication;
import com.zy.gamlib.base.constant.AppRuntimeKt;
import com.zy.gamlib.base.task.TaskPriority;
import com.zy.gamlib.base.utils.CollectionUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import taskqueue.BaseTask;
import taskqueue.DanmuQueue;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatSquareFragment extends BaseChatFragment{

    public static final int ACTION_SEND_GIFT = 0x83;
    public ChatLayout chatLayout;
    public V2TIMAdvancedMsgListener advancedMsgListener;
    public FamilyGiftPlayView giftPlayView;
    public BaseBottomPopup bottomPopup;
    public ChatInfo chatInfo;
    public boolean mIsStealthMode;
    public DanmuQueue danmuQueue;
    public XuntaLayoutDanmuMessageBinding danmuBinding;
    public boolean giftsPaused = false;


    public final void requestRecordPermission(final IPermissionsCallBack success) {
        // No microphone permission flow is started while a gift animation is playing; the call
        // returns silently.
        if (giftPlayView.getSvgePlayer().isAnimating()) return;
        if (CallConfig.isSmallCalling || CallConfig.isCalling) {
            DialogHelper.getInstance().showToastShortDialog(getContext(), "您正在通话中，请稍后再尝试");
            return;
        }
        //语音聊天中不允许发送语音消息--判断是否切换到了语音聊天界面
        if (BaseApplication.instance.getModuleConfig().isDownBeauty()) {
            ToastUtil.toastShortMessage("语音聊天中，无法使用此功能~");
            return;
        }
        //观众观看直播时不允许语音聊天
        if (LiveConstants.isInLive) {
            DialogHelper.getInstance().showToastShortDialog(getContext(), "正在观看直播中，请稍后再尝试");
            return;
        }
        if (mIsStealthMode) {
            return;
        }
        // mIsStealthMode guards against overlapping requests: a second call returns at the check
        // above until a callback clears it. It is cleared on success, by the settings dialog's
        // callback, or on the explain result.
        mIsStealthMode = true;
        DialogHelper.getInstance().showPermissionDesDialog(getContext(), "麦克风权限说明",
                "需要开启麦克风权限，以保证您能正常的录制和发送语音。",
                PermissionHelper.RECORD_AUDIO_PERMISSIONS);
        PermissionHelper.requestPermissions(getActivity(), new PermissionHelper.PermissionCallback() {
            @Override
            public void onRequestSuccess() {
                success.success();
                mIsStealthMode = false;
            }

            @Override
            public void onRequestFail() {
            }

            @Override
            public void onForwardToSettings(List<String> deniedPermissions) {
                // The flag stays set while the settings dialog is open, so no new request can
                // start until the dialog's callback resets it.
                mIsStealthMode = true;
                String per = "";
                // Only RECORD_AUDIO adds a label, so per ends up as either "" or "麦克风". With
                // several labels, "A B" would become "A、B" after the trim and replace.
                for (String permission : deniedPermissions) {
                    if (permission.equals(Manifest.permission.RECORD_AUDIO)) { //麦克风
                        per += "麦克风 ";
                    }
                }
                per = per.trim();
                if (per.contains(" ")) {
                    per = per.replaceAll(" ", "、");
                }
                DialogHelper.getInstance().showPermissionDialog(ChatSquareFragment.this.getContext(), per,
                        () -> resetStealthMode());
            }

            private void resetStealthMode() {
                mIsStealthMode = false;
            }

            @Override
            public void onExplainResult(List<String> deniedPermissions) {
                mIsStealthMode = false;
            }
        }, PermissionHelper.RECORD_AUDIO_PERMISSIONS);
    }

    /**
     * The toast is shown first, and then member selection opens with the same from and size.
     */
    public final void showToastThenUpdate(String msg, final int from, final int size) {
        ToastUtil.toastShortMessage(msg);
        startSelectMemberActivity(from, size);
    }

    public final void openRedPacket(View view, int position, @NonNull MessageInfo messageInfo, boolean isKuisi) {
        V2TIMMessage timMessage = messageInfo.getTimMessage();
        if (timMessage == null) return;
        V2TIMCustomElem elem = timMessage.getCustomElem();
        if (elem == null) return;
        if (elem.getData() == null) return;
        try {
            String str = new String(elem.getData());
            JSONObject jsonObject = new JSONObject(str);
            // optInt returns 0 when "redPacketId" is absent or not numeric, so the status check
            // then runs with ID 0.
            int redPacketId = jsonObject.optInt("redPacketId");
            RedPacketViewModel viewModel = getRedPacketViewModel();
            // Both callbacks hide the loading indicator again.
            showLoading();
            viewModel.checkRedPacketStatus(redPacketId, new ResponseCallback<CheckRedPacketStatusResult>(this) {
                @Override
                public void onFailure(int i, @NonNull String s) {
                    super.onFailure(i, s);
                    ChatSquareFragment.this.hideLoading();
                    if (!TextUtils.isEmpty(s)) ToastUtils.showShort(s);
                }

                @Override
                public void onSuccessful(@NonNull GamResponse<CheckRedPacketStatusResult> resultGamResponse) {
                    ChatSquareFragment.this.hideLoading();
                    if (resultGamResponse.getResultCode() == 0) {
                        CheckRedPacketStatusResult data = resultGamResponse.getData();
                        RedPacket0 redPacket = data.getRedPacket();
                        final RedPacketMsgBody info = new RedPacketMsgBody();
                        // parseInt throws NumberFormatException on a non-numeric ID.
                        info.id = Integer.parseInt(redPacket.getId());
                        info.status = redPacket.getStatus();
                        info.redPacketCreatorId = redPacket.getUserId();
                        info.redPacketCreatorName = redPacket.getUserBase().getNickName();
                        info.redPacketCreatorAvatar = redPacket.getUserBase().getHeadImgUrl();
                        // For the user's own packet, the mystery flag follows the current user's
                        // hide setting. For anyone else's packet, it follows the caller's isKuisi.
                        if (redPacket.getUserId().equals(UserInfo.getInstance().getUserId())) {
                            info.setMystery(AppRuntimeKt.getCurrentUserExt().getHideMyself());
                        } else {
                            info.setMystery(isKuisi);
                        }
                        // The detail screen receives the body as a JSON string under the
                        // "redpacketinfo" extra.
                        ChatSquareFragment.this.requireActivity().startActivity(new Intent(ChatSquareFragment.this.requireActivity(), RedPacketDetailActivity.class).putExtra("redpacketinfo", GsonUtils.toJson(info)));
                    } else {
                        if (!TextUtils.isEmpty(resultGamResponse.getResultInfo()))
                            ToastUtils.showShort(resultGamResponse.getResultInfo());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String currentSort = "0";

    @Override
    public void updateIntimacy(String value) {
        if (chatLayout != null && !StringUtils.isEmpty(value)) {
            // currentSort holds the running total as text, and each value is added to it. For
            // example, "3" plus "2" stores the sum of 3.0 and 2.0 as text. A non-numeric value
            // throws NumberFormatException.
            currentSort = BigDecimalUtils.add(Double.parseDouble(currentSort), Double.parseDouble(value)) + "";
            chatLayout.setCloseNum(currentSort);
            // The heart image is loaded only when the total is positive and the fragment is
            // attached to an activity.
            if (Double.parseDouble(currentSort) > 0 && getActivity() != null) {
                chatLayout.loadIntimacyImg(R.mipmap.zentetec_heart);
            }
        }

    }


    public final void showDanmu(MessageEvent event) {
        if (event == null) return;
        if (!(event.getObjValue() instanceof V2TIMMessage)) return;
        V2TIMMessage msg = (V2TIMMessage) event.getObjValue();
        int eleType = msg.getElemType();
        switch (eleType) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                // The first text message inflates the danmu layout and replays the same event
                // after 100 ms. If the binding is still null at that point, the event is dropped.
                if (danmuBinding == null) {
                    initDanmuLayout();
                    messageHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getDanmuBinding(ChatSquareFragment.this) == null) {
                                return;
                            }
                            forwardMessageEvent(ChatSquareFragment.this, event);
                        }
                    }, 100);
                } else {
                    String cloudCustomData = msg.getCloudCustomData();
                    String groupID = msg.getGroupID();
                    boolean hideMyself;
                    String nickName;
                    int level;
                    try {
                        // If cloudCustomData is not valid JSON, the message shows no danmu.
                        JSONObject jsonObject = new JSONObject(cloudCustomData);
                        level = jsonObject.optInt("nobleCardLevel", 0);
                        hideMyself = jsonObject.optBoolean("hideMyself", false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;

                    }
                    // Only messages from the group shown in this fragment become danmu.
                    if (!groupID.equals(chatInfo.getId())) {
                        return;
                    }
                    MessageInfo messageInfo = MessageInfoUtil.createMessageInfo(msg);
                    String faceUrl = messageInfo.getHeadUrl();
                    if (TextUtils.isEmpty(faceUrl) && messageInfo.isSelf()) {
                        faceUrl = UserInfo.getInstance().getAvatar(); // 自己的头像为空时使用本地头像
                    }

                    nickName = messageInfo.getGroupNameCard();
                    if (messageInfo.isSelf()) {
                        nickName = UserInfo.getInstance().getName();
                    }

                    //判断贵族名片是否隐身
                    if (hideMyself) {
                        faceUrl = "https://static.example/common/anonymous_head_img.png";
                        nickName = "神秘人";
                        level = 0;
                    }
                    KtxBridgeKt.bindNobleIcon(danmuBinding.nobleIconIv, level);
                    KtxBridgeKt.bindNobleTextColor(danmuBinding.nickName, level, Color.parseColor("#CACACA"));
                    BaseTask danmuViewAnim = new DanmuViewAnim(this, danmuBinding, faceUrl, nickName, messageInfo.getExtra().toString(), level);

                    // Level 8 gets HIGH priority, level 7 gets DEFAULT, and every other level,
                    // including 0, gets LOW.
                    if (level == 8) {
                        danmuViewAnim.setPriority(TaskPriority.HIGH);
                    } else if (level == 7) {
                        danmuViewAnim.setPriority(TaskPriority.DEFAULT);
                    } else {
                        danmuViewAnim.setPriority(TaskPriority.LOW);
                    }
                    getDanmuQueue().addTask(true, danmuViewAnim);
                }
                break;
        }
    }


    public final DanmuQueue getDanmuQueue() {
        // The queue is created on first use and then reused for the life of the fragment.
        if (danmuQueue == null) danmuQueue = new DanmuQueue("group3", true, false);
        return danmuQueue;
    }


    /**
     * 获取群@信息，并监听 群自定义消息
     */
    public final void listenGroupMessages() {
        final V2TIMValueCallback<V2TIMConversation> conversationCallback = new V2TIMValueCallback<V2TIMConversation>() {
            private void handleAtInfos(final ArrayList<V2TIMGroupAtInfo> list) {
                ChatProvider provider = GroupChatManagerKit.getInstance().getCurrentProvider();
                if (provider != null) {
                    // Entries already shown are dropped. If the first remaining one is already in
                    // the visible message list, the "有人@我" button is hidden.
                    provider.removeShowingList(list);
                    if (CollectionUtils.isNotEmpty(list)) {
                        boolean isShown = provider.existInShowMessageList(list.get(0));
                        getChatLayout(ChatSquareFragment.this).getTvNextView().setVisibility(isShown ? View.GONE : View.VISIBLE);
                    } else {
                        getChatLayout(ChatSquareFragment.this).getTvNextView().setVisibility(View.GONE);
                    }
                } else {
                    getChatLayout(ChatSquareFragment.this).getTvNextView().setVisibility(View.VISIBLE);
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getChatLayout(ChatSquareFragment.this).getTvNextView().getLayoutParams();
                getChatLayout(ChatSquareFragment.this).getTvNextView().setBackgroundResource(R.drawable.bg_block_top_left_top_right_radius15);
                layoutParams.setMarginEnd(0);
                getChatLayout(ChatSquareFragment.this).getTvNextView().setLayoutParams(layoutParams);
                getChatLayout(ChatSquareFragment.this).getTvNextView().setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(ChatSquareFragment.this.requireActivity(), R.drawable.zentetec_ic_message_up), null, null, null);
                getChatLayout(ChatSquareFragment.this).getTvNextView().setText("有人@我");
                getChatLayout(ChatSquareFragment.this).getTvNextView().setOnClickListener(new ViewClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 有些可能被其他群成员显示过了，不需要再显示一遍了
                        if (CollectionUtils.isNotEmpty(list)) {
                            // Items are taken from the end of a list sorted by ascending seq, so
                            // the @ with the highest seq is shown first. The list is changed in
                            // place and shared with handleAtInfos. The button hides once the list
                            // is empty.
                            final V2TIMGroupAtInfo tagInfo = list.remove(list.size() - 1);
                            selectGroupAt(ChatSquareFragment.this, tagInfo);
                            if (CollectionUtils.isEmpty(list)) {
                                getChatLayout(ChatSquareFragment.this).getTvNextView().setVisibility(View.GONE);
                            }
                        } else {
                            getChatLayout(ChatSquareFragment.this).getTvNextView().setVisibility(View.GONE);
                        }
                    }
                }));
            }

            @Override
            public void onSuccess(V2TIMConversation conversation) {
                // This is a copy, so sorting it and later removing from it leave the
                // conversation's own list unchanged.
                ArrayList<V2TIMGroupAtInfo> groupAtInfoList = new ArrayList<>(conversation.getGroupAtInfoList());
                Collections.sort(groupAtInfoList, (info1, info2) -> (int) (info1.getSeq() - info2.getSeq()));
                LogUtils.e("groupAtInfoList:" + GsonUtils.toJson(groupAtInfoList));
                if (!groupAtInfoList.isEmpty()) {
                    //@ 信息
                    if (getRedPacketHandler(ChatSquareFragment.this) != null)
                        //延时加载
                        getRedPacketHandler(ChatSquareFragment.this).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The 1500 ms delay gives the message list time to load before
                                // checking which @ messages are already on screen.
                                handleAtInfos(groupAtInfoList);
                            }
                        }, 1500);
                } else {
                    getChatLayout(ChatSquareFragment.this).getTvNextView().setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.e("groupAtInfoList:" + code + " desc:" + desc);
                getChatLayout(ChatSquareFragment.this).getTvNextView().setVisibility(View.GONE);
            }
        };
        // The conversation ID is "group_" followed by the group ID. For example, group "123"
        // becomes "group_123".
        ConversationManagerKit.getInstance().getOneConversation("group_" + chatInfo.getId(), conversationCallback);

        //接收 自定义消息回调
        if (advancedMsgListener != null)
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener);

        advancedMsgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                LogUtils.e("msg.getGroupID():" + msg.getGroupID() + ", mChatInfo:" + getChatInfo(ChatSquareFragment.this).getId());
                try {
                    // Messages for this group are forwarded before any custom-element parsing, so
                    // a message without custom data is still forwarded.
                    if (getChatInfo(ChatSquareFragment.this) != null && !TextUtils.isEmpty(msg.getGroupID()) && msg.getGroupID().equals(getChatInfo(ChatSquareFragment.this).getId())) {
                        forwardTimMessage(ChatSquareFragment.this, msg);
                        V2TIMCustomElem elem = msg.getCustomElem();
                        if (elem == null) return;
                        if (elem.getData() == null) return;
                        String str = new String(elem.getData());
                        String desc = JsonUtils.getString(str, "content");
                        // "content" holds a JSON string whose fields are read in turn. Scene 1
                        // plays the gift effect and reloads the chat data.
                        int scene = JsonUtils.getInt(desc, "scene");
                        if (scene == 1) {
                            String effectUrl = JsonUtils.getString(desc, "effectUrl");
                            String md5Key = JsonUtils.getString(desc, "md5Key");
                            //礼物播放
                            GiftAnimLoader.getInstance()
                                    .playAnimation(getGiftPlayView(ChatSquareFragment.this).getAnimView(), md5Key, effectUrl);
                            ((ChatPresenter2) getPresenterOne(ChatSquareFragment.this)).loadChatData(ChatSquareFragment.this);
                        }
                        // "type" comes from the outer JSON, not from "content", and defaults to ""
                        // when absent.
                        String type = JsonUtils.getString(str, "type", "");
                        if ("FAMILY_GIFT".equals(type) || "GIFT_INTERACT_EFFECT".equals(type)) {
                            final CloudCustomDataBean cloudCustomData = MessageInfoUtil.getCloudCustomData(msg);
                            FamilyGiftModel familyGiftModel = GsonUtils.fromJson(desc, FamilyGiftModel.class);
                            familyGiftModel.setHideMyself(cloudCustomData.hideMyself);
                            familyGiftModel.setToHideMyself(cloudCustomData.toHideMyself);
                            familyGiftModel.setGiftType(type);
                            getGiftPlayView(ChatSquareFragment.this).receiveGift(familyGiftModel);
                        }
                    } else {
                        // Messages from other chats are ignored unless the sender is "-10"; those
                        // are passed on as system messages.
                        if ("-10".equals(msg.getSender())) {
                            LogUtils.e("onRecvNewMessage -10:" + msg.getSender() + " V2TIMAdvancedMsgListener:" + this);
                            forwardSystemMessage(ChatSquareFragment.this, msg);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener);
    }

    /**
     * 底部菜单弹窗
     */
    public final void showBottomPopup() {
        // The keyboard is hidden even when no popup is set.
        KeyboardUtils.hideSoftInput(getActivity());
        if (bottomPopup == null) {
            return;
        }
        new XPopup.Builder(getActivity()).lmmm1Mm1(false).Mmmm(false).MlmmMmmM(false).mMlM1(R.color.black).Mm1Mlm1m1(bottomPopup).show();
    }


    /**
     * 处理福袋事件
     */
    public final void handleLuckyBagEvent(LuckyBagEvent event) {
        LogUtils.e("getCustomElem", "handleLuckyBagEvent:" + GsonUtils.toJson(event));
        // Only state 0 is handled; every other state is ignored.
        if (event.getState() == 0) {
            // If the free bag list has not been loaded yet, this event only triggers the load and
            // is not shown.
            if (chatLayout.getInputLayout().freeBagList == null) {
                loadFreeBagList();
                return;
            }
            if (chatLayout.getInputLayout().freeBagList != null) {
                for (FreeBean freeBean : chatLayout.getInputLayout().freeBagList) {
                    // The event is attached only to the first entry with use mode 5.
                    if (freeBean.getUseMode() == 5) {
                        freeBean.setLuckBean(event);
                        break;
                    }
                }
            }
            chatLayout.getInputLayout().showLuckyBag(event);
        }
    }
}

package com.zy.gamapp.ui.chat.chat;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.base.UIChatKitCallBack;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.component.face.EmoticonPackget;
import com.tencent.qcloud.tim.uikit.config.CallConfig;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatSquareMemoryCache;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.ChatLayoutEventListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.family.FamilyGiftPlayView;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.message.GiftEvent;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.TipCustomMessage;
import com.tencent.qcloud.tuicore.databinding.XuntaSeatAnimLayoutBinding;
import com.tencent.qcloud.tuicore.effect.SeatEffect;
import com.zy.gamapp.base.BaseChatFragment;
import com.zy.gamapp.base.LifecycleResponseCallback;
import com.zy.gamapp.dialogs.DeleteDialog;
import com.zy.gamapp.dialogs.GiftAndBackpackDialog;
import com.zy.gamapp.dialogs.IntimacyAchievementDialog;
import com.zy.gamapp.family.FamilyGiftFragment;
import com.zy.gamapp.family.FamilyMemberListItem;
import com.zy.gamapp.family.InteractGiftFragment;
import com.zy.gamapp.family.ReciprocalGiftsDialog;
import com.zy.gamapp.family.UserBase;
import com.zy.gamapp.helper.GiftAnimLoader;
import com.zy.gamapp.model.responseBean.GiftListBean;
import com.zy.gamapp.model.responseBean.PositionGiftBean;
import com.zy.gamapp.network.model.GamResponse;
import com.zy.gamapp.pvp.ChatViewModel;
import com.zy.gamapp.utils.ThemeUtils;
import com.zy.gamlib.base.constant.AppRuntimeKt;
import com.zy.gamlib.base.task.TaskPriority;
import com.zy.gamlib.base.utils.CollectionUtils;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import danmu.DanmuQueue;

import eventbus.EventBusHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat screen for a family group. It reads its ChatInfo from arguments, plays gift and decoration
 * effects for the matching family, opens the gift dialog and scrolls to @ mentions.
 */
public class ChatSquareFragment extends BaseChatFragment {

    public XuntaSeatAnimLayoutBinding seatAnimBinding;
    public FamilyGiftPlayView giftPlayView; // 礼物播放管理器
    public ChatLayout chatLayout;

    public ChatInfo chatInfo;

    public String cpNick;
    public String cpNickName;
    public String fontColor;
    public int cpWidth;

    public String myHeadUrl;
    public String pendingSource;
    public String avatarUrl;
    public int familyId;


    public ArrayList<Integer> selectedUserIds = new ArrayList<>();
    public ArrayList<FamilyMemberListItem> familyMembers = new ArrayList<>();
    public WeakReference<GiftAndBackpackDialog> giftDialogRef;

    public DanmuQueue group4Queue;

    public boolean giftsPaused = false;  // 是否暂停显示礼物


    /**
     * Sets up the chat layout, applies group-only configuration and wires the emoticon-like
     * callback. It needs chatInfo, chatLayout and giftPlayView already set.
     */
    public final void initView() {
        chatLayout.initDefault(null, this);

        chatLayout.setChatInfo(chatInfo);
        chatLayout.initMenu();
        if (chatInfo != null && chatInfo.isGroup()) {
            chatLayout.initGroupConfig();
            giftPlayView.setGroupId(chatInfo.getId());
            giftPlayView.setGroup(true);
            if (ThemeUtils.isCustomTheme()) {
                chatLayout.llTitleBg.setBackgroundColor(getContext().getResources().getColor(com.zy.gamapp.R.color.transparent));
            }
        }
        chatLayout.setSubMoneyMessageListener(this);
        chatLayout.setChatLayoutEventListener(new ChatLayoutEventListener() {
            @Override
            public void onAvatarClickListener(String userId, String groupId) {

            }

            @Override
            public void onAvatarLongClickListener(String userId, String groupId) {

            }

            @Override
            public void onTitleClickListener() {

            }

            @Override
            public void onLoveTreeClickListener(String url) {

            }

            @Override
            public void onLikeEmoticon(MessageInfo messageInfo) {
                // Only messages of type 529 are handled here. A wrong type, a missing custom
                // element or an unparsable TipCustomMessage or Emoji ends the handler silently.
                if(messageInfo == null || messageInfo.getMsgType() != 529){
                    return;
                }
                V2TIMCustomElem v2TIMCustomElem = messageInfo.getTimMessage().getCustomElem();
                if(v2TIMCustomElem == null){
                    return;
                }
                TipCustomMessage tipCustomMessage = new Gson().fromJson(new String(v2TIMCustomElem.getData()), TipCustomMessage.class);
                if (tipCustomMessage == null) {
                    return;
                }
              Emoji emoji =  GsonUtils.fromJson(tipCustomMessage.getExpand(),Emoji.class);
                if (emoji == null) {
                    return;
                }

                ChatSquareFragment.forwardEmoji(ChatSquareFragment.this, emoji);
            }
        });
        ChatViewModel chatViewModel = getChatViewModel();
        if (chatViewModel != null) {
            chatViewModel.getMyLikeEmoticonList(new LifecycleResponseCallback<EmoticonPackget>(this) {
                @Override
                public void onSuccessful(@NonNull GamResponse<EmoticonPackget> response) {

                }

            });


        }
    }

    @Override
    public boolean isGroupChatting() {
        if(chatInfo == null){
            return false;
        }
        return chatInfo.isGroup();
    }

    public void showIntimacyDialog(String content) {
        IntimacyAchievementDialog dialog = new IntimacyAchievementDialog(getContext());
        dialog.setMyHeadUrl(myHeadUrl);
        dialog.setUserHeadUrl(pendingSource);
        dialog.setContent(content);
        // The dialog closes itself 3 seconds after it is shown.
        new XPopup.Builder(getContext()).mMlM1(Color.BLACK)
                .asCustom(dialog)
                .show()
                .delayDismiss(3000);
    }
    /**
     * 礼物的播放入口，处理普通送礼和上麦全服礼物
     */
    public final void handlePositionGift(PositionGiftBean data) {

        if (giftsPaused) {
            // 暂停播放，直接返回
            return;
        }
        // Gifts for another family are ignored. When gifts are paused, incoming gifts are dropped,
        // not queued.
        if (data.getId() != familyId) {
            return;
        }
        int giftId = data.getGiftId();
        GiftListBean giftListBean = new GiftListBean();
        giftListBean.setId(giftId);

        String nickName = data.getToUserNickName();
        String headUrl = data.getToUserHeadUrl();
        int toUserId = data.getToUserId();
        UserBase userBase = presenter.createUserBase(nickName, headUrl, toUserId);
        FamilyMemberListItem familyMemberListItem = presenter.createMemberItem(0, familyId, userBase, false);
        // Both lists are cleared in place rather than replaced. familyMembers is the same list
        // object handed to the gift dialog, and selectedUserIds then holds exactly this recipient,
        // so the send handlers see a non-empty selection.
        familyMembers.clear();
        familyMembers.add(familyMemberListItem);
        selectedUserIds.clear();
        selectedUserIds.add(toUserId);
        showGiftDialog3(giftListBean, mapGiftType(data.getGiftSource()));
    }

    public final void showReciprocalGiftsDialog(GiftEvent giftEvent) {

        // Only GroupInfo carries a family id. For any other chat, or a different family, or a
        // gift-less event, no dialog appears.
        if (!(chatInfo instanceof GroupInfo)) return;
        GroupInfo groupInfo = (GroupInfo) chatInfo;
        if (giftEvent.getFamilyId() != groupInfo.getFamilyId()) {
            return;
        }
        if (giftEvent.getGift() == null) return;
        ReciprocalGiftsDialog dialog = new ReciprocalGiftsDialog((AppCompatActivity) requireActivity());
        dialog.setAvatar(giftEvent.getHeadImg());
        dialog.giftEvent = giftEvent;
        dialog.setBlock(() -> {
            sendReciprocalGift(giftEvent, dialog);
        });
        dialog.show();
    }

    public final void exitGroupAndFinish() {
        // Posts event 119 with this chat's id before finishing the host activity. chatInfo must be
        // non-null here.
        MessageEvent messageEvent = new MessageEvent(119, chatInfo.getId());
        EventBusHelper.getInstance().post(messageEvent);
        requireActivity().finish();
    }

    public final void playDecorateEffect(MessageEvent event) {
        // When effects are disabled in user settings, nothing is parsed or played.
        if (AppRuntimeKt.getUserAppSettings().getEffectDisabled()) {
            return;
        }
        // 解析JSON
        JSONObject decorateItemJsonObject = null;
        JSONObject jsonObject = null;

        String content = event.getStringValue();

        try {
            jsonObject = new JSONObject(content);
            // This local familyId shadows the field and is compared against this.familyId. A
            // missing key reads as 0.
            int familyId = jsonObject.optInt("familyId");
            if (familyId != this.familyId) {

                return;
            }
            JSONArray decorateResources = jsonObject.optJSONArray("decorateResources");
            if (decorateResources == null || decorateResources.length() == 0) {
                return;
            }

            // Only the first item of type 6 is used. An item without "type" makes getInt throw,
            // which aborts the whole effect rather than skipping that item.
            for (int i = 0; i < decorateResources.length(); i++) {
                JSONObject item = decorateResources.getJSONObject(i);
                int type = item.getInt("type");
                if (type == 6) {
                    decorateItemJsonObject = item;
                    break;
                }
            }
        } catch (JSONException e) {
            return;
        }

        // 检查是否找到了type=6的道具
        if (decorateItemJsonObject == null) {
            return;
        }
        LogUtils.e("decorateItemJsonObject:" + decorateItemJsonObject.toString());

        // 获取资源URL和MD5
        String resourceUrl = null;
        String resourceName = null;
        String resourceMd5 = null;
        try {
            // Both url and md5 are required. If either is missing, nothing plays.
            resourceUrl = decorateItemJsonObject.getString("url");
            resourceMd5 = decorateItemJsonObject.getString("md5");

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // A missing cardLevel reads as 0, which maps to LOW priority below.
        int cardLevel = jsonObject.optInt("cardLevel");
        boolean hideMyself = jsonObject.optBoolean("hideMyself", false);
        if (hideMyself) {
            return;
        }
        String nickName = jsonObject.optString("nickName");

        if (TextUtils.isEmpty(nickName)) {
            return;
        }
        resourceName = decorateItemJsonObject.optString("name");

        if (TextUtils.isEmpty(resourceName)) {
            return;
        }
        if (TextUtils.isEmpty(resourceUrl)) {
            return;
        }
        // 带扩展名但既不是mp4也不是svga的资源不播放
        boolean unsupported = !TextUtils.isEmpty(resourceUrl)
                && resourceUrl.contains(".")
                && !resourceUrl.endsWith("mp4")
                && !resourceUrl.endsWith("svga");

        if (unsupported) {
            return;
        }
        String headImg = jsonObject.optString("headImg");
        final SeatEffect mp4Loader = new SeatEffect(resourceUrl, resourceMd5, seatAnimBinding, nickName, resourceName, headImg, this);
        mp4Loader.setType(3);
        // Level 8 maps to HIGH and level 7 to DEFAULT. Every other level, including 0, maps to
        // LOW.
        if (cardLevel == 8) {
            mp4Loader.setPriority(TaskPriority.HIGH);
        } else if (cardLevel == 7) {
            mp4Loader.setPriority(TaskPriority.DEFAULT);
        } else {
            mp4Loader.setPriority(TaskPriority.LOW);
        }

        getSeatEffectQueue().addEffect(true, mp4Loader);
    }


    /**
     * Created lazily on first use and reused for the life of this fragment.
     */
    public final DanmuQueue getGroup4Queue() {
        if (group4Queue == null) {
            group4Queue = new DanmuQueue("group4", true, false);


        }
        return group4Queue;
    }

    @Override
    public void insertAtMention(String number, String content) {
        chatLayout.getInputLayout().updateInputTextAppenAt(content, number);
        chatLayout.getMessageLayout().scrollToEnd();
        // The keyboard is shown 400 ms after the @ text is inserted and the list has scrolled to
        // the end.
        messageHandler.postDelayed(() -> showInputKeyboard(), 400);
    }


    public final void loadCpSettings() {

        // Preferences are stored per user id. Width defaults to 75 and font color to "#030303"
        // when unset.
        cpNick = SPUtils.getInstance(UserInfo.getInstance().getUserId()).getString("cp_nick");
        cpNickName = SPUtils.getInstance(UserInfo.getInstance().getUserId()).getString("cp_nickName");
        cpWidth = SPUtils.getInstance(UserInfo.getInstance().getUserId()).getInt("cp_width", 75);
        fontColor = SPUtils.getInstance(UserInfo.getInstance().getUserId()).getString("cp_fontColor", "#030303");
        avatarUrl = SPUtils.getInstance(UserInfo.getInstance().getUserId()).getString("cp_headdressUrl");
        chatLayout.getMessageLayout().setAvatarHeaddress(avatarUrl);

    }

    public final void updateScrollToBottomButton() {
        // canScrollVertically(1) is true while content remains below, and only then is the bottom
        // button shown.
        if (chatLayout.getMessageLayout().canScrollVertically(1)) {
            chatLayout.getTvBottom().setVisibility(View.VISIBLE);
        } else {
            chatLayout.getTvBottom().setVisibility(View.GONE);
        }
    }

    /**
     * 滚动到@的消息，先在本地消息中查找；若该消息早于本地最早的消息且相差不超过5000，从后台拉取附近的消息后再定位
     */
    public final void scrollToAtMessage(V2TIMGroupAtInfo atInfo) {
        ChatProvider provider = GroupChatManagerKit.getInstance().mCurrentProvider;
        if (chatLayout == null || provider == null) {
            return;
        }
        if (CollectionUtils.isEmpty(provider.getDataSource())) {
            return;
        }
        List<MessageInfo> infos = provider.getDataSource();
        // The data source is read with the oldest message at index 0, so its seq is the lower
        // bound of what is loaded locally.
        MessageInfo oldestInfo = infos.get(0);
        long atSeq = atInfo.getSeq();
        long oldestSeq = oldestInfo.getTimMessage().getSeq();
        // There are three cases. If the @ message is already loaded, find it in the adapter. If it
        // is older by at most 5000 seqs, fetch and then scroll. If it is older by more, do
        // nothing. For example, with the oldest at 12000, an @ at 8000 has a gap of 4000 and is
        // fetched, while an @ at 6000 has a gap of 6000 and is ignored.
        if (oldestSeq <= atSeq) {
            MessageListAdapter adapter = chatLayout.mAdapter;
            if (adapter == null) {
                return;
            }
            int itemCount = adapter.getItemCount();
            // Linear scan where the first matching seq wins. If none matches, the list stays where
            // it is.
            for (int i = 0; i < itemCount; i++) {
                MessageInfo info = chatLayout.mAdapter.getItem(i);
                if (info != null && info.getTimMessage() != null && info.getTimMessage().getSeq() == atSeq) {
                    chatLayout.getMessageLayout().scrollToPosition(i);
                    break;
                }
            }
        } else if ((oldestSeq - atSeq) <= 5000) {
            showLoading();

            // The request passes atSeq - 5 together with the current oldest message. An @ at seq
            // 8000 passes 7995.
            GroupChatManagerKit.getInstance().getAtInfoChatMessages(atInfo.getSeq() - 5, oldestInfo.getTimMessage(), new UIChatKitCallBack() {
                @Override
                public void onSuccess(Object data, boolean isReset) {
                    hideLoading();
                    // Scrolling waits 100 ms after the fetch succeeds. If the handler is null, the
                    // loading indicator is still hidden but no scroll happens.
                    if (ChatSquareFragment.getRedPacketHandler(ChatSquareFragment.this) != null) {
                        ChatSquareFragment.getRedPacketHandler(ChatSquareFragment.this).postDelayed(() -> {
                            scrollToAtInfo(atInfo);
                        }, 100);
                    }
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    // On error only the loading indicator is cleared, and the position does not
                    // change.
                    hideLoading();

                    LogUtils.e("module:" + module + " errCode:" + errCode + " errMsg:" + errMsg);
                }

                private void scrollToAtInfo(V2TIMGroupAtInfo atInfo) {
                    ChatSquareFragment.forwardScrollToAt(ChatSquareFragment.this, atInfo);
                }
            });
        }
    }

    public final void showStealthConfirm(int userId) {
        DeleteDialog dialog = new DeleteDialog(getContext());
        dialog.setContent("开启隐身后，对方无法看到您在线，您访问对方资料页也不会留痕，主动和对方交互(聊天、点赞、评论等)会立刻取消对其隐身状态");
        dialog.setSureTxt("开启");
        dialog.setCallBack(() -> {
            requestGiftReward(userId);
        });
        new XPopup.Builder(getContext()).lmmm1Mm1(false)
            .mMlM1(Color.BLACK)
            .asCustom(dialog)
            .show();
    }
    /**
     * 从参数读取聊天信息并初始化界面
     */
    public void initFromArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        chatInfo = (ChatInfo) bundle.getSerializable("ChatInfo");
        // Group chats are rebuilt as GroupInfo through a JSON round trip, so later instanceof
        // GroupInfo checks, such as the one for reciprocal gifts, succeed.
        if (chatInfo.getType() == V2TIMConversation.V2TIM_GROUP) {
            GroupInfo groupInfo = GsonUtils.fromJson(GsonUtils.toJson(chatInfo), GroupInfo.class);
            chatInfo = groupInfo;
        }
        // The family id is derived from the chat id. Gift and decoration events whose family id
        // differs from it are dropped.
        familyId = ChatSquareMemoryCache.INSTANCE.extractTgsNumber(chatInfo.getId());
        GroupChatManagerKit.getInstance().mIsMore=true;
        GiftAnimLoader.getInstance().initDirs();
        if (chatInfo != null) {
            // Static field that records the id of the chat currently open.
            CallConfig.isChatNowUser = chatInfo.getId();

            initView();

            loadGiftAnimations();
            initListener();
            loadCpSettings();
        }
    }

    public void setRiskTips(List<String> tips) {
        // Null or empty tips hide the tip bar. While the top tip is scrolling, new tips are
        // ignored and the current ones stay.
        if (tips == null || tips.size() == 0) {
            chatLayout.setRiskTipVisible(View.GONE);
            return;
        }
        if (chatLayout.getTopScrollTip().isScroll()) {
            return;
        }
        chatLayout.setRiskTipVisible(View.VISIBLE);
        chatLayout.setRiskTip(tips);
    }

    public final void showGiftDialog3(GiftListBean listBean, int sendGiftType) {
        // No dialog is built once the activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        KeyboardUtils.hideSoftInput(requireActivity());
        chatLayout.getInputLayout().setGiftIcon(com.zy.gamapp.R.drawable.zentetec_ic_im_gift);
        chatLayout.getInputLayout().getGiftIv().setVisibility(View.INVISIBLE);
        chatLayout.getInputLayout().getSvgaGift().setVisibility(View.VISIBLE);

        GiftAndBackpackDialog dialog = new GiftAndBackpackDialog(getContext());

        // 设置群成员列表，共用同一个 familyMembers 对象
        dialog.setMemberList(familyMembers);


        dialog.addTab(FamilyGiftFragment.class.getSimpleName(), "礼物");

        // 设置礼物类型
        String goodType="4";
        dialog.setGoodType(goodType);

        // 设置场景类型
        dialog.setSceneType(GiftAndBackpackDialog.SceneType.FAMILY);


        dialog.setSelectedGift(listBean);

        // Negative send types are clamped to 0 before reaching the dialog.
        if (sendGiftType < 0) {
            sendGiftType = 0;
        }
        dialog.setSendGiftType(sendGiftType);
        dialog.addTab(VipKnapsackFragment.class.getSimpleName(), "特权");
        dialog.addTab(BackpackFragment.class.getSimpleName(), "背包");
        dialog.addTab(InteractGiftFragment.class.getSimpleName(), "互动");
        // 设置礼物选择回调
        giftDialogRef = new WeakReference<>(dialog);
        giftDialogRef.get().setGiftSelectListener(new GiftAndBackpackDialog.GiftSelectListener() {
            @Override
            public void onGiftSelected(GiftListBean giftListBean, int specialType) {

            }

            @Override
            public void onGiftSent(GiftListBean listBean, int count) {
                if (listBean != null) {
                    int giftAmount = listBean.getDiamond() * count;
                    // Total value is diamond price times count. A 520-diamond gift sent 10 times
                    // gives 5200 and shows the risk tip, while 9 times gives 4680 and does not.
                    if (giftAmount >= 5200) {
                        showGiftRiskTip();
                    }
                }
                // Only multi-count sends post the local "你" message with the gift title, image and
                // count.
                if (listBean != null && count > 1) {
                    String msgText = "你";
                    String headUrl = UserInfo.getInstance().getAvatar();
                    ChatSquareFragment.forwardFamilyMessage(ChatSquareFragment.this, true, msgText, headUrl, listBean.getTitle(), listBean.getStaticImgUrl(), count);
                }
            }

            @Override
            public void onGiftDeselected(GiftListBean giftListBean, int specialType) {

            }
        });

        giftDialogRef.get().setGiftActionListener(new GiftAndBackpackDialog.GiftActionListener() {
            @Override
            public void sendGift(GiftListBean giftData, int giftCount) {
                // With no recipient selected, a prompt is shown and nothing is sent. The dialog
                // stays open.
                if (ChatSquareFragment.getSelectedUserIds(ChatSquareFragment.this).isEmpty()) {
                    ChatSquareFragment.forwardPlayGift(ChatSquareFragment.this, "请选择赠礼对象", 130, 133);
                    return;
                }
                ChatPresenter2 presenterFour = (ChatPresenter2) ChatSquareFragment.getSendGiftPresenter(ChatSquareFragment.this);
                presenterFour.sendGiftToMembers(getContext(), ChatSquareFragment.getGiftFamilyId(ChatSquareFragment.this), giftData, giftCount,
                        ChatSquareFragment.getSelectedUserIds(ChatSquareFragment.this), false);
                if (ChatSquareFragment.getGiftDialogRef(ChatSquareFragment.this).get() != null) {
                    ((GiftAndBackpackDialog) ChatSquareFragment.getGiftDialogRef(ChatSquareFragment.this).get()).dismissAllowingStateLoss();
                }
            }

            @Override
            public void onSendGroupGift(GiftListBean giftListBean, int giftCount, ArrayList<Integer> userIds) {

                // Group sends use the ids supplied by the dialog, not selectedUserIds, and have no
                // empty check here.
                ChatPresenter2 presenterFour = (ChatPresenter2) ChatSquareFragment.getGroupGiftPresenter(ChatSquareFragment.this);
                presenterFour.sendGiftToMembers(getContext(), ChatSquareFragment.getGiftFamilyId(ChatSquareFragment.this), giftListBean, giftCount, userIds, false);
                if (ChatSquareFragment.getGiftDialogRef(ChatSquareFragment.this).get() != null) {
                    ((GiftAndBackpackDialog) ChatSquareFragment.getGiftDialogRef(ChatSquareFragment.this).get()).dismissAllowingStateLoss();
                }
            }

            @Override
            public void onSendSelectedGift(GiftListBean giftListBean, int selectedCount) {
                if (ChatSquareFragment.getSelectedUserIds(ChatSquareFragment.this).isEmpty()) {
                    ChatSquareFragment.forwardPlayGift(ChatSquareFragment.this, "请选择赠礼对象", 131, 133);
                    return;
                }
                ChatPresenter2 presenterFour = (ChatPresenter2) ChatSquareFragment.getSelectedGiftPresenter(ChatSquareFragment.this);
                ChatSquareFragment fragment = ChatSquareFragment.this;
                presenterFour.sendSelectedGift(fragment, ChatSquareFragment.getGiftFamilyId(fragment), giftListBean, selectedCount,
                        ChatSquareFragment.getSelectedUserIds(ChatSquareFragment.this), false);

                if (ChatSquareFragment.getGiftDialogRef(ChatSquareFragment.this).get() != null) {
                    ((GiftAndBackpackDialog) ChatSquareFragment.getGiftDialogRef(ChatSquareFragment.this).get()).dismissAllowingStateLoss();
                }
            }


            @Override
            public void onSceneChanged(int newScene) {
                ChatSquareFragment.forwardSceneChange(ChatSquareFragment.this, newScene, 133);
            }
        });

        // 设置群组信息
        giftDialogRef.get().setChatInfo(chatInfo);

        // 显示dialog
        if (giftDialogRef != null && giftDialogRef.get() != null) {
            // Shown through the child fragment manager under the tag "gift", so the dialog is tied
            // to this fragment.
            giftDialogRef.get().show(getChildFragmentManager(), "gift");
        }
    }}

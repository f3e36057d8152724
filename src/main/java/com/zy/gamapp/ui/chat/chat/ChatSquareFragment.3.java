package com.zy.gamapp.ui.chat.chat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lxj.xpopup.XPopup;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.PropBean;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.family.Conf;
import com.tencent.qcloud.tim.uikit.modules.family.FamilyGiftModel;
import com.tencent.qcloud.tim.uikit.modules.family.FamilyGiftPlayView;
import com.tencent.qcloud.tim.uikit.modules.message.LuckyBagEvent;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.databinding.XuntaLayoutEffectLevelBinding;
import com.tencent.qcloud.tuicore.effect.LevelUpEffect;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseChatFragment;
import com.zy.gamapp.base.ResponseCallback;
import com.zy.gamapp.business.BusinessViewModel;
import com.zy.gamapp.databinding.FragmentEffectTaskBinding;
import com.zy.gamapp.dialogs.BaseXpopup;
import com.zy.gamapp.family.CheckRedPacketStatusResult;
import com.zy.gamapp.family.FamilyMemberListItem;
import com.zy.gamapp.family.ShareUserListsBottomSheetDialogFragment;
import com.zy.gamapp.family.UserBase;
import com.zy.gamapp.helper.GiftAnimLoader;
import com.zy.gamapp.model.responseBean.GifEmojiResponse;
import com.zy.gamapp.network.model.GamResponse;
import com.zy.gamapp.widgets.GiftNumberView;
import com.zy.gamlib.base.utils.CollectionUtils;
import com.zy.gamlib.base.utils.AppLogger2;
import app.storage.DbSharedPreferences;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import me.jessyan.autosize.utils.AutoSizeUtils;

import eventbus.EventBusHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat square screen. selectedUserIds and familyMembers hold the current gift recipients, and
 * showGiftToUser replaces both together.
 */
public class ChatSquareFragment extends BaseChatFragment {
    public String cpNick;
    public int cpWidth;
    public BusinessViewModel businessViewModel;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public View rootView;

    public FragmentEffectTaskBinding effectTaskBinding;
    public XuntaLayoutEffectLevelBinding effectLevelBinding;

    public TranslateAnimation giftInAnimation, giftOutAnimation;
    public GiftNumberView giftNumberView;

    public FamilyGiftPlayView giftPlayView;
    public ArrayList<Integer> selectedUserIds = new ArrayList<>();
    public ArrayList<FamilyMemberListItem> familyMembers = new ArrayList<>();

    public ChatLayout chatLayout;
    public ChatInfo chatInfo;

    public ChatSquareViewModel chatSquareViewModel;

    public String cpNickName;
    public String avatarUrl;
    public String fontColor;

    public PropBean propBean = null;

    /**
     * Must run before showGiftAnimation, which uses both animations. Without an activity it
     * returns early and the fields stay unset.
     */
    public final void loadGiftAnimations() {
        if (getActivity() == null) {
            return;
        }
        giftInAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.gift_in);
        giftOutAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.gift_out);
    }

    public final void showShareUserList() {
        ShareUserListsBottomSheetDialogFragment dialogFragment = new ShareUserListsBottomSheetDialogFragment((AppCompatActivity) requireActivity());
        dialogFragment.show();
    }

    /**
     * A message from the current user is handled after 100 ms. For other senders, every pending
     * callback on mainHandler is cancelled before a new 300 ms one is posted. A burst of incoming
     * messages therefore triggers one onOtherMessageReceived, and it also drops any self-message
     * callback still pending.
     */
    public final void handleMessageReceived(V2TIMMessage v2TIMMessage) {
        if (chatLayout == null || chatLayout.getMessageLayout() == null) {
            return;
        }

        String sender = v2TIMMessage.getSender();
        if (sender.equals(UserInfo.getInstance().getUserId())) {
            mainHandler.postDelayed(this::onSelfMessageSent, 100);
        } else {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler.postDelayed(this::onOtherMessageReceived, 300);
        }
    }

    /**
     * The custom element's data is JSON whose "content" field is itself a JSON string. lc "left"
     * opens the sender, and any other value opens the receiver. A parse failure is only logged and
     * no profile opens.
     */
    public final void openUserProfile(MessageInfo msgInfo, String lc, String rc) {
        try {
            V2TIMCustomElem customElem = msgInfo.getTimMessage().getCustomElem();
            String data = new String(customElem.getData());
            JSONObject jsonObject = new JSONObject(data);
            JSONObject content = new JSONObject(jsonObject.getString("content"));

            String userId = "";

            if (Objects.equals(lc, "left")) {
                userId = content.getString("fromUserId");
            } else {
                userId = content.getString("toUserId");
            }
            presenter.showUserProfile(requireActivity(), userId, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void showGiftAnimation(boolean myGift, String sendNickName, String avatarUrl,
                                   String receiverNickName, String giftName, int giftCount) {
        giftNumberView.setGiftData(myGift, sendNickName, avatarUrl, receiverNickName, giftName, giftCount);
        giftNumberView.setVisibility(View.VISIBLE);
        giftNumberView.startAnimation(giftInAnimation);

        // The listener is replaced on every call, so only one hide-on-end handler is ever
        // attached.
        giftOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LogUtils.e("=================onAnimationEnd");
                getGiftNumberView(ChatSquareFragment.this).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The "giftRemove" timer with value 3 ends the display. giftOutAnimation's listener then
        // hides the view.
        TimerDispatchHelper.getInstance().addTimer("giftRemove", 3,
                new ChatSquareTimerListener(this));
    }

    /**
     * Returns null when the fragment is detached or not added, so callers must check for null. The
     * model is created once and scoped to this fragment.
     */
    public final BusinessViewModel getBusinessViewModel() {
        if (isDetached() || !isAdded()) {
            return null;
        }
        if (businessViewModel == null) {
            businessViewModel = new ViewModelProvider(this).get(BusinessViewModel.class);
        }
        return businessViewModel;
    }

    public final void initListener() {
        initChatListeners();

        giftPlayView.setDownloadListener(new Function2<FamilyGiftModel, String, Unit>() {
            @Override
            public Unit invoke(FamilyGiftModel familyGiftModel, String s) {
                GiftAnimLoader.getInstance().downloadFamilyGift(familyGiftModel, getChatInfo(ChatSquareFragment.this).getId(), ChatSquareFragment.getGiftListener(ChatSquareFragment.this));
                return null;
            }
        });


        chatSquareViewModel.getLoadState().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer code) {
                AppLogger2.verbose("fkTestChat", "loadChatMessages");
                // Code 3 means the channel is full. Code 4 shows the error text from the view
                // model. Clearing the click listener makes both states non-retryable. Any other
                // code hides the error and reloads messages.
                if (code.intValue() == 3) {
                    getLoadErrorLayout(ChatSquareFragment.this).setVisibility(View.VISIBLE);
                    getLoadErrorText(ChatSquareFragment.this).setText("当前频道人数爆满无法进入，去其他频道看看吧~");
                    getLoadErrorText(ChatSquareFragment.this).setOnClickListener(null);
                } else if (code.intValue() == 4) {
                    getLoadErrorLayout(ChatSquareFragment.this).setVisibility(View.VISIBLE);
                    getLoadErrorText(ChatSquareFragment.this).setText(getSquareViewModel(ChatSquareFragment.this).getErrorMessage());
                    getLoadErrorText(ChatSquareFragment.this).setOnClickListener(null);
                } else {
                    getLoadErrorLayout(ChatSquareFragment.this).setVisibility(View.GONE);
                    forwardReloadMessages(ChatSquareFragment.this);
                }

            }
        });

        chatSquareViewModel.getFamilyTasks().observe(getViewLifecycleOwner(), new Observer<List<Conf>>() {
            @Override
            public void onChanged(List<Conf> conf) {
                getChatLayout(ChatSquareFragment.this).getInputLayout().showFamilyTasks(conf);

                // Only the first "family_rank" task is forwarded to the activity, and only when it
                // is a ChatSquareActivity.
                for (Conf item : conf) {
                    if ("family_rank".equals(item.getTaskId())) {
                        if (getActivity() instanceof ChatSquareActivity) {
                            ((ChatSquareActivity) getActivity()).setTopRankVisible(item);
                        }
                        break;
                    }
                }
            }
        });

        chatSquareViewModel.loadTasks("family_square_button");
    }

    public final void showMessagePopMenu(int position, MessageInfo messageInfo) {
        if (getActivity() == null) {
            return;
        }
        KeyboardUtils.hideSoftInput(getActivity());

        // Messages of type 272 get no pop menu. The keyboard is still hidden first.
        if (messageInfo != null && (messageInfo.getMsgType() == 272)) {
            return;
        }

        chatLayout.getMessageLayout().initPopActions(messageInfo);
        List<PopMenuAction> popActions = chatLayout.getMessageLayout().getPopActions();
        // In groups the delete action is dropped, matched by its localized name. Only the first
        // match is removed.
        if (chatInfo != null && chatInfo.isGroup()) {
            if (CollectionUtils.isNotEmpty(popActions)) {
                for (int i = 0; i < popActions.size(); i++) {
                    if (popActions.get(i).getActionName().equals(getActivity().getString(R.string.delete_action))) {
                        popActions.remove(i);
                        break;
                    }
                }
            }
        }
        List<String> list = new ArrayList<>();
        for (PopMenuAction action : popActions) {
            list.add(action.getActionName());
        }
        String[] s = list.toArray(new String[list.size()]);
        // No popup is shown when no actions remain.
        if (s == null || s.length == 0) {
            return;
        }
        // Width is 318 dp converted to pixels for the current screen.
        new XPopup.Builder(getContext())
                .l1M11M(AutoSizeUtils.dp2px(getActivity(), 318f))
                .mMlM1(R.color.black)
                .lmmm1Mm1(true)
                .Mmmm(false)
                .mlMM(false)
                .MlmmMmmM(false)
                .asCenterList("", s, null, 0, (position1, text) -> handleMessagePopAction(position, messageInfo, position1, text),
                        R.layout.my_xpopup_center_impl_list, R.layout.my_xpopup_adapter_text_match)
                .show();
    }

    @Override
    public void onJoinFailed(String msg) {
        ToastUtil.toastShortMessage(msg);
        // Posts event 38 for this conversation before the screen closes.
        EventBusHelper.getDefault().post(new MessageEvent(38, "c2c_" + chatInfo.getId()));
        getActivity().finish();
    }

    /**
     * 已关注未关注 限制时长
     */
    public void showBannedDialog(String banDate, boolean banMsg, long userIdLong, String banType) {
        BaseXpopup baseXpopup = new BaseXpopup(getActivity());
        baseXpopup.setTitle("温馨提示");
        if (banMsg) {
            if (banType.equals("4")) {
                baseXpopup.setContent("对方违反平台相关规定，已被永久封禁，是否取消对TA的关注？");
            } else {
                baseXpopup.setContent("对方违反平台相关规定，已被限制<br>登录至" + banDate + "\n是否取消对TA的关注？");
            }
            baseXpopup.setCancelText("返回");
            baseXpopup.setConfirmText("取消关注");
        } else {
            if (banType.equals("4")) {
                baseXpopup.setContent("对方违反平台相关规定，已被永久封禁！");
            } else {
                baseXpopup.setContent("对方违反平台相关规定，已被限制<br>登录至" + banDate);
            }
            baseXpopup.setConfirmText("确认");
        }

        baseXpopup.setOnBtnClickListener(new BaseXpopup.OnBtnClickListener() {
            @Override
            public void onConfirm() {
                if (getActivity() == null) {
                    return;
                }
                // The activity closes only after cancelFollow calls back, so the request starts
                // before the screen goes away.
                if (banMsg) {
                    ((ChatPresenter2) getPresenterTwelve(ChatSquareFragment.this)).cancelFollow(ChatSquareFragment.this, Long.parseLong(getChatInfo(ChatSquareFragment.this).getId()), new Handler.Callback() {
                        @Override
                        public boolean handleMessage(@NonNull Message msg) {
                            getActivity().finish();
                            return false;
                        }
                    });
                } else {
                    getActivity().finish();
                }

            }

            @Override
            public void cancel() {
                requireActivity().finish();
            }
        });

        new XPopup.Builder(getActivity())
                .mMlM1(R.color.black)
                .mmMllM(false)
                .m1mlM1(false)
                .asCustom(baseXpopup).show();

        // TimeUtils.getTimeSpan parses banDate in its default "yyyy-MM-dd HH:mm:ss" format and
        // returns banDate minus now in whole days. For example, a ban ending 400 days from now
        // gives 400, and the history is deleted. A ban ending 30 days out gives 30, and nothing is
        // deleted.
        long daySpan = TimeUtils.getTimeSpan(banDate, TimeUtils.getNowString(), 86400000);
        // 封禁截止时间距今超过365天时，删除会话历史消息
        if (daySpan > 365) {
            ConversationManagerKit.getInstance().deleteConversationReverseMessageHistory("c2c_" + userIdLong, new V2TIMValueCallback() {
                @Override
                public void onSuccess(Object o) {
                    // Event 126 is posted on both success and error, so listeners refresh either
                    // way.
                    EventBusHelper.getDefault().post(new MessageEvent(126, "c2c_" + userIdLong));
                }

                @Override
                public void onError(int code, String desc) {
                    EventBusHelper.getDefault().post(new MessageEvent(126, "c2c_" + userIdLong));
                }
            });
        }
    }

    public final void onLuckyBagEvent(LuckyBagEvent event) {
        // Only state 1 is handled, and other states are ignored. The stored lucky-bag record is
        // keyed by chat id.
        if (event.getState() == 1) {
            chatLayout.getInputLayout().hideLuckyBag();
            showLuckyBag2(event);
            // 删除本地保存的福袋记录
            DbSharedPreferences.getSharedInstance().remove("userLuckyBag_" + chatInfo.getId());
            onLoadFinished();
        }
    }

    public final void showLevelUpEffect(String json) {
        // Inflated once into fragmentRoot and reused by every later effect.
        if (effectLevelBinding == null) {
            effectLevelBinding = XuntaLayoutEffectLevelBinding.inflate(LayoutInflater.from(getContext()),
                    (ViewGroup) rootView.findViewById(R.id.fragmentRoot), true);
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            String bgUri = jsonObject.optString("bgUri");
            String msg = jsonObject.optString("msg");
            int paddingLeft = jsonObject.optInt("paddingLeft");
            JSONArray toUserIds = null;
            // optJSONArray returns null when toUserIds is not an array, so that case also shows
            // the effect to everyone. An empty array shows it to no one.
            if (jsonObject.has("toUserIds")) {
                toUserIds = jsonObject.optJSONArray("toUserIds");
            }
            // 未指定接收者时所有人都展示，否则只有接收者展示
            if (toUserIds == null) {
                LevelUpEffect effect = new LevelUpEffect(this, effectLevelBinding, msg, bgUri, paddingLeft);
                getGroup4Queue().enqueue(true, effect);
            } else if (toUserIds.length() > 0) {
                for (int i = 0; i < toUserIds.length(); i++) {
                    if (toUserIds.optString(i).equals(TUILogin.getUserId())) {
                        LevelUpEffect effect = new LevelUpEffect(this, effectLevelBinding, msg, bgUri, paddingLeft);
                        getGroup4Queue().enqueue(true, effect);
                        // Returning stops the loop, so a repeated id still enqueues one effect.
                        return;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public final void refreshRewardSetting() {
        String userId = UserInfo.getInstance().getUserId();
        boolean isResSelf = UserInfo.getInstance().isMan();
        // Stored per user. When nothing is saved, the reward shows by default only for users where
        // isMan() is false.
        boolean propLevelOpen = SPUtils.getInstance(userId).getBoolean("sp_is_show_chat_reward", !isResSelf);
        chatLayout.getMessageLayout().setShowReward(propLevelOpen);
    }

    /**
     * Returns the cached field when set. Otherwise it parses the per-user "PropBean" preference on
     * every call without caching it. A missing value or a parse failure gives null.
     */
    public final PropBean getPropBean() {
        if (propBean != null) {
            return propBean;
        }
        String userId = UserInfo.getInstance().getUserId();
        SPUtils spUtils = SPUtils.getInstance(userId);
        String propBeanJson = spUtils.getString("PropBean");
        if (!TextUtils.isEmpty(propBeanJson)) {
            try {
                PropBean bean = GsonUtils.fromJson(propBeanJson, PropBean.class);
                return bean;
            } catch (Throwable e) {
            }
        }
        return null;
    }

    /**
     * 检查红包状态
     */
    public final void checkRedPacketStatus(int redPacketId) {
        getRedPacketViewModel().checkStatus(redPacketId, new ResponseCallback<CheckRedPacketStatusResult>(this) {
            @Override
            public void onSuccessful(@NonNull GamResponse<CheckRedPacketStatusResult> response) {
                // Only resultCode 0 with non-null data reaches onRedPacketStatusChecked. Anything
                // else is dropped without notice.
                if (response.getResultCode() == 0) {
                    CheckRedPacketStatusResult result = response.getData();
                    if (result == null) {
                        return;
                    }
                    onRedPacketStatusChecked(ChatSquareFragment.this, result);
                }
            }

        });
    }


    @Override
    public void showGiftToUser(String userId, String nickName, String toUserAvatar) {
        // Parsing "{}" through Gson gives objects with default field values. If userId is not
        // numeric, the parse failure leaves userBase unset. Integer.valueOf below then throws
        // outside the try.
        FamilyMemberListItem member = GsonUtils.fromJson("{}", FamilyMemberListItem.class);
        member.setUserId(userId);
        UserBase userInfo = GsonUtils.fromJson("{}", UserBase.class);
        try {
            userInfo.setUserId(Integer.parseInt(userId));
            userInfo.setNickName(nickName);
            userInfo.setHeadImgUrl(toUserAvatar);
            member.setUserBase(userInfo);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }


        // The dialog is preselected with exactly this one recipient, replacing any previous
        // selection.
        familyMembers.clear();
        familyMembers.add(member);
        selectedUserIds.clear();
        selectedUserIds.add(Integer.valueOf(userId));

        showGiftDialog();
    }

    @Override
    public void setUserInfo(String wuKuMe, String cpNickName, int cpWidth, String fontColorStr, String avatar) {
        // wuKuMe is stored as cpNick, and cpNickName is a separate field.
        this.cpNick = wuKuMe;
        this.cpNickName = cpNickName;
        this.cpWidth = cpWidth;
        this.fontColor = fontColorStr;
        this.avatarUrl = avatar;
        chatLayout.getMessageLayout().setAvatarHeaddress(avatar);
    }

    @Override
    public void bindPresenter() {
        if (presenter == null) {
            presenter = new ChatPresenter2();
            presenter.onAttach(this);
        }
    }

    @Override
    public void onEmojiLoaded(GifEmojiResponse response, boolean searchEmoji) {
        // A null response or emoticon list leaves the UI unchanged. Every entry is marked as a
        // URL-sourced GIF.
        if (response != null) {
            if (response.getEmoticons() != null) {
                List<Emoji> emojiList = new ArrayList<>();
                for (int i = 0; i < response.getEmoticons().size(); i++) {
                    GifEmojiResponse.GifEmoji gifEmoji = response.getEmoticons().get(i);
                    Emoji emoji = new Emoji();
                    emoji.setHeight(gifEmoji.getH());
                    emoji.setWidth(gifEmoji.getW());
                    emoji.setDesc("动图");
                    emoji.setImageUrl(gifEmoji.getGif());
                    emoji.setPathSource("url");
                    emoji.setId(gifEmoji.getDataId());
                    emoji.setMd5(gifEmoji.getMd5());
                    emojiList.add(emoji);
                }
                // searchEmoji true fills the hot emoji row. Otherwise the list replaces the search
                // results.
                if (searchEmoji) {
                    chatLayout.getInputLayout().setHotEmoji(emojiList);
                } else {
                    chatLayout.setSearchGiftEmojiData(emojiList);
                    // Fast messages and the float window are hidden only when results exist.
                    if (!emojiList.isEmpty()) {
                        chatLayout.getInputLayout().setHideFastMessage();
                        if (requireActivity() instanceof ChatSquareActivity) {
                            ((ChatSquareActivity) requireActivity()).hideFloatWindow();
                        }
                    }
                }
            }
        }
    }

    @Override
    @NonNull
    public String getChatId() {
        // Returns "" before chatInfo is set, so callers never receive null.
        if (chatInfo == null) {
            return "";
        }
        return chatInfo.getId();
    }
}

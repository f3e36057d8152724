package com.zy.gamapp.ui.chat.chat;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.family.FamilyMemberListItem;
import com.zy.gamapp.family.UserBase;
import com.zy.gamapp.network.H5UrlHelper;
import com.zy.gamapp.ui.dynamic.dynamic.DynamicVideoDetailsActivity;
import com.zy.gamapp.ui.home.details.NewUserDetailActivity;
import com.zy.gamapp.utils.CommonUtils2;
import com.zy.gamapp.ui.chat.greet.ChatGreetWomenDialog;
import app.chat.mvp.GreetPresenter;

import java.util.HashMap;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.ArrayMap;
import androidx.lifecycle.LifecycleOwner;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;
import com.zy.gamlib.base.view.DeleteDialog;
import android.os.Message;
import android.view.View;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.tencent.qcloud.tim.uikit.modules.bean.FastMessageBean;
import com.tencent.qcloud.tim.uikit.modules.family.FamilyGiftModel;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tuikit.tuigift.view.ComboClickView;
import com.zy.gamapp.model.responseBean.ChatDetailResponse;
import com.zy.gamapp.model.responseBean.GiftListBean;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The chat square's presenter: the requests its screen (a ChatFragment) makes. */
public class ChatPresenter2 extends BasePresenter<ChatFragment> {

    /** Sends the emoji (a GIF) into the chat through the screen's send path. */
    public void sendEmoji(FragmentActivity activity, ChatInfo chatInfo, String chatId, Emoji emoji) {
        if (mvpView != null && emoji != null) {
            mvpView.sendMessage(MessageInfoUtil.buildGifMessage(emoji, chatId));
        }
    }

    /** A member's base profile as the gift panel shows it. */
    public UserBase createUserBase(String nickName, String headUrl, int userId) {
        return new UserBase(userId, false, 0, 0, 0, 0, nickName == null ? "" : nickName, headUrl == null ? "" : headUrl, 0, null);
    }

    /** A family member row for the gift panel, chosen as the gift's recipient. */
    public FamilyMemberListItem createMemberItem(int giftDiamond, int familyId, UserBase userBase, boolean mystery) {
        return new FamilyMemberListItem("", 2, 0, 0L, 0, familyId, "", 0, false, false, 0, "", 0, 0, 0, giftDiamond, 0L,
                userBase, String.valueOf(userBase.getUserId()), true, mystery);
    }

    /** Opens the member's profile page. */
    public void showUserProfile(FragmentActivity activity, String userId, String source) {
        NewUserDetailActivity.launch(activity, CommonUtils2.parseLongSafe(userId));
    }

    /** Opens the profile of a member named in the chat. */
    public void openUserProfile(ChatFragment fragment, String chatId, String userId) {
        NewUserDetailActivity.launch(fragment.requireContext(), CommonUtils2.parseLongSafe(userId));
    }

    /** Opens a shared moment. */
    public void openMoment(FragmentActivity activity, long momentId, String userId) {
        DynamicVideoDetailsActivity.startByMomentId(activity, String.valueOf(momentId), userId, false);
    }

    /** Opens a web link from a message. */
    public void openLink(FragmentActivity activity, String url) {
        H5UrlHelper.openWebPage(activity, url, "", "", new HashMap<>());
    }

    /** Opens a web link from a message, telling the page where it was opened from. */
    public void openLinkWithSource(FragmentActivity activity, String url, String source) {
        H5UrlHelper.openWebPage(activity, url, "", source, new HashMap<>());
    }

    /** The guard term a guard message offers: its extra's dayType; 0 when the dialog opens from a link (no message). */
    public int getGuardDayType(MessageInfo info) {
        if (info == null || !(info.getExtra() instanceof String)) return 0;
        try {
            return new org.json.JSONObject((String) info.getExtra()).optInt("dayType");
        } catch (org.json.JSONException e) {
            return 0;
        }
    }

    /** Opens the card (profile) of a member named in a chat tip. */
    public void openUserCard(FragmentActivity activity, String userId, String nickName, Handler handler) {
        showUserProfile(activity, userId, "chat");
    }

    /** Asks before taking a blocked user off the blacklist (the same request the profile page makes). */
    public void showRemoveBlackListDialog(Context context, long targetUserId) {
        DeleteDialog dialog = new DeleteDialog(context);
        dialog.setTitle("温馨提示");
        dialog.setContent("您已将对方拉入黑名单，是否将对方移出黑名单");
        dialog.setCancelTxt("否");
        dialog.setSureTxt("是");
        dialog.setCallBack(() -> {
            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("userId", UserInfo.getInstance().getUserId());
            params.put("targetUserId", targetUserId);
            params.put("likeType", 4);
            NetUtils.requestRechargeData((LifecycleOwner) context, 19, "userLike", params, BaseResponse.class, new HttpCallback<BaseResponse>() {
                @Override public void onSuccess(BaseResponse response) { ToastUtil.toastShortMessage("已成功从黑名单中移除"); }
                @Override public void onFailure(int code, String msg) { ToastUtil.toastShortMessage(msg); }
            });
        });
        new XPopup.Builder(context).mMlM1(Color.BLACK).asCustom(dialog).show();
    }

    /** The count the gift panel last sent; the combo view counts on from it. */
    int sendCount;
    /** How many of comboGift went to the same members in a row. */
    int comboCount;
    GiftListBean comboGift;

    public void setSendCount(int count) {
        sendCount = count;
    }

    /** After a gift went out the combo button shows; the same gift to the same members again adds to the combo. */
    public void showComboView(ComboClickView view, GiftListBean gift, int count, boolean isPackage, boolean isFamilyGift, boolean sameMembers) {
        boolean combo = sameMembers && gift != null && comboGift != null && comboGift.getId() == gift.getId();
        comboCount = combo ? comboCount + count : count;
        comboGift = gift;
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    /**
     * Action 605 familyGift {userId, familyId, giftId, giftNumber, toUserIds, giftSource[, momentId]}: sends a gift to the members (on a moment where momentId isn't 0).
     * On success the effect plays and the combo counts; code 9 is too few diamonds. done gets the reply code as what.
     */
    private void giveGift(Object owner, int familyId, int giftId, GiftListBean gift, int count, List<Integer> toUserIds, boolean isPackage, long momentId, Handler.Callback done) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("familyId", familyId);
        params.put("giftId", giftId);
        params.put("giftNumber", count);
        params.put("toUserIds", toUserIds);
        params.put("giftSource", isPackage ? 2 : 1);
        if (momentId != 0) params.put("momentId", momentId);
        NetUtils.requestChatData(owner, 605, "familyGift", params, BaseResponse.class, new HttpCallback<BaseResponse>() {
            @Override public void onSuccess(BaseResponse response) {
                if (mvpView != null && gift != null) {
                    mvpView.showReceivedGift(gift);
                    mvpView.updateGiftList(gift, count, isPackage, familyId > 0);
                }
                if (done != null) done.handleMessage(Message.obtain(null, 0));
            }
            @Override public void onFailure(int code, String msg) {
                if (code == 9 && mvpView != null) mvpView.moneyNotEnough();
                else ToastUtil.toastShortMessage(msg);
                if (done != null) done.handleMessage(Message.obtain(null, code));
            }
        });
    }

    public void sendGift(Context context, int familyId, int giftId, int count, ArrayList<Integer> userIds, Handler.Callback done) {
        giveGift(context, familyId, giftId, null, count, userIds, false, 0, done);
    }

    /** A gift to the chosen members; owner (a context or the screen) is what the request goes with. */
    public void sendGroupGift(Object owner, int familyId, GiftListBean gift, int count, ArrayList<Integer> userIds, boolean isPackage) {
        giveGift(owner, familyId, gift.getId(), gift, count, userIds, isPackage, 0, null);
    }

    /** A gift to the one member the chat is with. */
    public void sendGift(ChatFragment fragment, ChatInfo chatInfo, GiftListBean gift, int count, boolean isFamilyGift) {
        sendGift(fragment, chatInfo, gift, count, 0, null);
    }

    /** A gift panel's gift to the one user it is for (on their moment where momentId isn't 0); done gets 0 once the server took it. */
    public void sendGift(Object owner, ChatInfo chatInfo, GiftListBean gift, int count, long momentId, Handler.Callback done) {
        giveGift(owner, 0, gift.getId(), gift, count, Collections.singletonList(CommonUtils2.parseIntSafe(chatInfo.getId())), false, momentId, done);
    }

    /** A reward gift (by id) to the member the chat is with. */
    public void sendGift(FragmentActivity activity, String chatId, String giftId, boolean isPackage, Handler.Callback done) {
        giveGift(activity, 0, CommonUtils2.parseIntSafe(giftId), null, 1, Collections.singletonList(CommonUtils2.parseIntSafe(chatId)), isPackage, 0, done);
    }

    /** The gift as the group's gift player takes it: sent by the user. */
    public FamilyGiftModel buildGiftModel(GiftListBean gift) {
        JsonObject model = new JsonObject();
        model.addProperty("giftId", String.valueOf(gift.getId()));
        model.addProperty("animationUrl", gift.getEffectImgUrl());
        model.addProperty("md5Key", gift.getMd5Key());
        model.addProperty("giftDiamond", gift.getDiamond());
        JsonObject ext = new JsonObject();
        ext.addProperty("userId", UserInfo.getInstance().getUserId());
        ext.addProperty("nickName", UserInfo.getInstance().getName());
        ext.addProperty("headImgUrl", UserInfo.getInstance().getAvatar());
        model.add("extInfo", ext);
        return GsonUtils.fromJson(model.toString(), FamilyGiftModel.class);
    }

    /** Reloads the family's members (action 603) into the gift panel's list. */
    public void refreshFamilyMembers(ArrayList<FamilyMemberListItem> members, String chatId) {
        if (mvpView == null) return;
        new androidx.lifecycle.ViewModelProvider(mvpView).get(com.zy.gamapp.family.FamilyViewModel.class).loadAllFamilyMembers(
                com.tencent.qcloud.tim.uikit.modules.chat.base.ChatSquareMemoryCache.INSTANCE.extractTgsNumber(chatId),
                new com.zy.gamapp.base.ResponseCallback<com.zy.gamapp.family.FamilyMembers>(mvpView) {
                    @Override public void onSuccessful(com.zy.gamapp.network.model.GamResponse<com.zy.gamapp.family.FamilyMembers> response) {
                        if (response.getData() == null) return;
                        members.clear();
                        members.addAll(response.getData().getMembers());
                    }
                });
    }

    private void userLike(Object owner, int action, long targetUserId, int likeType, Runnable done) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("targetUserId", targetUserId);
        params.put("likeType", likeType);
        NetUtils.requestLiveResponse(owner, action, "userLike", params, new HttpCallback<BaseResponse>() {
            @Override public void onSuccess(BaseResponse response) { if (done != null) done.run(); }
            @Override public void onFailure(int code, String msg) { ToastUtil.toastShortMessage(msg); }
        });
    }

    /** Follows the member (action 18 userLike, likeType 1). */
    public void subscribe(FragmentActivity activity, long targetUserId) {
        userLike(activity, 18, targetUserId, 1, () -> ToastUtil.toastShortMessage("关注成功"));
    }

    /** Stops following the member (action 19 userLike, likeType 1). */
    public void unsubscribe(ChatFragment fragment, long targetUserId) {
        userLike(fragment, 19, targetUserId, 1, null);
    }

    /** Stops following before the screen closes; done runs once the request is answered. */
    public void cancelFollow(ChatFragment fragment, long targetUserId, Handler.Callback done) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("targetUserId", targetUserId);
        params.put("likeType", 1);
        NetUtils.requestLiveResponse(fragment, 19, "userLike", params, new HttpCallback<BaseResponse>() {
            @Override public void onSuccess(BaseResponse response) { done.handleMessage(Message.obtain()); }
            @Override public void onFailure(int code, String msg) {
                ToastUtil.toastShortMessage(msg);
                done.handleMessage(Message.obtain());
            }
            @Override public void onServerFailure(int code, String msg) { done.handleMessage(Message.obtain()); }
        });
    }

    /** Action 606 cpInvite {userId, relationId, status}: answers a CP invite (2 refuse, 3 accept). */
    public void replyCpInvite(ChatFragment fragment, int status, String relationId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("relationId", relationId);
        params.put("status", status);
        NetUtils.requestChatData(fragment, 606, "cpInvite", params, BaseResponse.class, new HttpCallback<BaseResponse>() {
            @Override public void onSuccess(BaseResponse response) { ToastUtil.toastShortMessage(status == 3 ? "已同意" : "已拒绝"); }
            @Override public void onFailure(int code, String msg) { ToastUtil.toastShortMessage(msg); }
        });
    }

    /** Searches the GIF emoticons by keyword; the result shows as a search. */
    public void searchGifts(ChatFragment fragment, String keyword, boolean hot) {
        new androidx.lifecycle.ViewModelProvider(fragment).get(com.zy.gamapp.pvp.ChatViewModel.class).queryEmoticonList(hot, keyword,
                new com.zy.gamapp.base.ResponseCallback<com.zy.gamapp.model.responseBean.GifEmojiResponse>(fragment) {
                    @Override public void onSuccessful(com.zy.gamapp.network.model.GamResponse<com.zy.gamapp.model.responseBean.GifEmojiResponse> response) {
                        if (mvpView != null) mvpView.onEmojiLoaded(response.getData(), true);
                    }
                });
    }

    /** Sends the chosen greeting presets to the chat (action 56 sayHello). */
    public void sendFastMessages(Context context, String chatId, List<String> presetIds, boolean isGroup) {
        List<Integer> ids = new ArrayList<>();
        for (String id : presetIds) ids.add(CommonUtils2.parseIntSafe(id));
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("toUserIds", Collections.singletonList(CommonUtils2.parseLongSafe(chatId)));
        params.put("userSendVoiceIds", ids);
        params.put("type", isGroup ? 2 : 1);
        params.put("content", "");
        NetUtils.requestLiveResponse(context, 56, "sayHello", params, new HttpCallback<BaseResponse>() {
            @Override public void onSuccess(BaseResponse response) { }
            @Override public void onFailure(int code, String msg) { ToastUtil.toastShortMessage(msg); }
        });
    }

    public void sendFastMessage(Context context, String chatId, FastMessageBean preset, boolean isGroup) {
        sendFastMessages(context, chatId, Collections.singletonList(preset.getId()), isGroup);
    }

    /** The receiver named in a gift message: opens their card. */
    public void onGiftReceiverClick(FragmentActivity activity, String userId, String nickName, int familyId) {
        openUserCard(activity, userId, nickName, null);
    }

    /** A one-to-one chat's data on opening (a group's square has none): see loadChatData. */
    public void loadData(ChatFragment fragment, String value, boolean first) {
        loadChatData(fragment);
    }

    /**
     * A one-to-one chat's data (chat 87 sendIM {formUserId, toUserId}): the like and block state toward the peer. A
     * peer the user blocks makes the chat active (sending then offers to unblock), else it is not.
     */
    public void loadChatData(ChatFragment fragment) {
        if (fragment.isGroupChatting()) return;
        ArrayMap<String, Object> sendIM = new ArrayMap<>();
        sendIM.put("formUserId", UserInfo.getInstance().getUserId());
        sendIM.put("toUserId", fragment.getChatId());
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("sendIM", sendIM);
        NetUtils.requestChatInfo(fragment, fragment.getChatId(), 87, "", param, ChatDetailResponse.class, new HttpCallback<ChatDetailResponse>() {
            @Override
            public void onSuccess(ChatDetailResponse response) {
                if (mvpView == null || response.getResponseBean() == null) return;
                if (response.getResponseBean().getBlackMy() == 1) mvpView.onChatActivated();
                else mvpView.onChatDeactivated();
                mvpView.onChatDetailLoaded(response.getResponseBean());
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    // The square's tips, rewards and games: nothing in the project tells what these ask of the
    // server, so they do nothing here.

    /** The chat's daily sign-in link: the pair's love tasks, where the day is clocked in. */
    public void dailySignIn(ChatFragment fragment) {
        if (fragment instanceof ChatSquareFragment) ((ChatSquareFragment) fragment).showLoveTaskDialog();
    }

    public void requestReward(ChatFragment fragment, String chatId, int msgId) { }

    public void handleMessage(FragmentActivity activity, ChatInfo chatInfo, MessageInfo info) { }

    public void handleItemAction(FragmentActivity activity, MessageInfo info, int position) { }

    public void handleRedPacket(FragmentActivity activity, MessageInfo info) { }

    public void handleGroupTip(FragmentActivity activity, MessageInfo info) { }

    public void confirmTip(FragmentActivity activity, String chatId, String tipId, boolean confirm, MessageInfo info) { }

    public void expandMessage(int position, int size, int action) { }

    public void startGiftAction(FragmentActivity activity) { }

    public void sendChatterBoxes(FragmentActivity activity, String chatId) { }

    public void startGuessBox(FragmentActivity activity, ChatInfo chatInfo, String chatId) { }

    public void startSieve(FragmentActivity activity, ChatInfo chatInfo, String chatId) { }

    public void startTruth(FragmentActivity activity, String chatId) { }

    /** The chat's quick greeting: the greeting picker, whose picked presets greet this chat's user (56 sayHello). */
    public void showQuickGreet(androidx.fragment.app.FragmentManager manager, Context context, String chatId) {
        ChatGreetWomenDialog dialog = new ChatGreetWomenDialog();
        // A presenter of its own: the dialog's goes with the dialog, which closes before the answer comes.
        GreetPresenter greet = new GreetPresenter();
        greet.onAttach(dialog);
        dialog.setFastMessageSender(ids -> {
            List<Integer> presets = new ArrayList<>();
            for (String id : ids) presets.add(Integer.parseInt(id));
            greet.sayHello((LifecycleOwner) context, Collections.singletonList(Integer.parseInt(chatId)), presets, 3);
        });
        dialog.show(manager, ChatGreetWomenDialog.TAG);
    }
}

/*
 * Abstract base for the chat screens, acting as the view their ChatPresenter2 reports to. The host
 * activity is captured in onAttach. The presenter is bound in onCreate through the subclass's
 * bindPresenter and detached in onDestroy. The static handle methods let outside callers reach
 * four hooks, which are package-private. The many abstract methods are the contract the presenter
 * calls back: for example, a sent gift calls showReceivedGift and then updateGiftList, a
 * too-few-diamonds reply calls moneyNotEnough, and a one-to-one chat's details call
 * onChatActivated or onChatDeactivated before onChatDetailLoaded.
 */
package com.zy.gamapp.ui.chat.chat;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.tencent.qcloud.tim.uikit.modules.family.Conf;
import com.tencent.qcloud.tim.uikit.modules.message.Airdrop;
import com.tencent.qcloud.tim.uikit.modules.message.AirdropDetails;
import com.tencent.qcloud.tim.uikit.modules.message.AirdropList;
import com.tencent.qcloud.tim.uikit.modules.message.AirdropRecord;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tuikit.tuigift.view.ComboClickView;
import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.BannerBean;
import com.zy.gamapp.model.responseBean.ChatDetailResponse;
import com.zy.gamapp.model.responseBean.CpInviteDetailsResponse;
import com.zy.gamapp.model.responseBean.GifEmojiResponse;
import com.zy.gamapp.model.responseBean.GiftListBean;
import com.zy.gamapp.model.responseBean.RecordResponse;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat screens' base (the chat square's too): binds the screen's ChatPresenter2 when created and is the view that
 * presenter reports to. Its timer and dialog listeners hand their events on through the static handlers.
 */
public abstract class ChatFragment extends Fragment implements MvpView, ChatLayout.SubMoneyMessageListener {
    /**
     * Set by the subclass in bindPresenter. It may stay null, which is why onDestroy checks it.
     */
    public ChatPresenter2 presenter;
    /**
     * Assigned in onAttach and never cleared, so it still points at the old activity after detach.
     */
    public androidx.fragment.app.FragmentActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is bound before any view exists, so presenter calls made during view
        // creation already find it.
        bindPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a subclass whose bindPresenter set no presenter.
        if (presenter != null) presenter.onDetach();
    }

    /** The "giftRemove" timer's end. */
    public static void handleTextMessage(ChatFragment fragment, String tag) {
        // These static forwarders dereference fragment directly, so a null fragment throws
        // NullPointerException.
        fragment.onGiftEventTag(tag);
    }

    /** The gift risk tip's timer end. */
    public static void handleMessageText(ChatFragment fragment, String tag) {
        fragment.onChatTipEvent(tag);
    }

    /** A message list load's result (code 0: loaded). */
    public static void handleIndexText(ChatFragment fragment, int code, String msg) {
        fragment.onLoadResult(code, msg);
    }

    public static void handleAirdropResult(ChatFragment fragment, Airdrop airdrop) {
        fragment.onAirdropReceived(airdrop);
    }

    /**
     * Being package-private and abstract, these hooks can only be implemented by subclasses in
     * this same package.
     */
    abstract void onGiftEventTag(String tag);

    abstract void onChatTipEvent(String tag);

    abstract void onLoadResult(int code, String msg);

    public abstract void bindPresenter();

    public abstract int getLayoutId();

    public abstract View getRootView();

    public abstract String getChatId();

    /**
     * ChatPresenter2's gift request passes the sent count as the second argument and familyId > 0
     * as isFamilyGift.
     */
    public abstract void updateGiftList(GiftListBean giftListBean, int balance, boolean isPackage, boolean isFamilyGift);

    public abstract void updateStealthItem(int position);

    public abstract void showCpInviteDialog(CpInviteDetailsResponse detailsResponse);

    public abstract void updateIntimacy(String value);

    public abstract void onJoinFailed(String msg);

    public abstract void showGiftToUser(String userId, String nickName, String toUserAvatar);

    public abstract void setUserInfo(String wuKuMe, String cpNickName, int cpWidth, String fontColorStr, String avatar);

    public abstract void onEmojiLoaded(GifEmojiResponse response, boolean searchEmoji);

    /**
     * When this returns true, ChatPresenter2.loadChatData returns at once, so group chats never
     * request one-to-one details.
     */
    public abstract boolean isGroupChatting();

    public abstract void insertAtMention(String number, String content);

    public abstract void setStealthStatus(int type);

    /**
     * ChatPresenter2.sendEmoji builds a GIF message and sends it through here, provided the emoji
     * is not null.
     */
    public abstract void sendMessage(MessageInfo messageInfo);

    public abstract void onMomentClick(MomentData item);

    public abstract void hideInputExtras();

    public abstract void setPopupSourceView();

    public abstract void syncLikeState();

    public abstract void onFastMessageRecord(RecordResponse response);

    public abstract void onVideoCouponResult(BaseResponse response);

    /**
     * Called when the familyGift request fails with code 9. Every other failure code only shows a
     * toast.
     */
    public abstract void moneyNotEnough();

    public abstract void subMoneyMessage(MessageInfo info);

    public abstract boolean isSendDisabled();

    /**
     * This is the view ChatPresenter2.showComboView makes visible after a gift goes out.
     */
    public abstract ComboClickView getComboClickView();

    public abstract boolean shouldShowTip();

    public abstract void showAuthPrompt();

    public abstract void showGiftDialog();

    public abstract void showRewardGifts(List<GiftListBean> response);

    /**
     * Called when the chat detail's getBlackMy() is not 1. onChatActivated is called when it is 1.
     */
    public abstract void onChatDeactivated();

    public abstract void onChatActivated();

    public abstract void showReceivedGift(GiftListBean bean);

    public abstract void onConfsLoaded(List<Conf> confs);

    public abstract void onAirdropUpdated(int airdropId, Airdrop updatedAirdrop);

    public abstract void onAirdropRecords(ArrayList<AirdropRecord> records);

    public abstract void onAirdropDetails(AirdropDetails details);

    public abstract void onAirdropCreated(String airdropId, String airdropType);

    /**
     * Also reached through handleAirdropResult.
     */
    public abstract void onAirdropReceived(Airdrop airdrop);

    public abstract void onTipShown(String message);

    public abstract void onLoadFinished();

    /**
     * Called after onChatActivated or onChatDeactivated, and only for one-to-one chats.
     */
    public abstract void onChatDetailLoaded(ChatDetailResponse chatDetail);

    public abstract void onChatDetailsLoaded(ChatDetailResponse chatDetail, boolean isFirstPage);

    public abstract void onLoadComplete();

    public abstract void onBannersLoaded(List<BannerBean> banners);

    public abstract void onGiftsCleared();

    public abstract void onAirdropLoaded(AirdropDetails airdropDetails, AirdropList airdropList);

    public abstract void onAirdropDetailsLoaded(AirdropDetails details);

    public abstract void showCenterDialog(String s);
}

/*
 * Declares what a chat-detail screen exposes to its presenter as an MvpView. This covers message
 * list updates, gift sending and combo clicks, airdrop status, details, records and results, CP
 * invite state and details, family configurations, banners, emojis and room info. It also covers
 * generic prompts such as toasts, alerts, notices and errors. Almost every method pushes data into
 * the view. getComboClickView, isAirdropEnabled and isForeground are the only methods that return
 * a value for the caller to read.
 */
package com.zy.gamapp.ui.chat.chat;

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

public interface ChatDetailView extends MvpView {
    /**
     * Untyped request results arrive here as a BaseResponse, apart from the typed show callbacks
     * below.
     */
    void onRequestResult(BaseResponse response);
    void refreshMessages();
    void scrollToBottom();
    void appendMessage(MessageInfo message);

    void setCpInviteStatus(int status);

    /**
     * The gift and its count come together with two independent flags, one for a combo click and
     * one for sending a full-screen message.
     */
    void showGiftSent(GiftListBean gift, int count, boolean isComboClick, boolean sendFullScreenMessage);

    void moneyNotEnough();
    void showEmojis(GifEmojiResponse response, boolean isRefresh);

    ComboClickView getComboClickView();

    /**
     * The status code and the Airdrop it applies to arrive in a single call.
     */
    void updateAirdropStatus(int status, Airdrop airdrop);

    void showMessageTip(String text);

    boolean isAirdropEnabled();

    void showRoomInfo(String roomId, String roomName, String roomCover);

    void showChatRoomInfo(ChatDetailResponse response);

    void showUnreadCount(int count);

    void showCountdown(String frequency, String personAvgCost);

    void showMoment(MomentData data);

    void showAirdropDetails(AirdropDetails details);

    void onAirdropSent();

    void showAirdropRecords(ArrayList<AirdropRecord> records);

    void showCpInviteDetails(CpInviteDetailsResponse data);

    /**
     * The airdrop details and the airdrop list arrive together in one call, whereas
     * showAirdropDetails receives only the details.
     */
    void showAirdropList(AirdropDetails airdropInfo, AirdropList airdropList);

    void showGiftItem(GiftListBean data);

    void showGiftPanel();
    void hideSoftInput();

    void showFamilyConfs(List<Conf> list);

    void showRecords(RecordResponse records);

    void hideLoading();

    /**
     * Takes the same AirdropDetails type as showAirdropDetails and showAirdropList.
     */
    void showAirdropResult(AirdropDetails airdropInfo);

    void showNotice(String content, String btn);

    void dismissDialog();

    void showToast(String message);

    boolean isForeground();

    void refreshUserInfo();

    void showAlert(String message);

    void showGiftList(List<GiftListBean> list);

    void clearInput();

    void showGiftDialog();

    void showAirdrop(Airdrop airdrop);

    /**
     * The response arrives together with the isOnlyManager flag in one call.
     */
    void showChatDetail(ChatDetailResponse response, boolean isOnlyManager);

    void showBanners(List<BannerBean> banners);
    void showErrorMessage(String message);

    /**
     * The gift count arrives as an int and number as a separate String, so implementations receive
     * both values.
     */
    void sendGiftMessage(String giftId, String toUserId, int count, String giftName, String number);
}

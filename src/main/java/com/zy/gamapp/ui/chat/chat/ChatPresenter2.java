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

/** The chat square's presenter: the requests its screen (a ChatFragment) makes. */
public class ChatPresenter2 extends BasePresenter<ChatFragment> {

    /** Sends the emoji (a GIF) into the chat through the screen's send path. */
    public void sendEmoji(FragmentActivity activity, ChatInfo chatInfo, String chatId, Emoji emoji) {
        if (mvpView != null && emoji != null) {
            mvpView.sendMessage2(MessageInfoUtil.buildGifMessage(emoji, chatId));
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
}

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
}

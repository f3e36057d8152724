package com.zy.gamapp.ui.live.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.bumptech.glide.Glide;

import org.json.JSONObject;

/**
 * A room member's card, filled from the raw user-card reply: follow, chat, mention, gift, the fan
 * group badge and the more-actions menu are handed to the listeners set by the presenter.
 */
public class LiveUserCardDialog extends BottomPopupView {
    /** Links of this kind (with a userId query) open a user's card. */
    public static final String USER_CARD_LINK = "live_user_card";

    public interface OnMenuClickListener {
        void onChat(String userId, String name);

        void onAtUser(String userId, String name);

        /** banState 1 means already banned; canManage marks the anchor or a room manager; reportOnly limits the menu to report. */
        void onMoreAction(String userId, int banState, boolean isAnchor, boolean canManage, boolean reportOnly);

        /** type is the viewer's fan status (0 none, 1 joined, 2 lapsed); for the anchor first is the group name, else first and second are the anchor's avatar and name. */
        void onFansClick(int type, boolean isAnchor, String first, String second);

        void onFollowClick(boolean isFollow);
    }

    public interface OnGiftClickListener {
        void onGiftSend(String userId, String nickName, String avatar);
    }

    /** Told of the card's events by stat reporters. */
    public interface CardEventListener {
    }

    private String toUserId;
    private String nickName;
    private String anchorName;
    private String liveId;
    private String anchorId;
    private boolean pkMember;
    private boolean pkAnchor;
    private boolean rankLiver;
    private boolean self;
    private JSONObject data = new JSONObject();
    private boolean followed;
    private OnMenuClickListener menuListener;
    private OnGiftClickListener giftListener;

    public LiveUserCardDialog(@NonNull Context context) {
        super(context);
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setPKMember(boolean pkMember) {
        this.pkMember = pkMember;
    }

    public void setPKAnchor(boolean pkAnchor) {
        this.pkAnchor = pkAnchor;
    }

    public void setRankLiver(boolean rankLiver) {
        this.rankLiver = rankLiver;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    /** The raw card reply; an unreadable one leaves the card with the caller's nickname only. */
    public void setData(String json) {
        try {
            data = new JSONObject(json);
        } catch (Exception e) {
            data = new JSONObject();
        }
        followed = data.optBoolean("isFollow", false);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        menuListener = listener;
    }

    public void setOnGiftClickListener(OnGiftClickListener listener) {
        giftListener = listener;
    }

    private String name() {
        String n = data.optString("nickName", "");
        return n.isEmpty() ? nickName : n;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_live_user_card;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        JSONObject room = data.optJSONObject("liveRoom");
        if (room == null) room = new JSONObject();
        String avatar = data.optString("headImg", "");
        boolean viewerIsAnchor = anchorId != null && anchorId.equals(UserInfo.getInstance().getUserId());
        ((TextView) findViewById(R.id.tvCardName)).setText(name());
        ((TextView) findViewById(R.id.tvCardId)).setText("ID: " + toUserId);
        Glide.with(this).load(avatar).circleCrop().into((ImageView) findViewById(R.id.ivCardAvatar));
        TextView follow = findViewById(R.id.tvCardFollow);
        follow.setText(followed ? "已关注" : "关注");
        follow.setOnClickListener(v -> {
            followed = !followed;
            follow.setText(followed ? "已关注" : "关注");
            if (menuListener != null) menuListener.onFollowClick(followed);
        });
        findViewById(R.id.tvCardChat).setOnClickListener(v -> {
            dismiss();
            if (menuListener != null) menuListener.onChat(toUserId, name());
        });
        findViewById(R.id.tvCardAt).setOnClickListener(v -> {
            dismiss();
            if (menuListener != null) menuListener.onAtUser(toUserId, name());
        });
        findViewById(R.id.tvCardGift).setOnClickListener(v -> {
            dismiss();
            if (giftListener != null) giftListener.onGiftSend(toUserId, name(), avatar);
        });
        int banState = room.optInt("banTalk", 0);
        boolean canManage = viewerIsAnchor || room.optBoolean("isManager", false);
        findViewById(R.id.tvCardMore).setOnClickListener(v -> {
            dismiss();
            if (menuListener != null) {
                menuListener.onMoreAction(toUserId, banState, viewerIsAnchor, canManage, pkMember || pkAnchor || rankLiver);
            }
        });
        JSONObject roomInfo = room;
        findViewById(R.id.tvCardFans).setOnClickListener(v -> {
            dismiss();
            if (menuListener == null) return;
            if (viewerIsAnchor) {
                menuListener.onFansClick(0, true, roomInfo.optString("fansName", ""), "");
            } else {
                menuListener.onFansClick(roomInfo.optInt("fansStatus", 0), false, roomInfo.optString("anchorAvatar", ""), anchorName);
            }
        });
        // One's own card has nothing to follow, chat with, mention or send to.
        if (self) {
            for (int id : new int[]{R.id.tvCardFollow, R.id.tvCardChat, R.id.tvCardAt, R.id.tvCardGift, R.id.tvCardMore}) {
                findViewById(id).setVisibility(View.GONE);
            }
        }
    }
}

/*
 * Shows a draggable floating bubble for a voice party room while the user is elsewhere in the app.
 * It inflates a layout holding a round cover image and an SVGA animation. bindRoomInfo must run
 * before the click, observer and room-query methods, because they all read the roomInfo and
 * roomManager fields it sets. A tap on the cover opens the talk live room for the room's live id,
 * closes the party room and removes the bubble. A room state change to DASHBOARD, or a kicked-out
 * broadcast for this room, also closes the party room. The animation is loaded on attach and
 * released on detach, so it runs only while the view is in a window.
 */
package com.zy.gamapp.ui.voiceroom.floatwindow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.liteav.showlive.model.services.room.bean.RoomInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zentetec.trtc.talk.room.common.CommonDefine;
import com.zentetec.trtc.talk.room.common.RoomDefine;
import com.zentetec.trtc.talk.room.manager.VoiceRoomManager;
import com.zentetec.trtc.talk.room.state.RoomState;
import com.zy.gamapp.R;
import com.zy.gamapp.family.Router;
import com.zy.gamapp.ui.live.floatwindow.FloatingMagnetView;
import com.zy.gamapp.utils.CommonUtils2;
import com.zy.gamapp.utils.GlideImageLoader;
import com.zy.gamlib.base.BaseApplication;
import com.zy.gamlib.base.utils.SvgaUtils;
import com.zy.gamlib.base.view.ViewKtKt;

import startup.AppInitializer;

public class PartyEnFloatingView extends FloatingMagnetView {
    /**
     * Cover image and click target; its lifecycle owner also scopes the live-status observer, so
     * removeLiveObserver has to look the owner up through this same view.
     */
    public ImageView headImage;
    public ViewGroup rootView;
    public SVGAImageView svgaImage;
    /**
     * Set only by bindRoomInfo and null before it; the click handler, the receiver and the party
     * checks all dereference it or roomManager.
     */
    public RoomInfo roomInfo;
    public VoiceRoomManager roomManager;
    /**
     * Bound to the looper of the thread that constructs the view.
     */
    public Handler mainHandler = new Handler(Looper.myLooper());

    public PartyEnFloatingView(@NonNull Context context) {
        this(context, R.layout.party_float_window);
    }

    /**
     * Inflating with this view as the root adds the layout's children to the bubble and returns
     * the bubble itself, so rootView is this view. A custom layout must contain the ids ivHead and
     * svgaImage, or these fields stay null.
     */
    public PartyEnFloatingView(@NonNull Context context, @LayoutRes int resId) {
        super(context, null);
        rootView = (ViewGroup) FrameLayout.inflate(context, resId, this);
        headImage = rootView.findViewById(R.id.ivHead);
        svgaImage=rootView.findViewById(R.id.svgaImage);
    }
    public void bindRoomInfo(RoomInfo roomInfo, VoiceRoomManager roomManager) {
        this.roomInfo = roomInfo;
        // Draws the room cover as a circle with a white border of width 3.0 on the head image.
        GlideImageLoader.loadCircleBorder(headImage.getContext(), headImage, roomInfo.coverUrl, 3.0F, Color.WHITE);
        this.roomManager = roomManager;
        // The observer is tied to the head image's lifecycle owner, so it is removed when that
        // owner is destroyed. Each call to bindRoomInfo adds one more observer.
        roomManager.getRoomState().liveStatus.observe(ViewKtKt.getLifecycleOwner(headImage), new Observer<RoomState.LiveStatus>() {
            @Override
            public void onChanged(RoomState.LiveStatus liveStatus) {
                // DASHBOARD is the only status acted on: it marks the self party status and closes
                // the party room from the top activity.
                if (liveStatus == RoomState.LiveStatus.DASHBOARD) {
                    C2CChatManagerKit.getInstance().setSelfPartyStatus(true, "关闭语音房3");
                    AppInitializer.closePartyRoom(ActivityUtils.getTopActivity());
                }

            }
        });
        // The listener is set here rather than in the constructor because onHeadClick reads
        // roomInfo, which exists only after binding.
        headImage.setOnClickListener(this::onHeadClick);
    }

    private void onHeadClick(View v) {
        // The live id is held as a string and converted to a long route argument by parseLongSafe.
        Router.INSTANCE.routeToTalkLiveRoom(CommonUtils2.parseLongSafe(roomInfo.liveId));
        // Navigation runs first, then the party room is closed, then the bubble takes itself off
        // the screen.
        AppInitializer.closePartyRoom(ActivityUtils.getTopActivity());
        dismiss();
    }

    /** Takes the bubble off the screen. */
    public void dismiss() {
        // Does nothing when the bubble has no ViewGroup parent. PartyFloatWindowImpl keeps its
        // reference, so its getView still returns this view afterwards.
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }

    /**
     * Compares ids by value; for example, a room state partyId of 42 and an argument of 42 give
     * true.
     */
    public boolean isCurrentParty(long partyId) {
        RoomState roomState = roomManager.getRoomState();
        return roomState.partyId==partyId;
    }

    /**
     * Both callbacks close the party room, so the room UI closes whether or not the exit call
     * succeeds.
     */
    public void exitRoom() {
        roomManager.getVoiceRoom().exitRoom(new RoomDefine.ActionCallback() {
            @Override
            public void onError(CommonDefine.Error error, String msg) {
                AppInitializer.closePartyRoom(ActivityUtils.getTopActivity());
            }

            @Override
            public void onSuccess() {
                AppInitializer.closePartyRoom(ActivityUtils.getTopActivity());
            }
        });
    }

    /**
     * Removes every observer registered on liveStatus with this lifecycle owner, not only the one
     * added by bindRoomInfo.
     */
    public void removeLiveObserver() {
        roomManager.getRoomState().liveStatus.removeObservers(ViewKtKt.getLifecycleOwner(headImage));
    }

    public void setIconImage(@DrawableRes int res) {
        headImage.setImageResource(res);
    }

    /**
     * Only two actions have an effect here: a kick out of the room and a kick off the seat.
     */
    public BroadcastReceiver roomBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_KICKED_OUT_ROOM") {
                String roomId = intent.getStringExtra("extra_common_params");
                // Matching the extra against the bound room's id means a kick from another room
                // neither toasts nor closes anything.
                if (roomId.equals(roomInfo.roomId)) {
                    ToastUtil.toastShortMessage("您已被踢出房间");
                    AppInitializer.closePartyRoom(ActivityUtils.getTopActivity());
                    C2CChatManagerKit.getInstance().setSelfPartyStatus(true, "关闭语音房3");
                }
            } else if (intent.getAction() == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_USER_ENTER") {


            } else if (intent.getAction() == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_USER_LEAVE") {


            } else if (intent.getAction() == "com.zentetec.trtc.talk.room.broadcast.ACTION_RECEVICE_GIFT") {

            } else if (intent.getAction() == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_KICKED_OFF_SEAT") {
                String user = intent.getStringExtra("extra_common_params1");
                // The seat kick marks the self party status and shows a toast, but it leaves the
                // party room open.
                C2CChatManagerKit.getInstance().setSelfPartyStatus(true, "被踢下麦");
                ToastUtil.toastShortMessage("您已被踢下麦");
            } else if (intent.getAction() == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_MANAGER_CLOSAE_MIC") {

            } else if (intent.getAction() == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_LEAVE_SEAT") {
            } else if (intent.getAction() == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_TAKE_SEAT") {
            } else if (intent.getAction() == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_MANAGER_UPDATE") {


            } else if (intent.getAction() == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_VIDEO_CALLING") {


            } else if (intent.getAction() == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_UNLIKE_USER") {

            } else if (intent.getAction() == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_UNLIKE_USER") {

            }
        }
    };

    /**
     * Registers the same receiver once per action with LocalBroadcastManager, so only broadcasts
     * sent inside this app process reach it.
     */
    public final void registerReceivers() {
        LocalBroadcastManager.getInstance(BaseApplication.appContext)
                .registerReceiver(roomBroadcastReceiver, new IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_KICKED_OUT_ROOM"));
        LocalBroadcastManager.getInstance(BaseApplication.appContext)
                .registerReceiver(roomBroadcastReceiver, new IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_UPDATE_SEAT"));
        LocalBroadcastManager.getInstance(BaseApplication.appContext)
                .registerReceiver(roomBroadcastReceiver, new IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_USER_LEAVE"));
        LocalBroadcastManager.getInstance(BaseApplication.appContext)
                .registerReceiver(roomBroadcastReceiver, new IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_USER_ENTER"));
        LocalBroadcastManager.getInstance(BaseApplication.appContext)
                .registerReceiver(roomBroadcastReceiver, new IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_RECEVICE_GIFT"));
        LocalBroadcastManager.getInstance(BaseApplication.appContext)
                .registerReceiver(roomBroadcastReceiver, new IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_KICKED_OFF_SEAT"));
        LocalBroadcastManager.getInstance(BaseApplication.appContext)
                .registerReceiver(roomBroadcastReceiver, new IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_MANAGER_CLOSAE_MIC"));
        LocalBroadcastManager.getInstance(BaseApplication.appContext)
                .registerReceiver(roomBroadcastReceiver, new IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_LEAVE_SEAT"));
        LocalBroadcastManager.getInstance(BaseApplication.appContext)
                .registerReceiver(roomBroadcastReceiver, new IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_TAKE_SEAT"));
        LocalBroadcastManager.getInstance(BaseApplication.appContext)
                .registerReceiver(roomBroadcastReceiver, new IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_MANAGER_UPDATE"));
        LocalBroadcastManager.getInstance(BaseApplication.appContext)
                .registerReceiver(roomBroadcastReceiver, new IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_VIDEO_CALLING"));
        LocalBroadcastManager.getInstance(BaseApplication.appContext)
                .registerReceiver(roomBroadcastReceiver, new IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_UNLIKE_USER"));
        LocalBroadcastManager.getInstance(BaseApplication.appContext)
                .registerReceiver(roomBroadcastReceiver, new IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_LOAD_AUDIENCE_COMPLETE"));

    }

    /**
     * 当前用户是否在派对麦位上，是则提示无法操作
     */
    public boolean isBusyOnSeat() {
        // The seat lookup is keyed by the app name from BaseApplication.
        boolean onSeat = roomManager.getSeatManager().isOnSeat(BaseApplication.instance.getAppName());
        // Shows the toast as a side effect. A true result tells the caller to stop the action.
        if (onSeat) {
            ToastUtil.toastShortMessage("正在派对上麦，无法操作");
            return true;
        }
        return false;
    }

    /**
     * Works like isBusyOnSeat, except that the party the user is already in never counts as a
     * conflict. For example, with a current partyId of 7, an argument of 7 returns false even
     * while seated. An argument of 8 while seated shows the toast and returns true.
     */
    public boolean checkPartyConflict(long partyId) {
        if (roomManager.getRoomState().partyId == partyId) {
            return false;
        }
        if (roomManager.getSeatManager().isOnSeat(BaseApplication.instance.getAppName())) {
            ToastUtil.toastShortMessage("正在派对上麦，无法操作");
            return true;
        }
        return false;

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 加载SVGA动画
        SvgaUtils.loadSvgaFromAssets("party.svga", svgaImage);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Released after super so the animation resources are freed whenever the bubble leaves a
        // window.
        SvgaUtils.releaseSvga(svgaImage);
    }
}

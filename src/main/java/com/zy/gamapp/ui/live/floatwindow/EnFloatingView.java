/*
 * Floating mini-player for a live room, built on the draggable FloatingMagnetView. setData starts
 * a TUIPlayerView on the room's stream inside the flFloat container, wires the tap-to-reopen and
 * close buttons, and watches for the room's IM group being dismissed. It also starts a watch-time
 * loop: every 60 s the shared Handler runs reportWatchLive, which sends the seconds watched since
 * watchStartTime. closePlayer stops and removes the player, makes one final report attempt and
 * releases the handler, which ends the loop.
 */
package com.zy.gamapp.ui.live.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.showlive.model.services.RoomService;
import com.tencent.liteav.showlive.model.services.room.bean.RoomInfo;
import com.tencent.liteav.showlive.model.services.room.callback.CommonCallback;
import com.tencent.liteav.showlive.model.services.room.im.impl.IMRoomManager;
import com.tencent.liteav.showlive.ui.common.LiveConstants;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageDisplayView;
import com.tencent.qcloud.tuikit.tuiplayer.view.ITUIPlayerView;
import com.tencent.qcloud.tuikit.tuiplayer.view.TUIPlayerView;
import com.zy.gamapp.R;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;
import com.zy.gamapp.ui.live.ShowLiveAudienceActivity;

import java.util.Map;

import navigation.AppInitializer;

import router.LiveRoomRouter;


public class EnFloatingView extends FloatingMagnetView {
    /**
     * Created in setData and set back to null by closePlayer; closePlayer tests this to run its
     * teardown once.
     */
    public TUIPlayerView playerView;

    public final ImageView iconView;

    public TUIBarrageDisplayView barrageView;

    /**
     * Room and IM group id from setData, used by exitRoom and the close log.
     */
    public String roomId;

    public FrameLayout floatContainer;

    /**
     * Holds the inflated layout; because inflate is given this view as root, this is the floating
     * view itself.
     */
    public ViewGroup rootView;
    /**
     * Zero means not started; reportWatchLive then starts the clock on that call, so that report
     * sees 0 s and returns early.
     */
    public long watchStartTime;  // 记录观看开始时间

    /**
     * Read by reportRunnable when it fires, so a report always uses the ids from the latest
     * setData.
     */
    public String ownerId;
    public String liveId;

    /**
     * Drives the report loop; releaseHandler sets it to null, and scheduleReport and closePlayer
     * check that null before using it.
     */
    public Handler handler = new Handler();


    public Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            reportWatchLive(ownerId, liveId);
        }
    };


    public EnFloatingView(@NonNull Context context) {
        this(context, R.layout.layout_live_floating_window);
    }

    /**
     * Returns early, and schedules no later report, when the viewer is the anchor, when either id
     * is empty, or when under 10 s have passed.
     */
    public void reportWatchLive(String anchorId, String showId) {
        LogUtils.e("EnFloatingView watchLiveReport");

        String currentUserId = UserInfo.getInstance().getUserId(); // 当前用户ID
        if (TextUtils.equals(anchorId, currentUserId)) {
            return;
        }
        if (TextUtils.isEmpty(showId) || TextUtils.isEmpty(anchorId)) {
            return;
        }
        if (watchStartTime == 0) {
            watchStartTime = System.currentTimeMillis();
        }

        // 计算观看时间
        int watchTimeSeconds = (int) ((System.currentTimeMillis() - watchStartTime) / 1000);
        if (watchTimeSeconds < 10) {
            //未达到上报条件，不上报
            return;
        }
        ArrayMap<String, Object> requestData = new ArrayMap<>();
        requestData.put("anchorUserId", anchorId);
        requestData.put("liveId", showId);
        requestData.put("dataType", 1);  // 观看直播的标识
        // A failure does not reset watchStartTime, so the next attempt reports the failed interval
        // too: 60 s, then about 120 s.
        requestData.put("dataNum", watchTimeSeconds);

        NetUtils.requestLiveResponse("watchLiveReport",
                19, "liveReq", requestData, new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // Restarts the loop and resets the clock, so the next report counts only
                        // the new interval.
                        scheduleReport();
                        watchStartTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The clock is kept, so unreported seconds carry over into the next
                        // attempt.
                        scheduleReport();
                    }

                    @Override
                    public void onServerFailure(int code, String msg) {
                        super.onServerFailure(code, msg);
                        scheduleReport();
                    }
                });
    }

    /*
     * 启动下一次上报任务
     * */
    public final void scheduleReport() {
        LogUtils.e("EnFloatingView loopReport");
        // After releaseHandler the handler is null, so a response that arrives after closing
        // schedules nothing.
        if (handler != null) {
            // Each call adds one more delayed run of reportRunnable; an earlier pending run is not
            // removed.
            handler.postDelayed(reportRunnable, 60 * 1000);
        }
    }


    /**
     * Looks up flFloat and iv_close_float_window in rootView, so the layout must contain both; it
     * also restarts the watch clock.
     */
    public void setData(RoomInfo roomInfo) {
        watchStartTime = System.currentTimeMillis();
        LogUtils.e("EnFloatingView==RoomInfo" + roomInfo.streamUrl);
        playerView = new TUIPlayerView(getContext());
        // Shows only the video, without player controls, in the small window.
        playerView.updatePlayerUIState(ITUIPlayerView.TUIPlayerUIState.TUIPLAYER_UISTATE_VIDEOONLY);
        playerView.setGroupId(roomInfo.roomId);
        String videoPath = roomInfo.streamUrl;
        roomId = roomInfo.roomId;
        liveId = roomInfo.liveId;

        ownerId = roomInfo.ownerId;
        playerView.startPlay(videoPath);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fixed size of 120 x 182 dp, converted to pixels for the screen density.
        params.width = ConvertUtils.dp2px(120);
        params.height = ConvertUtils.dp2px(182);

        playerView.setLayoutParams(params);
        barrageView = playerView.getBarrageView();

        floatContainer = rootView.findViewById(R.id.flFloat);
        floatContainer.addView(playerView);


        ImageView closeButton = rootView.findViewById(R.id.iv_close_float_window);
        // Raises the close button above its siblings in rootView, so the player container does not
        // cover it.
        rootView.bringChildToFront(closeButton);
        playerView.setOnClickListener(v -> onPlayerClick(roomInfo, v));
        closeButton.setOnClickListener(v -> onCloseClick(v));
        // Only group dismissal is handled. When the dismissed group is this room, the live flag is
        // cleared, the room is left and the player is torn down.
        IMRoomManager.getInstance().setIMServiceListener(new IMRoomManager.IMServiceListener() {
            @Override
            public void onGroupDismissed(String groupId) {
                if (groupId.equals(roomInfo.roomId)) {
                    LiveConstants.isInLive = false;
                    exitRoom();
                    closePlayer();
                }
            }

            @Override
            public void onGroupAttributeChanged(String groupId, Map<String, String> attributes) {

            }

            @Override
            public void onMemberInfoChanged(String groupId, boolean isBalance) {

            }

            @Override
            public void onMemberKicked(String userId) {

            }
        });
        // Starts the report loop; the first report runs 60 s after setData.
        scheduleReport();
    }

    /**
     * Clears both live flags, leaves the room, releases through AppInitializer, reports drag end
     * and finishes ShowLiveAudienceActivity. getContext() must be an Activity or the cast throws.
     */
    private void onCloseClick(View v) {
        LiveConstants.isInLive = false;
        LiveConstants.isShowing = false;
        exitRoom();
        AppInitializer.release((Activity) getContext());
        notifyMoveEnd();
        ActivityUtils.finishActivity(ShowLiveAudienceActivity.class);
    }

    /**
     * findViewById resolves against that inflated layout, so it must contain R.id.icon for
     * setIconImage to work.
     */
    public EnFloatingView(@NonNull Context context, @LayoutRes int layoutId) {
        super(context, null);
        rootView = (ViewGroup) FrameLayout.inflate(context, layoutId, this);
        iconView = findViewById(R.id.icon);
    }

    public void setIconImage(@DrawableRes int resId) {
        iconView.setImageResource(resId);
    }

    /**
     * Releases through AppInitializer with the host Activity, reopens the room through
     * LiveRoomRouter, then reports drag end to the listener.
     */
    private void onPlayerClick(RoomInfo roomInfo, View v) {
        AppInitializer.release((Activity) getContext());
        LiveRoomRouter.openRoom(getContext(), roomInfo, true);
        notifyMoveEnd();
    }

    public void closePlayer() {
        if (playerView != null) {
            LogUtils.e("EnFloatingView==close" + roomId);
            playerView.stopPlay();
            playerView.destroy();
            floatContainer.removeView(playerView);
            playerView = null;
            // Runs one report right away; it sends only if at least 10 s have passed, and
            // releaseHandler then clears anything it schedules.
            if (handler != null) {
                reportRunnable.run();
            }
            releaseHandler();
            if (barrageView != null) {
                barrageView.destroy();
            }
        }
        // Cancels the watch_live_time timer key, even when no player exists.
        TimerDispatchHelper.getInstance().removeValueKeyOrCancelTimerKey("watch_live_time");
    }

    /**
     * After this, scheduleReport and closePlayer find no handler, so the loop cannot restart.
     */
    public final void releaseHandler() {
        if (handler != null) {
            handler.removeCallbacks(reportRunnable);
            handler.removeCallbacksAndMessages("");
            handler = null;
        }
    }

    /**
     * Stops the loop when the view leaves the window, without the final report that closePlayer
     * makes.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.e("浮窗==EnFloatingView===onDetachedFromWindow");
        releaseHandler();
    }

    /**
     * Leaves roomId through RoomService; the String overload ignores the result, and the Object
     * overload defers to the interface default.
     */
    public final void exitRoom() {
        RoomService.getInstance().exitRoom(roomId, new CommonCallback() {
            @Override
            public void onCallback(int code, Object msg) {
                CommonCallback.super.onCallback(code, msg);
            }

            @Override
            public void onCallback(int code, String msg) {

            }
        });
    }
}

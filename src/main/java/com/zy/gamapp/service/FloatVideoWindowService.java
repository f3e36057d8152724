package com.zy.gamapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qcloud.tim.uikit.config.CallConfig;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zy.gamapp.ui.chat.videocall.TCAudioCallActivity;
import com.zy.gamapp.ui.chat.videocall.TCVideoCallActivity;
import com.zy.gamapp.ui.mine.web.CallFloatBallView;

import app.chat.presenter2.FloatWindow;
import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Keeps a minimized call in a small window over other apps while the call screen is in the
 * background (bound with the peer's "userId" and "isOpenFace"): the peer's video when their camera
 * is on, else the call's head and time; a tap brings the call screen back. The screen asks it to
 * mask the video while a violation is shown.
 */
public class FloatVideoWindowService extends Service {
    public class FloatBinder extends Binder {
        public void showYellowMask(boolean show) { yellowMask = show; }

        public void hideYellowMask() { yellowMask = false; }

        public boolean isYellowMask() { return yellowMask; }
    }

    private boolean yellowMask;
    private String userId;
    private TXCloudVideoView floatView;
    public FloatWindow window;

    @Override
    public IBinder onBind(Intent intent) {
        userId = intent.getStringExtra("userId");
        boolean openFace = intent.getBooleanExtra("isOpenFace", false);
        View content;
        int width = AutoSizeUtils.dp2px(this, 90);
        if (CallConfig.mITRTCAVCall != null && userId != null && openFace) {
            floatView = new TXCloudVideoView(this);
            CallConfig.mITRTCAVCall.startRemoteView(userId, floatView);
            content = floatView;
            content.setLayoutParams(new FrameLayout.LayoutParams(width, width * 16 / 9));
        } else {
            content = new CallFloatBallView(this);
            content.setLayoutParams(new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        content.setOnClickListener(v -> startActivity(new Intent(this, CallConfig.callType == 1 ? TCVideoCallActivity.class : TCAudioCallActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)));
        window = new FloatWindow.Builder(this, content).setUseSystemOverlay(true).setDraggable(true).setSnapToEdge(true)
                .setStartPosition(getResources().getDisplayMetrics().widthPixels - width, getResources().getDisplayMetrics().heightPixels / 5).build();
        window.show();
        return new FloatBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (floatView != null && CallConfig.mITRTCAVCall != null) CallConfig.mITRTCAVCall.stopRemoteView(userId);
        floatView = null;
        if (window != null) window.detachWindow();
        window = null;
        return super.onUnbind(intent);
    }
}

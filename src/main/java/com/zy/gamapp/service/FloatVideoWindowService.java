package com.zy.gamapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.tencent.qcloud.tim.uikit.config.CallConfig;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Keeps a minimized call's remote video going in a small view while the call screen is in the
 * background (bound with the peer's "userId" and "isOpenFace"); the screen asks it to mask the
 * video while a violation is shown.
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

    @Override
    public IBinder onBind(Intent intent) {
        userId = intent.getStringExtra("userId");
        boolean openFace = intent.getBooleanExtra("isOpenFace", false);
        if (CallConfig.mITRTCAVCall != null && userId != null && openFace) {
            floatView = new TXCloudVideoView(this);
            CallConfig.mITRTCAVCall.startRemoteView(userId, floatView);
        }
        return new FloatBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (floatView != null && CallConfig.mITRTCAVCall != null) CallConfig.mITRTCAVCall.stopRemoteView(userId);
        floatView = null;
        return super.onUnbind(intent);
    }
}

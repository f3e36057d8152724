// Stand-in: the TUIKit chat UI kit (CallConfig: the running call's shared state).
package com.tencent.qcloud.tim.uikit.config;

import android.view.View;

import com.tencent.liteav.model.ITRTCAVCall;

public class CallConfig {
    public static boolean isCalling;
    public static boolean isSmallCalling;
    public static boolean isToAnswer;
    public static boolean isFate;
    public static boolean isSmallYellow;
    public static boolean isCancelCall;
    /** 0 audio, 1 video. */
    public static int callType;
    public static int callTime;
    public static String callHeadUrl;
    public static String isChatNowUser;
    public static View mVideoViewLayout;
    public static ITRTCAVCall mITRTCAVCall;

    /** Back to no call. */
    public static void reSet() {
        isCalling = false;
        isSmallCalling = false;
        isToAnswer = false;
        isFate = false;
        isSmallYellow = false;
        isCancelCall = false;
        callType = 0;
        callTime = 0;
        callHeadUrl = null;
        mVideoViewLayout = null;
        mITRTCAVCall = null;
    }
}

package com.zy.gamapp;

import android.content.Context;

import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.model.TRTCAVCallListener;
import com.zy.gamlib.base.BaseApplication;

import app.lifecycle.PlatformBridge;

/**
 * The application (manifest name ".App"): module start-up comes from BaseApplication; the app's
 * platform bridge is com.zy.gamapp.base.ApiImpl; the statics give the app to code that has no context.
 */
public class App extends BaseApplication implements androidx.work.Configuration.Provider {
    /** The user's IP location as the server reported it; sent with each request. */
    public static String ipLocation = "";
    /** Opens the call screens for incoming calls (the call kit is handed it once IM is signed in, and again after a call). */
    public static TRTCAVCallListener callListener = new com.zy.gamapp.ui.chat.videocall.IncomingCallListener();
    public static TRTCAVCallListener avCallListener = callListener;

    private static App applicationInstance;
    private PlatformBridge moduleConfig;

    @Override
    public void onCreate() {
        applicationInstance = this;
        super.onCreate();
        com.drake.net.NetConfig.setOkHttpClient(com.zy.gamapp.network.HttpManager.getOkHttpClient()); // Net's requests go through the app's client too
        com.zy.gamapp.utils.PointReporter.INSTANCE.startTask();
        if (crashlog.CrashHandler.instance == null) { // once per process: a second install would pass crashes to itself
            crashlog.CrashHandler.getInstance().install(this);
        }
    }

    /** The signed-in user's login token (CommonHeaderInterceptor sends it as Authorization). */
    @Override
    public String getProcessTag() {
        return UserInfo.getInstance().getToken();
    }

    @Override
    public PlatformBridge getModuleConfig() {
        if (moduleConfig == null) {
            moduleConfig = new com.zy.gamapp.base.ApiImpl();
        }
        return moduleConfig;
    }

    /** WorkManager starts on first use with the default setup (UploadScheduler queues uploads on it). */
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }

    /** The app context that BaseApplication keeps (setContext replaces it). */
    public static Context getSdkContext() {
        return getContext();
    }

    public static App getApplicationInstance() {
        return applicationInstance;
    }
}

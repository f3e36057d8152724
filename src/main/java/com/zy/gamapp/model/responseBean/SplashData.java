/*
 * Wraps one AppSplashScreen whose fields have getters only. They are filled from outside this code
 * or keep their defaults: null strings, 0 numbers, and false for ifShowLogo.
 */
package com.zy.gamapp.model.responseBean;

import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class SplashData extends BaseResponse<SplashData> {
    private AppSplashScreen appSplashScreen;

    public AppSplashScreen getAppSplashScreen() {
        return appSplashScreen;
    }

    public void setAppSplashScreen(AppSplashScreen appSplashScreen) {
        this.appSplashScreen = appSplashScreen;
    }

    /** The launch ad: its picture, who sees it and when, where a tap leads, how long it shows. */
    public static class AppSplashScreen {
        private String imageUrl;
        private int visibilityStatus;
        private int gender;
        private int auditStatus;
        /**
         * startTime and endTime are longs whose unit this code does not fix. A check of whether
         * now falls between them must use the same unit as the values.
         */
        private long startTime;
        private long endTime;
        private String redirectTitle;
        private String redirectUrl;
        /**
         * An int duration, 0 when unset. A caller should decide what 0 means before using it as a
         * delay.
         */
        private int displayDuration;
        private boolean ifShowLogo;

        public String getImageUrl() { return imageUrl; }
        public int getVisibilityStatus() { return visibilityStatus; }
        public int getGender() { return gender; }
        public int getAuditStatus() { return auditStatus; }
        public long getStartTime() { return startTime; }
        public long getEndTime() { return endTime; }
        public String getRedirectTitle() { return redirectTitle; }
        public String getRedirectUrl() { return redirectUrl; }
        public int getDisplayDuration() { return displayDuration; }
        public boolean getIfShowLogo() { return ifShowLogo; }
    }
}

/*
 * Carries the user's privacy switches, a menu list and the raw video-call settings as a Gson
 * JsonObject. The privacy switches live in PrivacyConf with getters and setters, while the outer
 * fields have getters only. Menu entries expose just a code string.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class PrivacySettingResponse extends BaseResponse<PrivacySettingResponse> {
    private PrivacyConf privacyConf;
    /**
     * Starts as an empty list. Unless it is overwritten with null, callers can iterate it without
     * a null check.
     */
    private List<Menu> menuList = new ArrayList<>();
    /** The video-call settings (enableSpecialOffer, videoOfferCost, videoOfferCallList). */
    private JsonObject callSetting;

    public PrivacyConf getPrivacyConf() {
        return privacyConf;
    }

    public List<Menu> getMenuList() {
        return menuList;
    }

    /**
     * Returns the live JsonObject, so reading a setting means calling get on it. Gson returns null
     * for an absent key, so check each value before use.
     */
    public JsonObject getCallSetting() {
        return callSetting;
    }

    public static class PrivacyConf {
        private boolean noDisturb;
        private boolean coverVideo;
        private boolean closeMatchVideo;
        private boolean closeHighFace;

        public boolean isNoDisturb() {
            return noDisturb;
        }

        public void setNoDisturb(boolean noDisturb) {
            this.noDisturb = noDisturb;
        }

        public boolean isCoverVideo() {
            return coverVideo;
        }

        public void setCoverVideo(boolean coverVideo) {
            this.coverVideo = coverVideo;
        }

        public boolean isCloseMatchVideo() {
            return closeMatchVideo;
        }

        public void setCloseMatchVideo(boolean closeMatchVideo) {
            this.closeMatchVideo = closeMatchVideo;
        }

        public boolean isCloseHighFace() {
            return closeHighFace;
        }

        public void setCloseHighFace(boolean closeHighFace) {
            this.closeHighFace = closeHighFace;
        }
    }

    public static class Menu {
        private String menuCode;

        public String getMenuCode() {
            return menuCode;
        }
    }
}

/*
 * Holds the anchor's three link-mic lists and link settings, each read through a getter; every
 * list holds LinkUser entries.
 */
package com.zy.gamapp.ui.live.bean;

import com.zy.gamapp.network.model.responseBean.BaseResponse;

import java.util.List;

/** The anchor's link-mic lists (applicants, invitable viewers, viewers on mic) and link settings. */
public class LinkUserResponse extends BaseResponse<LinkUserResponse> {
    /**
     * Viewers who asked to join the mic.
     */
    private List<LinkUser> applyUserList;
    /**
     * Viewers the anchor may invite.
     */
    private List<LinkUser> inviteUserList;
    /**
     * Viewers already on the mic.
     */
    private List<LinkUser> micUserList;
    private UserAnchorInfo userAnchorInfo;

    /** The anchor's link settings, each 1 (on) or 0 (off). */
    public static class UserAnchorInfo {
        private int micOnlyFans;
        private int micOnlyInvite;
        private int micViewDisable;

        public int getMicOnlyFans() {
            return micOnlyFans;
        }

        public int getMicOnlyInvite() {
            return micOnlyInvite;
        }

        public int getMicViewDisable() {
            return micViewDisable;
        }
    }

    public List<LinkUser> getApplyUserList() {
        return applyUserList;
    }

    public List<LinkUser> getInviteUserList() {
        return inviteUserList;
    }

    public List<LinkUser> getMicUserList() {
        return micUserList;
    }

    public UserAnchorInfo getUserAnchorInfo() {
        return userAnchorInfo;
    }
}

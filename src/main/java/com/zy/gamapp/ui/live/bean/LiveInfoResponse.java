/*
 * Holds a live room's details in public fields that callers read directly; the anchor screen, for
 * one, takes id and liveName from it. Counters are ints except hot, a long; rankInfo, pkPlayConfig
 * and giftExhibit are nested objects.
 */
package com.zy.gamapp.ui.live.bean;

import com.zy.gamapp.network.model.responseBean.BaseResponse;

import com.tencent.liteav.showlive.ui.bean.PkGroupAttributeBean;
import com.zy.gamapp.model.responseBean.DressUp;
import com.zy.gamapp.model.responseBean.LiveWishGiftResponse;

import java.util.List;

/** A live room's details as startPushLive (anchor) or the room entry (viewer) returns them. */
public class LiveInfoResponse extends BaseResponse<LiveInfoResponse> {
    /**
     * The live's id; the anchor screen keeps it and passes it to the room manager and to endLive.
     */
    public String id;
    public String userId;
    public String nickName;
    /**
     * On the anchor screen this replaces the intent's name in the title, but only when non-null.
     */
    public String liveName;
    public String liveCoverUrl;
    public String headImgUrl;
    public String livePlayUrl;
    public String declaration;
    public String pkgName;
    public String expDescUrl;
    public String freeGiftIcon;
    public int state;
    public int expLevel;
    public int expValue;
    public int expDistance;
    public int age;
    public int userGender;
    public int fansStatus;
    public int fansJoinDays;
    public int fansLevel;
    public int fansGiftId;
    public int forbidMsg;
    public int addFlag;
    public int viewMicOpen;
    public int viewerNum;
    public int likeNum;
    public int pkDuration;
    public int pkThankDuration;
    public long hot;
    public boolean isLike;
    public boolean hideProgram;
    public boolean neverRecharge;
    public List<DressUp> decorateResources;
    public List<Object> topRichUsers;
    public PkGroupAttributeBean.LivePKPlayConfig pkPlayConfig;
    public LiveWishGiftResponse.LiveWishGiftRecordDto giftExhibit;
    /**
     * May be absent; RankInfo's own fields come only through getters.
     */
    public RankInfo rankInfo;

    /** The anchor's places in the hour, day and week popularity lists. */
    public static class RankInfo {
        private int showAnchorRank;
        /**
         * The hour, day and week places are strings, while showAnchorRank is an int.
         */
        private String hourRank;
        private String dayRank;
        private String weekRank;

        public int getShowAnchorRank() { return showAnchorRank; }
        public String getHourRank() { return hourRank; }
        public String getDayRank() { return dayRank; }
        public String getWeekRank() { return weekRank; }
    }
}

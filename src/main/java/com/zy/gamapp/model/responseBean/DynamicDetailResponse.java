/*
 * Carries the detail of one moment: the MomentData object itself, the list of likes and the list
 * of gifts it received. MomentGift and MomentLike each describe one sender by id, gender text,
 * nickname and head image address. A gift entry also names the gift and how many were given.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class DynamicDetailResponse extends BaseResponse<DynamicDetailResponse> {
    private List<MomentLike> momentLikeList;
    private List<MomentGift> momentGiftList;
    /** The moment itself (42's answer). */
    private com.tencent.qcloud.tim.uikit.modules.bean.MomentData momentObject;

    public com.tencent.qcloud.tim.uikit.modules.bean.MomentData getMomentObject() {
        return momentObject;
    }

    public List<MomentLike> getMomentLikeList() {
        return momentLikeList;
    }

    public void setMomentLikeList(List<MomentLike> momentLikeList) {
        this.momentLikeList = momentLikeList;
    }

    public List<MomentGift> getMomentGiftList() {
        return momentGiftList;
    }

    public void setMomentGiftList(List<MomentGift> momentGiftList) {
        this.momentGiftList = momentGiftList;
    }

    public static class MomentGift {
        /**
         * fromUserId is a primitive long, so it reads 0 when never set, while the text fields read
         * null.
         */
        private long fromUserId;
        private String fromUserGender;
        private String fromNickName;
        private String fromHeadImgUrl;
        private String giftName;
        /**
         * giftNum counts the gifts in this one entry and is 0 when never set.
         */
        private int giftNum;

        public long getFromUserId() {
            return fromUserId;
        }

        public String getFromNickName() { return fromNickName; }

        public String getFromHeadImgUrl() { return fromHeadImgUrl; }

        public String getGiftName() { return giftName; }

        public int getGiftNum() { return giftNum; }

        public String getFromUserGender() {
            return fromUserGender;
        }

        /**
         * Only the gender has a setter here; every other field of a gift entry is read-only
         * through this class.
         */
        public void setFromUserGender(String fromUserGender) {
            this.fromUserGender = fromUserGender;
        }
    }

    public static class MomentLike {
        /**
         * userId is a primitive long that reads 0 when never set.
         */
        private long userId;
        private String fromUserGender;
        private String nickName;
        private String headImgUrl;

        public long getUserId() {
            return userId;
        }

        public String getNickName() { return nickName; }

        public String getHeadImgUrl() { return headImgUrl; }

        public String getFromUserGender() {
            return fromUserGender;
        }

        /**
         * As in MomentGift, the gender is the one field of a like entry that callers can change.
         */
        public void setFromUserGender(String fromUserGender) {
            this.fromUserGender = fromUserGender;
        }
    }
}

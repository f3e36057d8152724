package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class DynamicDetailResponse extends BaseResponse<DynamicDetailResponse> {
    private List<MomentLike> momentLikeList;
    private List<MomentGift> momentGiftList;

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
        private String fromUserId;
        private String fromUserGender;

        public String getFromUserId() {
            return fromUserId;
        }

        public void setFromUserId(String fromUserId) {
            this.fromUserId = fromUserId;
        }

        public String getFromUserGender() {
            return fromUserGender;
        }

        public void setFromUserGender(String fromUserGender) {
            this.fromUserGender = fromUserGender;
        }
    }

    public static class MomentLike {
        private String userId;
        private String fromUserGender;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getFromUserGender() {
            return fromUserGender;
        }

        public void setFromUserGender(String fromUserGender) {
            this.fromUserGender = fromUserGender;
        }
    }
}

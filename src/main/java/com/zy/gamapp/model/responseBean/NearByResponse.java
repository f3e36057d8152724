/*
 * Carries a list of nearby users as UserBasesBean entries together with a count of video coupons,
 * both with getter and setter pairs. The list is null when unset and the count is 0.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class NearByResponse extends BaseResponse<NearByResponse> {
    private List<UserBasesBean> userBases;
    private int videoCouponNum;

    public List<UserBasesBean> getUserBases() {
        return userBases;
    }

    public void setUserBases(List<UserBasesBean> userBases) {
        this.userBases = userBases;
    }

    public int getVideoCouponNum() {
        return videoCouponNum;
    }

    public void setVideoCouponNum(int videoCouponNum) {
        this.videoCouponNum = videoCouponNum;
    }
}

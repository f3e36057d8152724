/*
 * Carries a user-video list reply; as BaseResponse<UserVideoListBean> its envelope's responseBean
 * slot holds this same class. The fields are only stored and returned, with no checks.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class UserVideoListBean extends BaseResponse<UserVideoListBean> {
    private List<UserBaseInfoBean> userBases;
    /**
     * This is a different type from the list's items: mine is MineResponse's nested
     * UserBaseInfoBean, while userBases holds this package's UserBaseInfoBean.
     */
    private MineResponse.UserBaseInfoBean mine;
    private int videoCouponNum;

    public List<UserBaseInfoBean> getUserBases() {
        return userBases;
    }

    public void setUserBases(List<UserBaseInfoBean> userBases) {
        this.userBases = userBases;
    }

    public MineResponse.UserBaseInfoBean getMine() {
        return mine;
    }

    public void setMine(MineResponse.UserBaseInfoBean mine) {
        this.mine = mine;
    }

    public int getVideoCouponNum() {
        return videoCouponNum;
    }

    public void setVideoCouponNum(int videoCouponNum) {
        this.videoCouponNum = videoCouponNum;
    }
}

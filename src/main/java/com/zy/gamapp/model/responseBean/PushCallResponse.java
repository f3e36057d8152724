/*
 * Gives the cost of a video call, a free duration and a list of UserBaseInfoBean entries; it does
 * not extend BaseResponse.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class PushCallResponse {
    private int videoCost;
    private int freeDuration;
    /**
     * Refers to a top-level UserBaseInfoBean of this package. It is not MineResponse's nested
     * class, which is out of scope here without an import.
     */
    private List<UserBaseInfoBean> userBaseList;

    public int getVideoCost() {
        return videoCost;
    }

    public void setVideoCost(int videoCost) {
        this.videoCost = videoCost;
    }

    public int getFreeDuration() {
        return freeDuration;
    }

    public void setFreeDuration(int freeDuration) {
        this.freeDuration = freeDuration;
    }

    public List<UserBaseInfoBean> getUserBaseList() {
        return userBaseList;
    }

    public void setUserBaseList(List<UserBaseInfoBean> userBaseList) {
        this.userBaseList = userBaseList;
    }
}

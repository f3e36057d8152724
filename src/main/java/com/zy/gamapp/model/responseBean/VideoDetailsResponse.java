/*
 * Carries a video's details reply: a blackList flag that is false unless set, and a moment object
 * of MomentData type. Unlike its neighbours it does not extend BaseResponse.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailsResponse {
    private boolean blackList;
    private com.tencent.qcloud.tim.uikit.modules.bean.MomentData momentObject;

    public boolean isBlackList() {
        return blackList;
    }

    public void setBlackList(boolean blackList) {
        this.blackList = blackList;
    }

    public com.tencent.qcloud.tim.uikit.modules.bean.MomentData getMomentObject() {
        return momentObject;
    }

    public void setMomentObject(com.tencent.qcloud.tim.uikit.modules.bean.MomentData momentObject) {
        this.momentObject = momentObject;
    }
}

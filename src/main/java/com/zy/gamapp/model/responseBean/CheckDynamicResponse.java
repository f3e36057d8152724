/*
 * Carries four values read together: the saidHello flag, a list of MomentData moments, the
 * dataDegree double and one UserBase. The last two types come from the
 * com.tencent.qcloud.tim.uikit bean package, not from this app's own model package.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class CheckDynamicResponse extends BaseResponse<CheckDynamicResponse> {
    private boolean saidHello;
    private List<com.tencent.qcloud.tim.uikit.modules.bean.MomentData> momentList;
    /**
     * dataDegree is a double that reads 0.0 when never set, so an unset value and a real zero look
     * the same to callers.
     */
    private double dataDegree;
    private com.tencent.qcloud.tim.uikit.modules.bean.UserBase userBase;

    public boolean isSaidHello() {
        return saidHello;
    }

    public void setSaidHello(boolean saidHello) {
        this.saidHello = saidHello;
    }

    public List<com.tencent.qcloud.tim.uikit.modules.bean.MomentData> getMomentList() {
        return momentList;
    }

    public void setMomentList(List<com.tencent.qcloud.tim.uikit.modules.bean.MomentData> momentList) {
        this.momentList = momentList;
    }

    public double getDataDegree() {
        return dataDegree;
    }

    public void setDataDegree(double dataDegree) {
        this.dataDegree = dataDegree;
    }

    public com.tencent.qcloud.tim.uikit.modules.bean.UserBase getUserBase() {
        return userBase;
    }

    public void setUserBase(com.tencent.qcloud.tim.uikit.modules.bean.UserBase userBase) {
        this.userBase = userBase;
    }
}

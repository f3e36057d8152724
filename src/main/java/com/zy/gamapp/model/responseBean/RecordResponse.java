/*
 * Holds three lists of FastMessageBean from the Tencent chat UI kit, named userSendVoices,
 * userSendWords and userSendPhotos, each with its own getter and setter. Each list is null until
 * set. The three are independent, so filling one leaves the others untouched.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class RecordResponse extends BaseResponse<RecordResponse> {
    /**
     * The element type is written fully qualified in every field, getter and setter instead of
     * being imported. Any change to that type reference must therefore be made in all nine places.
     */
    private List<com.tencent.qcloud.tim.uikit.modules.bean.FastMessageBean> userSendVoices;
    private List<com.tencent.qcloud.tim.uikit.modules.bean.FastMessageBean> userSendWords;
    private List<com.tencent.qcloud.tim.uikit.modules.bean.FastMessageBean> userSendPhotos;

    public List<com.tencent.qcloud.tim.uikit.modules.bean.FastMessageBean> getUserSendVoices() {
        return userSendVoices;
    }

    public void setUserSendVoices(List<com.tencent.qcloud.tim.uikit.modules.bean.FastMessageBean> userSendVoices) {
        this.userSendVoices = userSendVoices;
    }

    public List<com.tencent.qcloud.tim.uikit.modules.bean.FastMessageBean> getUserSendWords() {
        return userSendWords;
    }

    public void setUserSendWords(List<com.tencent.qcloud.tim.uikit.modules.bean.FastMessageBean> userSendWords) {
        this.userSendWords = userSendWords;
    }

    public List<com.tencent.qcloud.tim.uikit.modules.bean.FastMessageBean> getUserSendPhotos() {
        return userSendPhotos;
    }

    public void setUserSendPhotos(List<com.tencent.qcloud.tim.uikit.modules.bean.FastMessageBean> userSendPhotos) {
        this.userSendPhotos = userSendPhotos;
    }
}

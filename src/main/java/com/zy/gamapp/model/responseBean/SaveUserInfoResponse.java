package com.zy.gamapp.model.responseBean;

import com.zy.gamapp.network.model.responseBean.BaseResponse;

/** The answer to saving the own profile: how complete the profile now is. */
public class SaveUserInfoResponse extends BaseResponse<SaveUserInfoResponse> {
    private Float dataDegree;

    public Float getDataDegree() {
        return dataDegree;
    }
}

/*
 * Holds the search result as a list of UserBasesBean, the same element type NearByResponse uses;
 * the list is null until set.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class SearchResponse extends BaseResponse<SearchResponse> {
    private List<UserBasesBean> userBases;

    public List<UserBasesBean> getUserBases() {
        return userBases;
    }

    public void setUserBases(List<UserBasesBean> userBases) {
        this.userBases = userBases;
    }
}

package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class SearchResponse {
    private List<UserBasesBean> userBases;

    public List<UserBasesBean> getUserBases() {
        return userBases;
    }

    public void setUserBases(List<UserBasesBean> userBases) {
        this.userBases = userBases;
    }
}

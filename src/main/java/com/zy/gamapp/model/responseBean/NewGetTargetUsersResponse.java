package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class NewGetTargetUsersResponse extends BaseResponse<NewGetTargetUsersResponse> {
    private List<Object> viewList;

    public List<Object> getViewList() {
        return viewList;
    }

    public void setViewList(List<Object> viewList) {
        this.viewList = viewList;
    }
}

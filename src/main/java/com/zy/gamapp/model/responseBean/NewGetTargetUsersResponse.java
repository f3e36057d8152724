/*
 * Wraps one list of UserListBean entries under the name viewList, readable and replaceable through
 * its getter and setter; the list is null until set.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class NewGetTargetUsersResponse extends BaseResponse<NewGetTargetUsersResponse> {
    private List<UserListBean> viewList;

    public List<UserListBean> getViewList() {
        return viewList;
    }

    public void setViewList(List<UserListBean> viewList) {
        this.viewList = viewList;
    }
}

/*
 * A reply type whose data is itself, carrying the home top entries in list. The list is null, not
 * empty, until it is set.
 */
package com.zy.gamapp.model;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class HomeTopBean extends BaseResponse<HomeTopBean> {
    private ArrayList<HomeTop> list;

    public ArrayList<HomeTop> getList() {
        return list;
    }

    public void setList(ArrayList<HomeTop> list) {
        this.list = list;
    }
}

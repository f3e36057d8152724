package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class InviteBindRecordResponse {
    private List<Object> list;

    public List<Object> getList() {
        return list;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }
}

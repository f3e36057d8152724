package com.zy.gamapp.ui.live.bean;

import com.zy.gamapp.network.model.responseBean.BaseResponse;

import java.util.List;

/** The reply to the live-room action that returns a LivePkHistory payload: one page of anchors. */
public class LivePkHistoryResponse extends BaseResponse<LivePkHistoryResponse> {
    private List<LinkUser> userList;

    public List<LinkUser> getUserList() {
        return userList;
    }
}

package com.zy.gamapp.ui.live.bean;

import com.zy.gamapp.network.model.responseBean.BaseResponse;
import com.zy.gamapp.ui.voiceroom.bean.OptUser;

import java.util.List;

/** The room managers an anchor has set for the live room. */
public class RoomManagerResponse extends BaseResponse<RoomManagerResponse> {
    private List<OptUser> list;

    public List<OptUser> getList() {
        return list;
    }
}

package com.zy.gamapp.ui.live.bean;

import com.zy.gamapp.network.model.responseBean.BaseResponse;

import java.util.List;

/** The viewers whose level rose past the threshold asked for (action 64). */
public class LiveLevelUpResponse extends BaseResponse<LiveLevelUpResponse> {
    private List<LiveLevelUpBean> list;

    public List<LiveLevelUpBean> getList() { return list; }

    public static class LiveLevelUpBean {
    }
}

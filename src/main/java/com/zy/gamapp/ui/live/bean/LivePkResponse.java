package com.zy.gamapp.ui.live.bean;

import com.zy.gamapp.network.model.responseBean.BaseResponse;

/** The reply to a PK invite: the PK's id and length, both sides' play urls, and visual (1: no invite message). */
public class LivePkResponse extends BaseResponse<LivePkResponse> {
    private int visual;
    private String pkId;
    private int pkDuration;
    private String toRtcPlayUrl;
    private String rtcPlayUrl;

    public int getVisual() {
        return visual;
    }

    public String getPkId() {
        return pkId;
    }

    public int getPkDuration() {
        return pkDuration;
    }

    public String getToRtcPlayUrl() {
        return toRtcPlayUrl;
    }

    public String getRtcPlayUrl() {
        return rtcPlayUrl;
    }
}

package com.zy.gamapp.ui.live.bean;

import com.zy.gamapp.network.model.responseBean.BaseResponse;

import java.util.List;

/** The reply to ending a live: for its anchor, the show's viewers to thank and how many thanks it allows. */
public class LiveOverResponse extends BaseResponse<LiveOverResponse> {
    public int thankCnt;
    public List<LiveThankResponse.Audience> list;
}

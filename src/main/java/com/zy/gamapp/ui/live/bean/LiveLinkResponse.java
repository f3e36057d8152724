package com.zy.gamapp.ui.live.bean;

import com.zy.gamapp.network.model.responseBean.BaseResponse;

/** The reply to the live-room action that returns a LiveLink payload. */
public class LiveLinkResponse extends BaseResponse<LiveLinkResponse> {
}

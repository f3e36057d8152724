/*
 * Holds a link's mic id, play and push URLs and the queue of LinkUser applicants, each read
 * through a getter.
 */
package com.zy.gamapp.ui.live.bean;

import com.zy.gamapp.network.model.responseBean.BaseResponse;

import java.util.List;

/** The reply to the live-room action that returns a LiveLink payload. */
public class LiveLinkResponse extends BaseResponse<LiveLinkResponse> {
    private String micId;
    private String rtcPlayUrl;
    private String toRtcPlayUrl;
    private String livePushUrl;
    private List<LinkUser> applyMicQueueList;
    private String toUserId;

    public String getMicId() { return micId; }
    public String getRtcPlayUrl() { return rtcPlayUrl; }
    public String getToRtcPlayUrl() { return toRtcPlayUrl; }
    public String getLivePushUrl() { return livePushUrl; }
    public List<LinkUser> getApplyMicQueueList() { return applyMicQueueList; }
    public void setToUserId(String toUserId) { this.toUserId = toUserId; }
}

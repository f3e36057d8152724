// Stand-in: the TUIKit core / live components (ExtInfo).
package com.tencent.qcloud.tuicore.model;

/** What comes with a link-mic or PK request: who asks, the PK and the streams to join. */
public class ExtInfo {
    public String linkId;
    public String userName;
    public String userAvatar;
    public String pkId;
    public int pkDuration;
    public String toRtcPlayUrl;
    public String rtcPlayUrl;
    public String roomId;

    public ExtInfo() {
    }

    public ExtInfo(String userName, String userAvatar, String pkId, int pkDuration, String toRtcPlayUrl,
            String rtcPlayUrl, String linkId, String roomId) {
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.pkId = pkId;
        this.pkDuration = pkDuration;
        this.toRtcPlayUrl = toRtcPlayUrl;
        this.rtcPlayUrl = rtcPlayUrl;
        this.linkId = linkId;
        this.roomId = roomId;
    }

    public String getLinkId() { return linkId; }
}

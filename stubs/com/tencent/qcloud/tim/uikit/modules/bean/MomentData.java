// Stand-in: the TUIKit chat UI kit (MomentData, one moment of the feed as the server sends it).
package com.tencent.qcloud.tim.uikit.modules.bean;

public class MomentData {
    private long momentId;
    private String userId;

    public long getMomentId() {
        return momentId;
    }

    public String getUserId() {
        return userId;
    }
}

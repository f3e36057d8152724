// Stand-in: the TUIKit chat UI kit (VoicePartyShareBean: a shared voice party's room).
package com.tencent.qcloud.tim.uikit.modules.bean;

public class VoicePartyShareBean {
    private long partyId;
    private String partyOwner;
    private String roomId;
    private String sourceUserId;

    public long getPartyId() { return partyId; }
    public String getPartyOwner() { return partyOwner; }
    public String getRoomId() { return roomId; }
    public String getSourceUserId() { return sourceUserId; }
}

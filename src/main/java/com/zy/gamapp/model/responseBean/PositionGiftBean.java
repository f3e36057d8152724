package com.zy.gamapp.model.responseBean;

/** A gift shown to one member of a family chat (id: the family), to open the gift panel on. */
public class PositionGiftBean {
    private int id;
    private int giftId;
    private int giftSource;
    private int toUserId;
    private String toUserNickName;
    private String toUserHeadUrl;

    public int getId() { return id; }
    public int getGiftId() { return giftId; }
    public int getGiftSource() { return giftSource; }
    public int getToUserId() { return toUserId; }
    public String getToUserNickName() { return toUserNickName; }
    public String getToUserHeadUrl() { return toUserHeadUrl; }
}

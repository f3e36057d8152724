// Stand-in: the TUIKit core / live components (MessageGiftEvent).
package com.tencent.qcloud.tuikit.tuigift.model;

/** A gift message: the scene it was sent in (2 is a live room), that scene's id and the gift. */
public class MessageGiftEvent {
    public int scen;
    public long commonId;
    public int giftId;

    public int getScen() { return scen; }
    public long getCommonId() { return commonId; }
    public int getGiftId() { return giftId; }
}

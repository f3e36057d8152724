// Stand-in: the TUIKit core (TUIGiftModel: a gift as the live room sends it).
package com.tencent.qcloud.tuicore.model;

import java.io.Serializable;

public class TUIGiftModel implements Serializable {
    public String giftId;
    public String giftName;
    public int diamond;
    public String staticImgUrl;
    public String effectImgUrl;
    public int effectType;
    public String md5Key;
    public boolean isProp;
    public String toUserId;
    public String headUrl;
    public int giftNumber;
    public String mp4Path;
    public String userName;
    public String userId;
    public String giftFunction;
    public int comboTriggerCount;
}

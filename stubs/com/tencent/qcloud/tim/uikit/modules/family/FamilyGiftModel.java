// Stand-in: the TUIKit chat UI kit (FamilyGiftModel: a gift sent in a family group).
package com.tencent.qcloud.tim.uikit.modules.family;

import java.io.Serializable;

public class FamilyGiftModel implements Serializable {
    public int giftDiamond;
    private String giftId;
    private String animationUrl;
    private String md5Key;

    public String getGiftId() { return giftId; }

    public String getAnimationUrl() { return animationUrl; }

    public String getMd5Key() { return md5Key; }
}

// Stand-in: the TUIKit chat UI kit (GiftBean: a gift's effect file).
package com.tencent.qcloud.tim.uikit.component.gift;

public class GiftBean {
    private String giftGifPath;
    private String md5Key;

    public String getGiftGifPath() { return giftGifPath; }
    public String getMd5Key() { return md5Key; }
}

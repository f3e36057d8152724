// Stand-in: the TUIKit chat UI kit (GiftEvent: a gift received in a family group, to be answered in kind).
package com.tencent.qcloud.tim.uikit.modules.message;

import com.zy.gamapp.model.responseBean.GiftListBean;

public class GiftEvent {
    private int familyId;
    private GiftListBean gift;
    private String headImg;
    private int toUserId;

    public int getFamilyId() { return familyId; }
    public GiftListBean getGift() { return gift; }
    public String getHeadImg() { return headImg; }
    public int getToUserId() { return toUserId; }
}

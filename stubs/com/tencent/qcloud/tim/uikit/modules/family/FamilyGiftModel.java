// Stand-in: the TUIKit chat UI kit (FamilyGiftModel: a gift sent in a family group).
package com.tencent.qcloud.tim.uikit.modules.family;

import java.io.Serializable;

public class FamilyGiftModel implements Serializable {
    /** Who sent the gift to whom. */
    public static class ExtInfo implements Serializable {
        private String userId;
        private String nickName;
        private String headImgUrl;
        private String toUserId;
        private String toUserNickName;
        private String toUserHeadImgUrl;

        public String getUserId() { return userId; }
        public String getNickName() { return nickName; }
        public String getHeadImgUrl() { return headImgUrl; }
        public String getToUserId() { return toUserId; }
        public String getToUserNickName() { return toUserNickName; }
        public String getToUserHeadImgUrl() { return toUserHeadImgUrl; }
    }

    public int giftDiamond;
    private String giftId;
    private String animationUrl;
    private String md5Key;
    private ExtInfo extInfo;
    private int giftSource;
    private int knapsackId;
    private String interactGiftId;
    private int initFragmentItem;
    private String giftType;
    private boolean hideMyself;
    private boolean toHideMyself;

    public String getGiftId() { return giftId; }

    public String getAnimationUrl() { return animationUrl; }

    public String getMd5Key() { return md5Key; }

    public ExtInfo getExtInfo() { return extInfo; }

    /** 2: sent from the backpack. */
    public int getGiftSource() { return giftSource; }

    public int getKnapsackId() { return knapsackId; }

    public String getInteractGiftId() { return interactGiftId; }

    public int getInitFragmentItem() { return initFragmentItem; }

    public void setGiftType(String giftType) { this.giftType = giftType; }

    public void setHideMyself(boolean hideMyself) { this.hideMyself = hideMyself; }

    public void setToHideMyself(boolean toHideMyself) { this.toHideMyself = toHideMyself; }
}

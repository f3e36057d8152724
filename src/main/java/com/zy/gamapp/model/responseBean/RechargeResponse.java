package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class RechargeResponse extends BaseResponse<RechargeResponse> {
    private List<RechargeConfigListBean> rechargeConfigList;
    private List<Knapsack> userKnapsackList;
    private List<BannerBean> appBannerList;
    private String diamond;
    private String rewardDiamond;
    private int showPrizeTips;
    private List<RechargeTypeListBean> rechargeTypeList;
    private List<GiftBagListBean> giftBagList;
    private boolean firstRecharged;
    private List<Object> requiredDiamond;
    private String switchRewardStrategy;
    private long rechargeEndTime;

    public List<RechargeConfigListBean> getRechargeConfigList() {
        return rechargeConfigList;
    }

    public void setRechargeConfigList(List<RechargeConfigListBean> rechargeConfigList) {
        this.rechargeConfigList = rechargeConfigList;
    }

    public List<Knapsack> getUserKnapsackList() {
        return userKnapsackList;
    }

    public void setUserKnapsackList(List<Knapsack> userKnapsackList) {
        this.userKnapsackList = userKnapsackList;
    }

    public List<BannerBean> getAppBannerList() {
        return appBannerList;
    }

    public void setAppBannerList(List<BannerBean> appBannerList) {
        this.appBannerList = appBannerList;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public String getRewardDiamond() {
        return rewardDiamond;
    }

    public void setRewardDiamond(String rewardDiamond) {
        this.rewardDiamond = rewardDiamond;
    }

    public int getShowPrizeTips() {
        return showPrizeTips;
    }

    public void setShowPrizeTips(int showPrizeTips) {
        this.showPrizeTips = showPrizeTips;
    }

    public List<RechargeTypeListBean> getRechargeTypeList() {
        return rechargeTypeList;
    }

    public void setRechargeTypeList(List<RechargeTypeListBean> rechargeTypeList) {
        this.rechargeTypeList = rechargeTypeList;
    }

    public List<GiftBagListBean> getGiftBagList() {
        return giftBagList;
    }

    public void setGiftBagList(List<GiftBagListBean> giftBagList) {
        this.giftBagList = giftBagList;
    }

    public boolean isFirstRecharged() {
        return firstRecharged;
    }

    public void setFirstRecharged(boolean firstRecharged) {
        this.firstRecharged = firstRecharged;
    }

    public List<Object> getRequiredDiamond() {
        return requiredDiamond;
    }

    public void setRequiredDiamond(List<Object> requiredDiamond) {
        this.requiredDiamond = requiredDiamond;
    }

    public String getSwitchRewardStrategy() {
        return switchRewardStrategy;
    }

    public void setSwitchRewardStrategy(String switchRewardStrategy) {
        this.switchRewardStrategy = switchRewardStrategy;
    }

    /**
     * Applies the server's reward switch before the reply is handed on: once the user has
     * recharged, no config offers its first-recharge reward any more.
     */
    public void switchRewardStrategy() {
        if (switchRewardStrategy == null || switchRewardStrategy.isEmpty() || rechargeConfigList == null) return;
        for (RechargeConfigListBean config : rechargeConfigList) {
            if (firstRecharged) config.setFirstRechargeFlag(false);
        }
    }

    public long getRechargeEndTime() {
        return rechargeEndTime;
    }

    public void setRechargeEndTime(long rechargeEndTime) {
        this.rechargeEndTime = rechargeEndTime;
    }

    public static class GiftBagListBean {
        private String id;
        private List<GiftBagMember> giftBagMembers;
        private String tips;
        private String rechargePrice;
        private String value;
        private String rechargeConfigId;
        private boolean alreadyRecharged;
        private String jumpUrl;
        private String bannerUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<GiftBagMember> getGiftBagMembers() {
            return giftBagMembers;
        }

        public void setGiftBagMembers(List<GiftBagMember> giftBagMembers) {
            this.giftBagMembers = giftBagMembers;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getRechargePrice() {
            return rechargePrice;
        }

        public void setRechargePrice(String rechargePrice) {
            this.rechargePrice = rechargePrice;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getRechargeConfigId() {
            return rechargeConfigId;
        }

        public void setRechargeConfigId(String rechargeConfigId) {
            this.rechargeConfigId = rechargeConfigId;
        }

        public boolean isAlreadyRecharged() {
            return alreadyRecharged;
        }

        public void setAlreadyRecharged(boolean alreadyRecharged) {
            this.alreadyRecharged = alreadyRecharged;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }
    }

    /** One item of a gift bag: its name and picture. */
    public static class GiftBagMember {
        private String name;
        private String imgUrl;

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }

    private RechargeConfigListBean rechargeConfig;

    public RechargeConfigListBean getRechargeConfig() { return rechargeConfig; }

    public static class RechargeConfigListBean {
        private int type;

        public int getType() { return type; }
        private String rechargePrice;
        private String firstRechargeReward;
        private String rechargeAmount;
        private String rechargeConfigId;
        private String rewardId;
        private boolean firstRechargeFlag;
        private int isDefault;

        public String getRechargePrice() {
            return rechargePrice;
        }

        public void setRechargePrice(String rechargePrice) {
            this.rechargePrice = rechargePrice;
        }

        public String getFirstRechargeReward() {
            return firstRechargeReward;
        }

        public void setFirstRechargeReward(String firstRechargeReward) {
            this.firstRechargeReward = firstRechargeReward;
        }

        public String getRechargeAmount() {
            return rechargeAmount;
        }

        public void setRechargeAmount(String rechargeAmount) {
            this.rechargeAmount = rechargeAmount;
        }

        public String getRechargeConfigId() {
            return rechargeConfigId;
        }

        public void setRechargeConfigId(String rechargeConfigId) {
            this.rechargeConfigId = rechargeConfigId;
        }

        public String getRewardId() {
            return rewardId;
        }

        public void setRewardId(String rewardId) {
            this.rewardId = rewardId;
        }

        public boolean isFirstRechargeFlag() {
            return firstRechargeFlag;
        }

        public void setFirstRechargeFlag(boolean firstRechargeFlag) {
            this.firstRechargeFlag = firstRechargeFlag;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }
    }

    public static class RechargeTypeListBean {
        private String name;
        private int isDefault;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }
    }
}

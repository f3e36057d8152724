/*
 * Describes a wish-gift state: an int wishGiftSetFlag, a current WishRecord, an initial WishRecord
 * and a list of WishDonor entries. Each WishRecord holds a long distanceTime and a list of
 * LiveWishGiftRecordDto rows. A row combines gift data (gift id, title, diamond price, static
 * image URL), the counts initNum, usedNum and peopleCnt, thank-you text, a background URL, a click
 * URL, a user id and a long id of its own. The two WishRecord fields are set independently;
 * nothing here copies one into the other or compares them.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class LiveWishGiftResponse extends BaseResponse<LiveWishGiftResponse> {
    /**
     * An int flag; no values are defined or checked here, and it reads 0 when never set.
     */
    private int wishGiftSetFlag;
    private WishRecord wishRecord;
    private WishRecord initWishRecord;
    private List<WishDonor> userList;

    /**
     * Returns the stored donor list itself, not a copy; it is null when never set.
     */
    public List<WishDonor> getUserList() { return userList; }
    public void setUserList(List<WishDonor> userList) { this.userList = userList; }

    public int getWishGiftSetFlag() {
        return wishGiftSetFlag;
    }

    public void setWishGiftSetFlag(int wishGiftSetFlag) {
        this.wishGiftSetFlag = wishGiftSetFlag;
    }

    public WishRecord getWishRecord() {
        return wishRecord;
    }

    public void setWishRecord(WishRecord wishRecord) {
        this.wishRecord = wishRecord;
    }

    public WishRecord getInitWishRecord() {
        return initWishRecord;
    }

    public void setInitWishRecord(WishRecord initWishRecord) {
        this.initWishRecord = initWishRecord;
    }

    /**
     * Every field of a row has both a getter and a setter, so rows can be built or edited in code
     * as well as filled by a mapper.
     */
    public static class LiveWishGiftRecordDto {
        /**
         * Nothing here relates usedNum to initNum or clamps either one; any difference, such as 10
         * - 3 = 7 for initNum 10 and usedNum 3, must be computed by the caller.
         */
        private int usedNum;
        private String giftBgUrl;
        private String clickUrl;

        public int getUsedNum() { return usedNum; }
        public void setUsedNum(int usedNum) { this.usedNum = usedNum; }
        public String getGiftBgUrl() { return giftBgUrl; }
        public void setGiftBgUrl(String giftBgUrl) { this.giftBgUrl = giftBgUrl; }
        public String getClickUrl() { return clickUrl; }
        public void setClickUrl(String clickUrl) { this.clickUrl = clickUrl; }

        /**
         * userId is a String, while the row's own id is a long and giftId is an int, so each
         * identifier needs its own type when compared.
         */
        private String userId;
        /**
         * A plain int with no link to the length of the donor list; the two can differ.
         */
        private int peopleCnt;

        public String getUserId() { return userId; }
        public void setUserId(String userId) { this.userId = userId; }
        public int getPeopleCnt() { return peopleCnt; }
        public void setPeopleCnt(int peopleCnt) { this.peopleCnt = peopleCnt; }

        private int giftId;
        private int initNum;
        private String thankContent;
        /**
         * The row's own identifier, kept apart from giftId; two rows may share a giftId and still
         * differ here.
         */
        private long id;
        private int giftDiamond;
        private String giftTitle;
        private String giftStaticImgUrl;

        public int getGiftId() {
            return giftId;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public int getInitNum() {
            return initNum;
        }

        public void setInitNum(int initNum) {
            this.initNum = initNum;
        }

        public String getThankContent() {
            return thankContent;
        }

        public void setThankContent(String thankContent) {
            this.thankContent = thankContent;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getGiftDiamond() {
            return giftDiamond;
        }

        public void setGiftDiamond(int giftDiamond) {
            this.giftDiamond = giftDiamond;
        }

        public String getGiftTitle() {
            return giftTitle;
        }

        public void setGiftTitle(String giftTitle) {
            this.giftTitle = giftTitle;
        }

        public String getGiftStaticImgUrl() {
            return giftStaticImgUrl;
        }

        public void setGiftStaticImgUrl(String giftStaticImgUrl) {
            this.giftStaticImgUrl = giftStaticImgUrl;
        }
    }

    /**
     * Keeps userId as a String and giftNum as an int; giftNum reads 0 when never set, and nothing
     * sums it across donors.
     */
    public static class WishDonor {
        private String userId;
        private String nickName;
        private String avatar;
        private int giftNum;

        public String getUserId() { return userId; }
        public void setUserId(String userId) { this.userId = userId; }
        public String getNickName() { return nickName; }
        public void setNickName(String nickName) { this.nickName = nickName; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public int getGiftNum() { return giftNum; }
        public void setGiftNum(int giftNum) { this.giftNum = giftNum; }
    }

    public static class WishRecord {
        private List<LiveWishGiftRecordDto> liveWishGiftRecordList;
        /**
         * A raw long with no unit applied here and no countdown logic; it stays as set until
         * replaced, and reads 0 when never set.
         */
        private long distanceTime;

        public long getDistanceTime() { return distanceTime; }
        public void setDistanceTime(long distanceTime) { this.distanceTime = distanceTime; }

        public List<LiveWishGiftRecordDto> getLiveWishGiftRecordList() {
            return liveWishGiftRecordList;
        }

        public void setLiveWishGiftRecordList(List<LiveWishGiftRecordDto> liveWishGiftRecordList) {
            this.liveWishGiftRecordList = liveWishGiftRecordList;
        }
    }
}

/*
 * Carries a fans group's member page: the group's name and name status, the member and light
 * counts, the anchor's nickname, a list of MemberBean entries and a separate userDto MemberBean.
 * MemberBean equality depends only on userId. So the same user found in both userDto and the list
 * compares equal, and hash-based collections such as HashSet treat the two as one.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class FansGroupMemberResponse extends com.zy.gamapp.network.model.responseBean.BaseResponse<FansGroupMemberResponse> {
    private MemberBean userDto;

    public MemberBean getUserDto() { return userDto; }
    public void setUserDto(MemberBean userDto) { this.userDto = userDto; }

    /**
     * fansNameStatus, memberNum and lightNum are ints that read 0 when never set.
     */
    private int fansNameStatus;
    private int memberNum;
    private String anchorNickName;
    private int lightNum;
    private String fansName;
    private List<MemberBean> list;

    public int getFansNameStatus() {
        return fansNameStatus;
    }

    public void setFansNameStatus(int fansNameStatus) {
        this.fansNameStatus = fansNameStatus;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public String getAnchorNickName() {
        return anchorNickName;
    }

    public void setAnchorNickName(String anchorNickName) {
        this.anchorNickName = anchorNickName;
    }

    public int getLightNum() {
        return lightNum;
    }

    public void setLightNum(int lightNum) {
        this.lightNum = lightNum;
    }

    public String getFansName() {
        return fansName;
    }

    public void setFansName(String fansName) {
        this.fansName = fansName;
    }

    public List<MemberBean> getList() {
        return list;
    }

    public void setList(List<MemberBean> list) {
        this.list = list;
    }

    /** A fans group member; two beans are the same member when their user ids match. */
    public static class MemberBean implements java.io.Serializable {
        private String userId;
        private String nickName;
        private String avatar;
        /**
         * level and status are ints that read 0 when never set.
         */
        private int level;
        private int status;

        public String getUserId() { return userId; }
        public void setUserId(String userId) { this.userId = userId; }
        public String getNickName() { return nickName; }
        public void setNickName(String nickName) { this.nickName = nickName; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public int getLevel() { return level; }
        public void setLevel(int level) { this.level = level; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }

        @Override
        public boolean equals(Object o) {
            // Matches on userId alone: beans with userId "7" but different levels or nicknames are
            // equal, two beans whose userId is null are also equal, and instanceof lets subclasses
            // match too.
            return o instanceof MemberBean && java.util.Objects.equals(userId, ((MemberBean) o).userId);
        }

        @Override
        public int hashCode() { return java.util.Objects.hashCode(userId); }
    }
}

/*
 * Carries two independent lists on a BaseResponse subclass typed on itself. liveRecordList holds
 * LiveRooms entries, each with a nickname, a user id, a play URL, a head image URL and an id as
 * Strings. list holds BanTalk entries with a long toUserId, a nickname and a head image URL.
 * Either list may be null when not set, and neither depends on the other.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class LiveRoomResponse extends BaseResponse<LiveRoomResponse> {
    private List<LiveRooms> liveRecordList;
    private List<BanTalk> list;

    public List<LiveRooms> getLiveRecordList() {
        return liveRecordList;
    }

    public void setLiveRecordList(List<LiveRooms> liveRecordList) {
        this.liveRecordList = liveRecordList;
    }

    public List<BanTalk> getList() {
        return list;
    }

    public void setList(List<BanTalk> list) {
        this.list = list;
    }

    /** A user banned from talking in the anchor's room. */
    public static class BanTalk {
        /**
         * BanTalk has no setters, so its fields can be filled only by direct field access such as
         * reflection.
         */
        private long toUserId;
        private String nickName;
        private String headImgUrl;

        public long getToUserId() {
            return toUserId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }
    }

    public static class LiveRooms {
        private String nickName;
        /**
         * userId is a String here while BanTalk keeps toUserId as a long, so comparing ids across
         * the two lists needs a conversion first.
         */
        private String userId;
        private String livePlayUrl;
        private String headImgUrl;
        private String id;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getLivePlayUrl() {
            return livePlayUrl;
        }

        public void setLivePlayUrl(String livePlayUrl) {
            this.livePlayUrl = livePlayUrl;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}

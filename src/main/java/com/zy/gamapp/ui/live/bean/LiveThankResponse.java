package com.zy.gamapp.ui.live.bean;

import com.zy.gamapp.network.model.responseBean.BaseResponse;

import java.util.List;

/** The viewers an anchor can thank after a live show, and how many thanks the show allows. */
public class LiveThankResponse extends BaseResponse<LiveThankResponse> {
    private int thankCnt;
    private List<Audience> list;

    public int getThankCnt() { return thankCnt; }
    public void setThankCnt(int thankCnt) { this.thankCnt = thankCnt; }
    public List<Audience> getList() { return list; }
    public void setList(List<Audience> list) { this.list = list; }

    /** A viewer of the show: already thanked today (send), picked now (check), or hiding who they are. */
    public static class Audience {
        private String userId;
        private String nickName;
        private String avatar;
        private boolean send;
        private boolean check;
        private boolean hideMyself;

        public String getUserId() { return userId; }
        public void setUserId(String userId) { this.userId = userId; }
        public String getNickName() { return nickName; }
        public void setNickName(String nickName) { this.nickName = nickName; }
        public String getAvatar() { return avatar; }
        public boolean isSend() { return send; }
        public void setSend(boolean send) { this.send = send; }
        public boolean isCheck() { return check; }
        public void setCheck(boolean check) { this.check = check; }
        public boolean isHideMyself() { return hideMyself; }
        public void setHideMyself(boolean hideMyself) { this.hideMyself = hideMyself; }
    }
}

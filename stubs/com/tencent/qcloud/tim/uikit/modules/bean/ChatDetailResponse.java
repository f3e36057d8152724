// Stand-in: the TUIKit chat UI kit (ChatDetailResponse).
package com.tencent.qcloud.tim.uikit.modules.bean;

import java.util.List;

/** The chat partner's card shown at the head of a chat: profile, place, photos. */
public class ChatDetailResponse {
    private ToUserUBBean toUserUB;
    private String city;
    private String distance;
    private List<String> pictures;
    private boolean showLike;

    public ToUserUBBean getToUserUB() { return toUserUB; }
    public String getCity() { return city; }
    public String getDistance() { return distance; }
    public List<String> getPictures() { return pictures; }
    public boolean getShowLike() { return showLike; }

    public static class ToUserUBBean {
        private boolean vipChecked;
        private String headImgUrl;
        private String birthday;
        private String job;
        private String highly;
        private String weight;
        private String declaration;
        private String homeAddress;
        private String topicLeading;
        private int gender;

        public boolean isVipChecked() { return vipChecked; }
        public String getHeadImgUrl() { return headImgUrl; }
        public String getBirthday() { return birthday; }
        public String getJob() { return job; }
        public String getHighly() { return highly; }
        public String getWeight() { return weight; }
        public String getDeclaration() { return declaration; }
        public String getHomeAddress() { return homeAddress; }
        public String getTopicLeading() { return topicLeading; }
        public int getGender() { return gender; }
    }
}

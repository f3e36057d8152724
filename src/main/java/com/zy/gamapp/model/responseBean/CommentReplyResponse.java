/*
 * Models comments and their replies. The outer class holds a list of Comment, and Reply describes
 * one answer that carries a parentId text. Both nested classes keep their ids as text but also
 * offer setters taking a long, which convert the number with String.valueOf. Because of this, a
 * numeric id can be stored from any source and is always read back as a String.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class CommentReplyResponse extends BaseResponse<CommentReplyResponse> {
    private List<Comment> comments; // its data text is BaseResponse's (a second "data" field breaks Gson)

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public static class Comment {
        /**
         * momentId and momentUserId are boxed Longs, unlike the text ids, and stay null until
         * their setters run.
         */
        private Long momentId;
        private Long momentUserId;
        private com.tencent.qcloud.tim.uikit.modules.bean.UserBase toUserBase;

        /**
         * Overload of setId(String): setId(12L) stores the text "12", so getId returns "12"
         * whichever way the id was set.
         */
        public void setId(long id) { this.id = String.valueOf(id); }

        /**
         * Applies the same conversion to userId: setUserId(305L) stores "305".
         */
        public void setUserId(long userId) { this.userId = String.valueOf(userId); }

        public void setMomentId(Long momentId) { this.momentId = momentId; }

        public void setMomentUserId(Long momentUserId) { this.momentUserId = momentUserId; }

        public void setToUserBase(com.tencent.qcloud.tim.uikit.modules.bean.UserBase toUserBase) { this.toUserBase = toUserBase; }

        /**
         * toUserId here is a boxed Long that is null until set and is never converted to text.
         */
        private Long toUserId;

        public void setToUserId(Long toUserId) { this.toUserId = toUserId; }
        private String userId;
        private com.tencent.qcloud.tim.uikit.modules.bean.UserBase userBase;
        private String id;
        /**
         * replyStartIndex and replyLoad are plain values with getters and setters; a new Comment
         * starts with index 0 and replyLoad false.
         */
        private int replyStartIndex;
        private boolean replyLoad;
        /**
         * createTime is a long stored exactly as given; this class applies no unit or time zone to
         * it.
         */
        private long createTime;
        private String content;
        /**
         * level is an int that reads 0 when never set.
         */
        private int level;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public com.tencent.qcloud.tim.uikit.modules.bean.UserBase getUserBase() {
            return userBase;
        }

        public void setUserBase(com.tencent.qcloud.tim.uikit.modules.bean.UserBase userBase) {
            this.userBase = userBase;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getReplyStartIndex() {
            return replyStartIndex;
        }

        public void setReplyStartIndex(int replyStartIndex) {
            this.replyStartIndex = replyStartIndex;
        }

        public boolean getReplyLoad() {
            return replyLoad;
        }

        public void setReplyLoad(boolean replyLoad) {
            this.replyLoad = replyLoad;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }

    /**
     * A reply with the same text ids, user data, time, content and level as Comment, but without
     * the replyStartIndex and replyLoad pair, and with a parentId text and a readable toUserId.
     */
    public static class Reply {
        private Long momentId;
        private Long momentUserId;
        private com.tencent.qcloud.tim.uikit.modules.bean.UserBase toUserBase;

        /**
         * Like the overloads in Comment, setId(long) and setUserId(long) store the number as text;
         * for example, 88L becomes "88".
         */
        public void setId(long id) { this.id = String.valueOf(id); }

        public void setUserId(long userId) { this.userId = String.valueOf(userId); }

        public void setMomentId(Long momentId) { this.momentId = momentId; }

        public void setMomentUserId(Long momentUserId) { this.momentUserId = momentUserId; }

        public void setToUserBase(com.tencent.qcloud.tim.uikit.modules.bean.UserBase toUserBase) { this.toUserBase = toUserBase; }

        /**
         * Takes a boxed Long, so String.valueOf(Object) is the overload chosen: 7L becomes "7",
         * while null becomes the four-letter text "null" rather than a null field.
         */
        public void setParentId(Long parentId) { this.parentId = String.valueOf(parentId); }
        private String userId;
        private com.tencent.qcloud.tim.uikit.modules.bean.UserBase userBase;
        private String parentId;
        private String id;
        private long createTime;
        private String content;
        private int level;
        /**
         * toUserId stays a boxed Long, null until set, and unlike the ids above it is not
         * converted to text.
         */
        private Long toUserId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public com.tencent.qcloud.tim.uikit.modules.bean.UserBase getUserBase() {
            return userBase;
        }

        public void setUserBase(com.tencent.qcloud.tim.uikit.modules.bean.UserBase userBase) {
            this.userBase = userBase;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public Long getToUserId() {
            return toUserId;
        }

        public void setToUserId(Long toUserId) {
            this.toUserId = toUserId;
        }
    }
}

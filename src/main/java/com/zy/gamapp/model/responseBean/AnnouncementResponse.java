/*
 * Holds the system notices as a list of Announcement entries. This class is the data itself, not a
 * BaseResponse envelope. Each entry has an id, a title, an image url and content, plus int codes
 * for the notice type, the content type and the popup frequency, and the popup positions kept as
 * one String.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementResponse {
    /**
     * Null, not empty, until it is set, so callers that loop over it must check for null first.
     */
    private List<AnnouncementResponse.Announcement> systemNotices;

    public List<AnnouncementResponse.Announcement> getSystemNotices() {
        return systemNotices;
    }

    public void setSystemNotices(List<AnnouncementResponse.Announcement> systemNotices) {
        this.systemNotices = systemNotices;
    }

    public static class Announcement {
        /**
         * Kept as one String rather than a list; this class does not split or check it.
         */
        private String popupPositions;
        private int id;
        private String title;
        /**
         * noticeType, contentType and popupFreq are bare int codes; no names or ranges are given
         * for them here, and each is 0 until set.
         */
        private int noticeType;
        private String imgUrl;
        private int contentType;
        private String content;
        private int popupFreq;

        public String getPopupPositions() {
            return popupPositions;
        }

        public void setPopupPositions(String popupPositions) {
            this.popupPositions = popupPositions;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getNoticeType() {
            return noticeType;
        }

        public void setNoticeType(int noticeType) {
            this.noticeType = noticeType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getPopupFreq() {
            return popupFreq;
        }

        public void setPopupFreq(int popupFreq) {
            this.popupFreq = popupFreq;
        }
    }
}

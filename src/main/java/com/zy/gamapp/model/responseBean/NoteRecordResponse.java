/*
 * Holds one note record and a separate noteUrl string. Unlike most replies here it does not extend
 * BaseResponse, so it carries only these two fields.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class NoteRecordResponse {
    private NoteRecord noteRecord;
    private String noteUrl;

    public NoteRecord getNoteRecord() {
        return noteRecord;
    }

    public void setNoteRecord(NoteRecord noteRecord) {
        this.noteRecord = noteRecord;
    }

    public String getNoteUrl() {
        return noteUrl;
    }

    public void setNoteUrl(String noteUrl) {
        this.noteUrl = noteUrl;
    }

    /** One note: who it went to, its text and its pictures. */
    public static class NoteRecord {
        private String toUserHeadImg;
        private String toUserNickName;
        private String toUserDesc;
        private String content;
        /**
         * Holds several picture address strings in one list. It is null when never filled, so
         * check it before iterating.
         */
        private List<String> url;

        public String getToUserHeadImg() { return toUserHeadImg; }
        public String getToUserNickName() { return toUserNickName; }
        public String getToUserDesc() { return toUserDesc; }
        public String getContent() { return content; }
        public List<String> getUrl() { return url; }
    }
}

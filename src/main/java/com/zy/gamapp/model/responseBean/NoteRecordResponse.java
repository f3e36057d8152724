package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class NoteRecordResponse {
    private String noteRecord;
    private String noteUrl;

    public String getNoteRecord() {
        return noteRecord;
    }

    public void setNoteRecord(String noteRecord) {
        this.noteRecord = noteRecord;
    }

    public String getNoteUrl() {
        return noteUrl;
    }

    public void setNoteUrl(String noteUrl) {
        this.noteUrl = noteUrl;
    }
}

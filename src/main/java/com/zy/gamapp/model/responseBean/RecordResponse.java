package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class RecordResponse extends BaseResponse<RecordResponse> {
    private String userSendVoices;
    private String userSendWords;
    private String userSendPhotos;

    public String getUserSendVoices() {
        return userSendVoices;
    }

    public void setUserSendVoices(String userSendVoices) {
        this.userSendVoices = userSendVoices;
    }

    public String getUserSendWords() {
        return userSendWords;
    }

    public void setUserSendWords(String userSendWords) {
        this.userSendWords = userSendWords;
    }

    public String getUserSendPhotos() {
        return userSendPhotos;
    }

    public void setUserSendPhotos(String userSendPhotos) {
        this.userSendPhotos = userSendPhotos;
    }
}

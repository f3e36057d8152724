package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailsResponse {
    private boolean blackList;
    private String momentObject;

    public boolean isBlackList() {
        return blackList;
    }

    public void setBlackList(boolean blackList) {
        this.blackList = blackList;
    }

    public String getMomentObject() {
        return momentObject;
    }

    public void setMomentObject(String momentObject) {
        this.momentObject = momentObject;
    }
}

package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class FansGroupMemberResponse {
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

    public static class MemberBean {

    }
}

package com.zy.gamapp.ui.live.bean;

import com.zy.gamapp.network.model.responseBean.BaseResponse;

import java.util.List;

/** The playbill actions' answer: the anchor's programmes, whether they are hidden from viewers, and a review note. */
public class LivePlayBillBean extends BaseResponse<LivePlayBillBean> {
    private List<PlayBill> list;
    private boolean hide;
    private String checkMsg;

    public List<PlayBill> getList() { return list; }
    public void setList(List<PlayBill> list) { this.list = list; }
    public boolean getHide() { return hide; }
    public void setHide(boolean hide) { this.hide = hide; }
    public String getCheckMsg() { return checkMsg; }
    public void setCheckMsg(String checkMsg) { this.checkMsg = checkMsg; }
}

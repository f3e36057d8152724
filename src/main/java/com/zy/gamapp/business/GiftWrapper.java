package com.zy.gamapp.business;

import com.zy.gamapp.model.responseBean.GiftListBean;

/** The gift-detail reply: the one gift asked for. */
public class GiftWrapper {
    private GiftListBean gift;

    public GiftListBean getGift() { return gift; }
}

/*
 * Groups a list of GiftListBean entries with an int diamond count, a closeRate double and a map
 * from Integer keys to GiftListNumberBean values, plus a transient data string. It sits on a
 * BaseResponse subclass typed on itself.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class GiftResourceResponse extends BaseResponse<GiftResourceResponse> {
    private List<GiftListBean> giftList;
    /**
     * Marked transient, so Java serialization and any mapper that honours the modifier skip it; it
     * holds only what setData puts there.
     */
    private transient String data;

    public List<GiftListBean> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<GiftListBean> giftList) {
        this.giftList = giftList;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    private int diamond;
    private double closeRate;
    /**
     * Keys are boxed Integers, so a lookup with an int autoboxes; a missing key yields null from
     * the map, and the map itself is null when never filled.
     */
    private java.util.Map<Integer, GiftListNumberBean> giftNumberMap;

    public double getCloseRate() { return closeRate; }
    public java.util.Map<Integer, GiftListNumberBean> getGiftNumberMap() { return giftNumberMap; }

    public int getDiamond() { return diamond; }
    public void setDiamond(int diamond) { this.diamond = diamond; }
}

package com.zy.gamapp.dialogs;

import com.zy.gamapp.model.responseBean.BannerBean;

import java.util.ArrayList;
import java.util.List;

/** Turns one banner into the list the banner view shows (empty for none). */
public final class BannerConverter {
    private BannerConverter() {
    }

    public static List<BannerBean> toBannerList(BannerBean banner) {
        List<BannerBean> list = new ArrayList<>();
        if (banner != null) list.add(banner);
        return list;
    }
}

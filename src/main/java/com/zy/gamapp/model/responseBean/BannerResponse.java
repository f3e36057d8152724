/*
 * Holds two lists returned together in one response: appBannerList, of BannerBean entries, which
 * has both a getter and a setter, and actList, of ActionBean entries with an icon, an h5url and
 * tips text each, which callers can only read.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class BannerResponse extends BaseResponse<BannerResponse> {
    private List<BannerBean> appBannerList;

    public List<BannerBean> getAppBannerList() {
        return appBannerList;
    }

    public void setAppBannerList(List<BannerBean> appBannerList) {
        this.appBannerList = appBannerList;
    }

    private List<ActionBean> actList;

    public List<ActionBean> getActList() { return actList; }

    /** An activity entry of the live room's action banner. */
    public static class ActionBean {
        private String icon;
        private String h5url;
        private String tips;

        public String getIcon() { return icon; }
        public String getH5url() { return h5url; }
        public String getTips() { return tips; }
    }
}

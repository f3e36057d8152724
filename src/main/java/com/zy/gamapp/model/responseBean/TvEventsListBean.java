/*
 * Wraps a list of TV event entries, each an icon string and a description string. No member has a
 * setter, so values arrive only by reflection and otherwise read null.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class TvEventsListBean extends BaseResponse<TvEventsListBean> {
    private List<TvEventBean> onTvRecords;

    public List<TvEventBean> getOnTvRecords() {
        return onTvRecords;
    }

    public static class TvEventBean {
        private String eventIcon;
        private String loopDes;

        public String getEventIcon() {
            return eventIcon;
        }

        public String getLoopDes() {
            return loopDes;
        }
    }
}

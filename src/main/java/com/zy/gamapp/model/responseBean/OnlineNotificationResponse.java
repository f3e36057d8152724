/*
 * Holds a list of OnlineNotification.OnlineUserBean entries, reusing the nested bean from
 * OnlineNotification rather than a type of its own. The list is null until set.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class OnlineNotificationResponse extends BaseResponse<OnlineNotificationResponse> {
    private List<OnlineNotification.OnlineUserBean> baseData;

    public List<OnlineNotification.OnlineUserBean> getBaseData() {
        return baseData;
    }

    public void setBaseData(List<OnlineNotification.OnlineUserBean> baseData) {
        this.baseData = baseData;
    }
}

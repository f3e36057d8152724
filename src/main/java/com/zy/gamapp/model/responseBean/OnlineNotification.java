/*
 * Wraps one OnlineUserBean, whose only content is an untyped list. OnlineNotificationResponse
 * reuses that nested bean for its own list.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class OnlineNotification extends BaseResponse<OnlineNotification> {
    private OnlineUserBean userData;

    public OnlineUserBean getUserData() {
        return userData;
    }

    public void setUserData(OnlineUserBean userData) {
        this.userData = userData;
    }

    public static class OnlineUserBean {
        /**
         * Typed as List<Object>, so each element's real type is decided by whatever fills it, and
         * callers must cast.
         */
        private List<Object> detailSet;

        public List<Object> getDetailSet() {
            return detailSet;
        }

        public void setDetailSet(List<Object> detailSet) {
            this.detailSet = detailSet;
        }
    }
}

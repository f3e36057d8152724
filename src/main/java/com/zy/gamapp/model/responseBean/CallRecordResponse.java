/*
 * Carries userRtcRecordPage as a single text value. The nested CallRecord pairs a roomId text with
 * an isBlack int and is not a field of the outer class, so it is used on its own.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class CallRecordResponse extends BaseResponse<CallRecordResponse> {
    private String userRtcRecordPage;

    public String getUserRtcRecordPage() {
        return userRtcRecordPage;
    }

    public void setUserRtcRecordPage(String userRtcRecordPage) {
        this.userRtcRecordPage = userRtcRecordPage;
    }

    public static class CallRecord {
        private String roomId;
        /**
         * isBlack is an int, not a boolean, and reads 0 when never set.
         */
        private int isBlack;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public int getIsBlack() {
            return isBlack;
        }

        public void setIsBlack(int isBlack) {
            this.isBlack = isBlack;
        }
    }
}

/*
 * Holds a list of gift TV entries, each with a timestamp, a lock flag, a lock time and a
 * description; every field has a getter and a setter, and nothing is validated.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class TvLoopResponse extends BaseResponse<TvLoopResponse> {
    private List<GiftTvListBean> giftTvList;

    public List<GiftTvListBean> getGiftTvList() {
        return giftTvList;
    }

    public void setGiftTvList(List<GiftTvListBean> giftTvList) {
        this.giftTvList = giftTvList;
    }

    public static class GiftTvListBean {
        /**
         * Kept as a String rather than a number, so any time arithmetic needs a parse first.
         */
        private String timestamp;
        private boolean locked;
        /**
         * An int with no unit fixed here; zero is also its value when never set.
         */
        private int lockTime;
        private String loopDes;

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public boolean isLocked() {
            return locked;
        }

        public void setLocked(boolean locked) {
            this.locked = locked;
        }

        public int getLockTime() {
            return lockTime;
        }

        public void setLockTime(int lockTime) {
            this.lockTime = lockTime;
        }

        public String getLoopDes() {
            return loopDes;
        }

        public void setLoopDes(String loopDes) {
            this.loopDes = loopDes;
        }
    }
}

/*
 * A reply type whose data is itself. It holds reward settings typed only as Object, so readers
 * must cast or convert each entry.
 */
package com.zy.gamapp.model.requestBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class MsgRewardConfig extends BaseResponse<MsgRewardConfig> {
    private List<Object> rewardConfigList;

    public List<Object> getRewardConfigList() {
        return rewardConfigList;
    }

    public void setRewardConfigList(List<Object> rewardConfigList) {
        this.rewardConfigList = rewardConfigList;
    }
}

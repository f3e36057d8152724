/*
 * Carries a list of TopicBean entries, a type from another module, alongside whatever BaseResponse
 * supplies; the list stays null until setTopics runs.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class TalkTagResponse extends BaseResponse<TalkTagResponse> {
    private List<com.tencent.qcloud.tim.uikit.modules.bean.TopicBean> topics;

    public List<com.tencent.qcloud.tim.uikit.modules.bean.TopicBean> getTopics() {
        return topics;
    }

    public void setTopics(List<com.tencent.qcloud.tim.uikit.modules.bean.TopicBean> topics) {
        this.topics = topics;
    }
}

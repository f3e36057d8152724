package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class TalkTagResponse extends BaseResponse<TalkTagResponse> {
    private List<TopicResponse.Topic> topics;

    public List<TopicResponse.Topic> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicResponse.Topic> topics) {
        this.topics = topics;
    }
}

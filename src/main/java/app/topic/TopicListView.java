/*
 * View callback receiving a loaded topic page with the refresh flag loadTopics was called with.
 */
package app.topic;

import com.tencent.qcloud.tim.uikit.modules.bean.TopicBean;
import com.zy.gamapp.base.MvpView;

import java.util.List;

public interface TopicListView extends MvpView {

    void showTopics(
            List<TopicBean> topics,
            boolean refresh);
}

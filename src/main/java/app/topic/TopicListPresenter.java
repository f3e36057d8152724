/*
 * Pages through the topic list. Each loadTopics call requests the current page with 20 rows. On
 * success with a non-null list, it hands the topics to the view and advances the page.
 */
package app.topic;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.tencent.qcloud.tim.uikit.modules.bean.TopicBean;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.TalkTagResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;

import java.util.List;

public class TopicListPresenter extends BasePresenter<TopicListView> {

    public int page = 1;

    @Override
    public void handleApiError(Exception e) {

    }

    /**
     * refresh resets page to 1 first. Page advances only after a non-null list arrives, so a
     * failure or a null list leaves the same page for the next call, and two calls before a reply
     * both request the same page.
     */
    public void loadTopics(LifecycleOwner lifecycleOwner, final boolean refresh) {
        if (refresh){
            page=1;
        }
        ArrayMap<String, Object> params = new ArrayMap<>();

        params.put("page", page);
        params.put("rows", 20);

        NetUtils.requestRechargeData(lifecycleOwner, 127, "topic", params, TalkTagResponse.class, new HttpCallback<TalkTagResponse>() {
            @Override
            public void onSuccess(TalkTagResponse response) {
                final List<TopicBean> topics = response.getResponseBean().getTopics();
                if (topics == null) return;
                mvpView.showTopics(response.getResponseBean().getTopics(),refresh);

                page++;
            }

            // HTTP failures are dropped without notifying the view.
            @Override
            public void onFailure(int httpCode, String errorMsg) {

            }

            @Override
            public void onServerFailure(int code, String msg) {
                super.onServerFailure(code, msg);

            }
        });
    }

}

/*
 * Callbacks a chat screen implements so its presenter can push quick-message lists (full,
 * pinned-to-top and search hits), an empty state, a send error for a list position and id, and
 * flirt data.
 */
package app.chat.mvp;

import com.tencent.qcloud.tim.uikit.modules.bean.FastMessageBean;
import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.FlirtResponse;

import java.util.List;

public interface ChatView extends MvpView {
    void showFastMessages(List<FastMessageBean> beans);

    void showTopFastMessages(List<FastMessageBean> beans);

    void onLoadComplete();

    void showSearchResults(List<FastMessageBean> beans);

    void showEmpty();

    void showSendError(int position, String id);

    void showFlirt(FlirtResponse flirtResponse);
}

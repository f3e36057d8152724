/*
 * Callbacks through which BlockPresenter hands video pages, load errors, the remove-card count and
 * like results to its screen.
 */
package app.user.presenter;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.UserVideoListBean;

public interface BlockListView extends MvpView {
    void showVideoList(UserVideoListBean obj, boolean dataRefresh);

    void showLoadError();

    void showRemoveCardCount(int count);

    void onLikeSucceeded(int position);
}

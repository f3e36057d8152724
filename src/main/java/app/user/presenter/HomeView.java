/*
 * Callbacks through which HomePresenter delivers banner lists, video pages with their refresh
 * flag, and load errors to its screen.
 */
package app.user.presenter;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.BannerBean;
import com.zy.gamapp.model.responseBean.UserVideoListBean;

import java.util.List;

public interface HomeView extends MvpView {
    void showVideoList(UserVideoListBean obj, boolean dataRefresh);

    void showBanners(List<BannerBean> responseBean);

    void showLoadError();
}

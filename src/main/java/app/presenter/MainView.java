package app.presenter;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.family.FamilyRecommendNew;
import com.zy.gamapp.model.responseBean.BannerBean;
import com.zy.gamapp.model.responseBean.FlirtResponse;

import java.util.List;

/** The messages screen MainPresenter reports to (ConversationFragment). */
public interface MainView extends MvpView {
    /** The user data a request answered with. */
    void onUnusedCallback(String data);

    void showBanners(List<BannerBean> bannerList);

    /** The matched greeting (flirt) users. */
    void showGreetDialog(FlirtResponse flirtResponse);

    /** The online notification was handled (also after a failed request, up to three in a row). */
    void onPresenterCallback();

    void showRecommendFamily(FamilyRecommendNew recommendFamily);
}

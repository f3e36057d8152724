/*
 * Loads a home screen's banner carousel and paged video list and passes them to a HomeView through
 * mvpView. Banner requests retry themselves on failure, counted in retryCount, which a successful
 * load with a banner list clears. Video loading shares the page field: a refresh resets it to 1,
 * each successful page increments it, and failures leave it so the next call asks for the same
 * page.
 */
package app.user.presenter;

import androidx.lifecycle.LifecycleOwner;

import android.util.ArrayMap;

import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.BannerResponse;
import com.zy.gamapp.model.responseBean.UserVideoListBean;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;

public class HomePresenter extends BasePresenter<HomeView> {
    @Override
    public void handleApiError(Exception e) {

    }

    public int page = 1;
    /**
     * Banner retries since the last success; with the limit of 3, one failing call leads to at
     * most four requests in total.
     */
    public int retryCount;

    public int getPage() {
        return page;
    }

    /**
     * 加载轮播推荐
     */
    public void loadBanners(LifecycleOwner owner) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("type", 23);
        NetUtils.requestRechargeData(owner, 93, "appBanner", params, BannerResponse.class, new HttpCallback<BannerResponse>() {
            @Override
            public void onSuccess(BannerResponse response) {
                // A response without a banner list neither updates the view nor clears retryCount.
                if (response.getResponseBean() != null && response.getResponseBean().getAppBannerList() != null) {
                    mvpView.showBanners(response.getResponseBean().getAppBannerList());
                    retryCount = 0;
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // retry a limited number of times
                if (retryCount < 3) {
                    retryCount++;
                    loadBanners(owner);
                }
            }
        });
    }

    /**
     * 加载视频
     */
    public void loadVideoList(LifecycleOwner owner, boolean dataRefresh) {
        if (dataRefresh) {
            page = 1;
        }
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("page", page);
        NetUtils.requestDiamondData(owner, 91, "userInfo", params, UserVideoListBean.class, new HttpCallback<UserVideoListBean>() {
            @Override
            public void onSuccess(UserVideoListBean obj) {
                mvpView.showVideoList(obj.getResponseBean(), dataRefresh);
                // Advanced after delivery, so a refresh requests page 1 and leaves page at 2 for
                // the next call.
                page++;
            }

            @Override
            public void onServerFailure(int code, String msg) {
                super.onServerFailure(code, msg);
                mvpView.showLoadError();
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showLoadError();
            }
        });
    }
}

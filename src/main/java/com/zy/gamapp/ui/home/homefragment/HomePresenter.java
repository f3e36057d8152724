/*
 * Loads the home screen's data blocks for HomeView: nearby topics, a looping gift TV list,
 * banners, tasks, a fate match, the top grid and system notices. Each loader builds its parameters
 * and hands them to a NetUtils request bound to the given LifecycleOwner. It reports back through
 * an HttpCallback that calls mvpView. The TV and banner loaders re-send themselves on failure and
 * draw on one shared retryCount. Notices bypass the view and go out as a sticky EventBus event.
 */
package com.zy.gamapp.ui.home.homefragment;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.HomeTopBean;
import com.zy.gamapp.model.responseBean.AnnouncementResponse;
import com.zy.gamapp.model.responseBean.BannerResponse;
import com.zy.gamapp.model.responseBean.FateMatchResponse;
import com.zy.gamapp.model.responseBean.TaskResponse;
import com.zy.gamapp.model.responseBean.TopicResponse;
import com.zy.gamapp.model.responseBean.TvLoopResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */
public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * This is the shared retry budget of loadLoopTvData and loadBanners. Each failure adds one
     * while it is below 3, and a success in either loader resets it to 0, which refills the other
     * loader's budget too.
     */
    public int retryCount=0;


    @Override
    public void handleApiError(Exception e) {
    }

    /**
     * Sends the current user id with the given coordinates; every failure path calls showTopics
     * with null, so the view must accept null.
     */
    public void loadNearbyTopics(LifecycleOwner owner, double latitude, double longitude) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        NetUtils.requestDiamondData(owner, 89, "userInfo", params, TopicResponse.class, new HttpCallback<TopicResponse>() {
            @Override
            public void onSuccess(TopicResponse response) {
                mvpView.showTopics(response.getResponseBean());
            }

            @Override
            public void onFailure(int code, String message) {
                mvpView.showTopics(null);

            }

            @Override
            public void onServerFailure(int code, String errorMessage) {
                mvpView.showTopics(null);
            }
        });
    }

    /**
     * Timestamp is added only when non-empty, so a null or empty value sends an empty parameter
     * map.
     */
    public void loadLoopTvData(LifecycleOwner owner, String timeTamp){
        ArrayMap<String, Object> params = new ArrayMap<>();
        if(!StringUtils.isEmpty(timeTamp)){
            params.put("timestamp",timeTamp);
        }
        NetUtils.requestHomeTv(owner, 85, "", params, TvLoopResponse.class, new HttpCallback<TvLoopResponse>() {
            @Override
            public void onCacheSuccess(TvLoopResponse response) {
                if (response != null && response.getResponseBean() != null) {
                    // The flag is true only when the request went out without a timestamp.
                    mvpView.getLoopDataListSuccess(response.getResponseBean().getGiftTvList(),StringUtils.isEmpty(timeTamp));
                }
            }

            @Override
            public void onSuccess(TvLoopResponse response) {
                if (response != null && response.getResponseBean() != null) {
                    mvpView.getLoopDataListSuccess(response.getResponseBean().getGiftTvList(), StringUtils.isEmpty(timeTamp));
                }
                mvpView.loopTv();
                retryCount=0;
            }

            @Override
            public void onFailure(int code, String message) {
                // Example: from 0, three failures in a row raise the count to 1, 2 and 3, each
                // re-sending; the fourth finds 3 < 3 false and stops, giving four attempts in all,
                // and this path never calls loopTv.
                if(retryCount<3){
                    retryCount++;
                    loadLoopTvData(owner,timeTamp);
                }
            }

            @Override
            public void onServerFailure(int code, String errorMessage) {
                // Server-side failures are not retried; after the default handling the loop still
                // starts without new data.
                super.onServerFailure(code, errorMessage);
                mvpView.loopTv();
            }
        });
    }

    public void loadBanners(LifecycleOwner owner){
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("type", 102);
        NetUtils.requestBannerData(owner, 93, "appBanner", params, BannerResponse.class, new HttpCallback<BannerResponse>() {
            @Override
            public void onCacheSuccess(BannerResponse response) {
                if(response.getResponseBean()!=null&&response.getResponseBean().getAppBannerList()!=null){
                    mvpView.showBanners(response.getResponseBean().getAppBannerList());
                }
            }

            @Override
            public void onSuccess(BannerResponse response) {
                if(response.getResponseBean()!=null&&response.getResponseBean().getAppBannerList()!=null){
                    mvpView.showBanners(response.getResponseBean().getAppBannerList());
                    // The budget resets only when a usable list arrived, so a success with a null
                    // bean or list leaves retryCount unchanged.
                    retryCount=0;
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // Same limit of three re-sends as the TV loader, drawn from the same counter.
                if(retryCount<3){
                    retryCount++;
                    loadBanners(owner);
                }
            }
        });
    }

    /**
     * Sends no parameters; a failure calls showTasks with null, which the view must accept.
     */
    public void loadTasks(LifecycleOwner owner) {
        NetUtils.requestClassLive(owner, 114, TaskResponse.class, new HttpCallback<TaskResponse>() {
            @Override
            public void onSuccess(TaskResponse response) {
                mvpView.showTasks(response.getResponseBean());
            }

            @Override
            public void onFailure(int code, String message) {
                mvpView.showTasks(null);
            }
        });
    }

    /**
     * Failures are ignored, so showFateMatch is never called and the view stays unchanged.
     */
    public void loadFateMatch(LifecycleOwner owner) {
        NetUtils.requestClassLive(owner, 57, FateMatchResponse.class, new HttpCallback<FateMatchResponse>() {
            @Override
            public void onSuccess(FateMatchResponse response) {
                mvpView.showFateMatch(response.getResponseBean());
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    /** Server action of the system notices (numbered here: no other code names it). */
    public static final int ANNOUNCEMENTS = 590;

    /** The system notices, posted sticky for the pages that show them (home, messages, mine). */
    public void loadAnnouncements(LifecycleOwner owner) {
        NetUtils.requestClassLive(owner, ANNOUNCEMENTS, BaseResponse.class, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The request is typed as BaseResponse, so the generic bean is serialized back to
                // JSON and parsed as AnnouncementResponse to reach its typed fields.
                AnnouncementResponse notices = GsonUtils.fromJson(GsonUtils.toJson(response.getResponseBean()), AnnouncementResponse.class);
                // A sticky post lets subscribers that register later still receive the latest
                // notices; when the list is null nothing is posted and any earlier sticky notices
                // remain.
                if (notices != null && notices.getSystemNotices() != null) EventBus.getDefault().postSticky(notices);
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    /**
     * Asks for type 1 and shows its list; a null bean or body, and every failure, leave
     * showHomeTop uncalled.
     */
    public void loadHomeTop(LifecycleOwner owner){
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("type", 1);
        NetUtils.requestRechargeData(owner, 195, "requestParam", params, HomeTopBean.class, new HttpCallback<HomeTopBean>() {
            @Override
            public void onSuccess(HomeTopBean homeTopBean) {
                if (homeTopBean != null && homeTopBean.getResponseBean() != null) {
                    mvpView.showHomeTop(homeTopBean.getResponseBean().getList());
                }
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

}

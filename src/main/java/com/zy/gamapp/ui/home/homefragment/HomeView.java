/*
 * Callbacks through which a home presenter fills the home tab, each show method taking one parsed
 * server response. loopTv carries no data; getLoopDataListSuccess carries the gift TV items and
 * whether the TV shows.
 */
package com.zy.gamapp.ui.home.homefragment;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.HomeTop;
import com.zy.gamapp.model.responseBean.BannerBean;
import com.zy.gamapp.model.responseBean.FateMatchResponse;
import com.zy.gamapp.model.responseBean.TaskResponse;
import com.zy.gamapp.model.responseBean.TopicResponse;
import com.zy.gamapp.model.responseBean.TvLoopResponse;

import java.util.ArrayList;
import java.util.List;

/** What HomePresenter hands the home tab: topics, tasks, top cards, fate match, banners and the TV loop. */
public interface HomeView extends MvpView {
    void showTopics(TopicResponse topicResponse);

    void showTasks(TaskResponse taskResponse);

    void showHomeTop(ArrayList<HomeTop> homeTops);

    void showFateMatch(FateMatchResponse fateData);

    void showBanners(List<BannerBean> banners);

    void loopTv();

    void getLoopDataListSuccess(List<TvLoopResponse.GiftTvListBean> tvLoopData, boolean tvVisible);
}

/*
 * Runs the home screen: a tabbed ViewPager of user-list pages built from server tabs, plus a top
 * pager, banners, a filter dialog, announcements, and two draggable floating windows
 * (unread-message ticker and task-guide icon). onViewCreated binds views, creates the floating
 * windows, installs a one-page placeholder pager and asks HomePresenter to load data; the
 * presenter answers through the HomeView callbacks, and showTopics replaces the placeholder with
 * the real tabs. tabIds, fragments and tab positions share one index, and tabTitles maps positions
 * to analytics labels read by refreshTabs. Integer-typed sticky bus events reload tasks or
 * banners, refresh the unread ticker, toggle popups and set the video mode applied to fate-match
 * data.
 */
package com.zy.gamapp.ui.home.homefragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.config.YouMengtEventProvider;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.zy.gamapp.MenHomeDataBinding;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseFragment;
import com.zy.gamapp.base.ViewClickListener;
import com.zy.gamapp.dialogs.HomeUserFilterDialog;
import com.zy.gamapp.dialogs.TaskGuideDialog;
import com.zy.gamapp.model.HomeTop;
import com.zy.gamapp.model.HomeTopBean;
import com.zy.gamapp.model.requestBean.HomeFilterBean;
import com.zy.gamapp.model.responseBean.AnnouncementResponse;
import com.zy.gamapp.model.responseBean.BannerBean;
import com.zy.gamapp.model.responseBean.FateMatchResponse;
import com.zy.gamapp.model.responseBean.TaskResponse;
import com.zy.gamapp.model.responseBean.TopicResponse;
import com.zy.gamapp.model.responseBean.TvLoopResponse;
import com.zy.gamapp.network.H5UrlHelper;
import com.zy.gamapp.ui.adapter.LazyFragmentPagerAdapter;
import com.zy.gamapp.ui.home.announcement.AnnouncementDialog;
import com.zy.gamapp.ui.mine.web.WebActivity;
import com.zy.gamapp.ui.wiget.TaskBollView;
import com.zy.gamapp.utils.PointReporter;
import com.zy.gamapp.utils.ThreadUtils;
import com.zy.gamapp.utils.CommonUtils2;
import com.zy.gamapp.widgets.CustomTabLayout;
import com.zy.gamapp.widgets.NewMessageLoopView;
import com.zy.gamapp.widgets.TVLoopView;
import com.zy.gamlib.base.popmanager.PopManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.analytics.ChannelChecker;
import app.analytics.LocationHelper;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.internal.CustomAdapt;
import me.jessyan.autosize.utils.AutoSizeUtils;

import event.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;

import app.chat.presenter2.FloatWindow;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's HomeView, listens to its own pager's page changes, and takes part in
 * screen-density adaptation through CustomAdapt.
 */
public class ManHomeFragment extends BaseFragment<MenHomeDataBinding,HomePresenter> implements HomeView, ViewPager.OnPageChangeListener, CustomAdapt {


    public CustomTabLayout tabLayout;
    public ViewPager homeViewPager;
    /**
     * Maps tab position to an analytics label and is only ever added to, never cleared, so a label
     * from an earlier tab set stays at a position the current set does not relabel.
     */
    public Map<Integer, String> tabTitles = new HashMap<>();
    /**
     * Stay 0 when no location is available; they are sent as-is to loadNearbyTopics.
     */
    public double latitude, longitude;
    public TVLoopView tvLoop;
    public ConstraintLayout rewardLayout;
    public NewMessageLoopView messageLoopView;

    /**
     * Both windows are created in showTaskPopup/showMessagePopup and destroyed and nulled in
     * onDestroyView or onDestroy, whichever runs first.
     */
    public FloatWindow messagePopup;
    public FloatWindow taskPopup;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_men_home;
    }

    public LazyFragmentPagerAdapter pagerAdapter;
    public final List<Fragment> fragments = new ArrayList<>();

    /**
     * Static, so it is shared by every instance; set in setupTabs and onPageSelected to the id of
     * the selected tab.
     */
    public static int currentTabId;

    /**
     * Same index as fragments and the tab titles, so tabIds.get(position) gives the id of the page
     * at that position.
     */
    public List<Integer> tabIds = new ArrayList<>();

    public String[] tabNames = new String[0];

    public final String[] defaultTabNames = new String[]{
            "交友",
            "活跃",
    };

    public View topView;

    /**
     * Cleared by event 104 and set by event 105; onHiddenChanged only re-shows the message window
     * while it is true.
     */
    public boolean popupAllowed = true;

    public void initView() {

    }

    @Override
    public void bindPresenter() {
        // Creates and attaches the presenter only the first time, so a repeated bind keeps the
        // existing one.
        if (isPresenterEmpty()) {
            presenter = new HomePresenter();
            presenter.onAttach(this);
        }

    }


    /**
     * Set only when a tab with id 1 exists; the filter button is shown only while that tab is
     * current for a male user. Starts at 0.
     */
    public int recommendTabId = 0;

    public HomeUserFilterDialog filterDialog;
    public TaskGuideDialog taskGuideDialog;
    public ImageView taskGuideIv;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must be bound first: showTaskPopup and showMessagePopup return without creating
        // their windows when taskGuideIv or messageLoopView is still null.
        __bindViews(view);
        __bindClicks(view);

        ImmersionBar.setStatusBarView(this, topView);
        showTaskPopup();
        homeViewPager.addOnPageChangeListener(this);
        initView();
        // Read before loadNearbyTopics so the request carries the current coordinates rather than
        // 0,0.
        getLocation();
        // This installs a single placeholder page until showTopics calls setupTabs, which sets
        // a new adapter.
        setupPager();
        presenter.loadNearbyTopics(this, latitude, longitude);
        presenter.loadHomeTop(this);
        // setupPager left fragments empty, so this styles no titles and only sends the tab-show
        // analytics event for position 0.
        refreshTabs(0);

        // First pass at filter visibility by gender only; setupTabs and onPageSelected later
        // narrow it to the recommend tab.
        dataBinding.tvFilter.setVisibility(UserInfo.getInstance().isMan() ? View.VISIBLE : View.GONE);
        showMessagePopup();
        presenter.loadBanners(this);
        presenter.loadAnnouncements(this);
    }


    private void onFilterClick(View view) {
        openFilter();
    }

    private void onTaskGuideClick(View view) {
        showTaskGuideDialog();
    }

    /**
     * Keeps the previous coordinates when no location is available.
     */
    public final void getLocation() {
        if (LocationHelper.getLocation() != null) {
            latitude = LocationHelper.getLocation().getLatitude();
            longitude = LocationHelper.getLocation().getLongitude();
        }
    }

    public void openFilter() {
        showFilterDialog();
    }

    /**
     * Together with isBaseOnWidth, the screen width is treated as 375dp, the same design width
     * onCreateView passes to autoConvertDensity.
     */
    @Override
    public float getSizeInDp() {
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }


    /**
     * Colours the filter label by whether the filter is active, then posts event type 41 carrying
     * the filter bean so subscribers elsewhere can apply it.
     */
    private void updateFilterState(HomeFilterBean bean, boolean isFilterActive) {
        if (!isFilterActive) {
            // 恢复原始状态：文字颜色
            dataBinding.tvFilter.setTextColor(Color.parseColor("#242424"));
        } else {
            // 设置筛选状态：文字颜色
            dataBinding.tvFilter.setTextColor(Color.parseColor("#946EFF"));
        }

        EventBusHelper.getInstance().post(new MessageEvent(41, bean));

    }

    /**
     * The dialog and its callback are created once and reused; each call only builds a new popup
     * builder around the same instance.
     */
    public void showFilterDialog() {
        if (filterDialog == null) {
            filterDialog = new HomeUserFilterDialog(getContext());
            filterDialog.setCallback((bean, isSelected) -> {
                updateFilterState(bean, isSelected);
            });
        }
        new XPopup.Builder(getContext())
                .mMlM1(Color.BLACK)
                .mmMllM(false)
                .M111(true)
                .m1ml1(0)
                .asCustom(filterDialog).show();
    }

    public final void __bindViews(View view) {
        this.tabLayout = view.findViewById(R.id.tabLayout);
        this.homeViewPager = view.findViewById(R.id.home_vp);
        this.tvLoop = view.findViewById(R.id.tvLoopView);
        this.topView = view.findViewById(R.id.topView);
        this.messageLoopView = view.findViewById(R.id.newMessageLoopView);
        this.rewardLayout = view.findViewById(R.id.reward_cl);
        this.taskGuideIv = view.findViewById(R.id.task_guide_iv);
        TaskBollView taskBollView = view.findViewById(R.id.taskBollView);
        taskBollView.attachToFragment(this);

    }

    public final void __bindClicks(View view) {
        // Each handler is wrapped in ViewClickListener before being set on its view.
        view.findViewById(R.id.tv_filter).setOnClickListener(new ViewClickListener((v) -> this.onFilterClick(v)));
        view.findViewById(R.id.task_guide_iv).setOnClickListener(new ViewClickListener((v) -> this.onTaskGuideClick(v)));
        view.findViewById(R.id.iv_rank).setOnClickListener(new ViewClickListener((v) -> this.openRankPage(v)));
    }

    /**
     * Places the task icon 75dp from the right edge and at 68% of screen height, lifted by the nav
     * bar height when it is visible: with height 2400 and a 120px nav bar, y = 1632 − 120 = 1512.
     */
    public final void showTaskPopup() {
        if (taskGuideIv == null || getActivity() == null) {
            return;
        }
        FloatWindow.Builder builder = new FloatWindow.Builder(getContext(), taskGuideIv);
        builder.setSnapToEdge(false)
                .setDraggable(true)
                .setFocusable(false)
                .setStartPosition(ScreenUtils.getScreenWidth() - AutoSizeUtils.dp2px(getActivity(), 75), (int) (ScreenUtils.getScreenHeight() * 0.68d) - (BarUtils.isNavBarVisible(getActivity()) ? BarUtils.getNavBarHeight() : 0));

        taskPopup = builder.build();

        taskPopup.show();
    }

    /**
     * Same layout rule as the task window but 151dp from the right and at 78% height: with height
     * 2400 and a 120px nav bar, y = 1872 − 120 = 1752.
     */
    public final void showMessagePopup() {
        if (messageLoopView == null || getActivity() == null) {
            return;
        }

        FloatWindow.Builder builder = new FloatWindow.Builder(getContext(), messageLoopView);
        int offset = AutoSizeUtils.dp2px(getActivity(), 151);
        builder.setSnapToEdge(false)
                .setDraggable(true)
                .setFocusable(false)
                .setStartPosition(ScreenUtils.getScreenWidth() - offset, (int) (ScreenUtils.getScreenHeight() * 0.78d) - (BarUtils.isNavBarVisible(getActivity()) ? BarUtils.getNavBarHeight() : 0));

        messagePopup = builder.build();

        messagePopup.show();
    }

    /**
     * Posts to the UI thread so the icon and window are changed there whichever thread runs the
     * completion callback.
     */
    private void hideTaskGuide() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                taskGuideIv.setVisibility(View.GONE);
                taskPopup.hide();
            }
        });
    }

    /**
     * Placeholder pager with one recommend page under a single title. The page goes into a
     * separate list, so fragments stays empty until setupTabs fills it.
     */
    public final void setupPager() {
        fragments.clear();
        pagerAdapter = new LazyFragmentPagerAdapter(getChildFragmentManager());
        dataBinding.homeVp.setAdapter(pagerAdapter);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(NearByFragment.newInstance(1, "recommend"));
        pagerAdapter.setFragments(fragmentList);
        dataBinding.tabLayout.setViewPager(dataBinding.homeVp, new String[]{"推荐"});
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Builds one page per server tab (layout 1 picks BeautyMaleUserFragment, any other layout
     * NearByFragment), using getRemake as the title. Without tabs it falls back to two
     * NearByFragment pages with ids 1 and 4. Then it picks the current tab, sets filter
     * visibility, swaps in a new adapter and selects the default page.
     */
    public final void setupTabs(TopicResponse topicResponse) {
        tabIds.clear();
        fragments.clear();
        int defaultIndex = 0;

        if (topicResponse != null && topicResponse.getHomeTabs() != null && !topicResponse.getHomeTabs().isEmpty()) {
            // 收集所有的tab名称
            List<String> topicNames = new ArrayList<>();

            for (int i = 0; i < topicResponse.getHomeTabs().size(); i++) {
                int id = topicResponse.getHomeTabs().get(i).getId();
                TopicResponse.Topic tab = topicResponse.getHomeTabs().get(i);
                boolean isDefault = topicResponse.getHomeTabs().get(i).isSelected();
                if (tab.getLayout() == 1) {
                    fragments.add(BeautyMaleUserFragment.Companion.newInstance(id, tab.getCode()));
                } else {
                    fragments.add(NearByFragment.newInstance(id, tab.getCode()));
                }
                topicNames.add(topicResponse.getHomeTabs().get(i).getRemake());
                // 存储id
                tabIds.add(id);

                // 检查是否为默认选中项
                if (isDefault) {
                    // When several tabs are marked selected, the last one wins; with none, index 0
                    // stays the default.
                    defaultIndex = i;
                }
                // Only ids 1 to 4 get analytics labels, so refreshTabs sends a null title (or an
                // older label) for a position holding any other id.
                if (id == 1) {
                    tabTitles.put(i, "推荐tab");
                    recommendTabId = id;
                }

                if (id == 2) {
                    tabTitles.put(i, "附近tab");
                }

                if (id == 4) {
                    tabTitles.put(i, "新人tab");
                }

                if (id == 3) {
                    tabTitles.put(i, "优质tab");
                }
            }
            tabNames = topicNames.toArray(new String[0]);
        } else {
            // 设置默认tab名称
            tabNames = new String[]{"推荐", "新人"};

            // Fragment初始化
            NearByFragment fragment1 = NearByFragment.newInstance(1, "recommend");
            NearByFragment fragment2 = NearByFragment.newInstance(4, "newcomer");

            fragments.add(fragment1);
            fragments.add(fragment2);

            // 保存默认id
            tabIds.add(1);
            tabIds.add(4);

            tabTitles.put(0, "推荐tab");
            tabTitles.put(1, "新人tab");
            recommendTabId = 1;
        }

        // tabIds is non-empty in both branches because the tab branch requires a non-empty list,
        // so this lookup always has an element.
        currentTabId = tabIds.get(defaultIndex);

        if (recommendTabId == currentTabId && UserInfo.getInstance().isMan()) {
            dataBinding.tvFilter.setVisibility(View.VISIBLE);
        } else {
            dataBinding.tvFilter.setVisibility(View.GONE);
        }

        // A fresh adapter replaces the placeholder from setupPager instead of updating it.
        pagerAdapter = new LazyFragmentPagerAdapter(getChildFragmentManager(), fragments);
        homeViewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(homeViewPager, tabNames);
        // Keeps every page alive off-screen: four tabs give a limit of 3. With one tab this passes
        // 0, which ViewPager treats as its minimum of 1.
        homeViewPager.setOffscreenPageLimit(tabNames.length - 1);
        homeViewPager.setCurrentItem(defaultIndex);

        refreshTabs(defaultIndex);
    }

    /**
     * Makes the selected title 21sp bold and the others 15sp normal, looping over fragments, so
     * titles are styled only once setupTabs has filled that list. Then it reports a tab-show event
     * with the label for the selected position.
     */
    public final void refreshTabs(int defaultIndex) {
        for (int i = 0; i < fragments.size(); i++) {
            TextView title = tabLayout.getTitleView(i);
            if (defaultIndex == i) {
                title.setTextSize(21);
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                title.setTextSize(15);
                title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }

        // 获取当前Tab的标题
        String title = tabTitles.get(defaultIndex);
        ChannelChecker.getInstance().sendEventWithExtras(getContext(),
                YouMengtEventProvider.HOMEPAGE_TAB, "", "", "show", title);
    }


    @Override
    public void showHomeTop(ArrayList<HomeTop> homeTops) {
        if (homeTops != null && !homeTops.isEmpty()) {
            dataBinding.manTopPagerView.setVisibility(View.VISIBLE);
        } else {
            dataBinding.manTopPagerView.setVisibility(View.GONE);
        }
        if (homeTops == null) {
            dataBinding.manTopPagerView.setData(emptyTopList());
            return;
        }
        for (int i = 0; i < homeTops.size(); i++) {
            HomeTop homeTop = homeTops.get(i);
            if (homeTop.getKey().equals("video_match")) {
                if (dataBinding.manTopPagerView.getFateData() != null) {
                    homeTop.setFateData(dataBinding.manTopPagerView.getFateData());
                }
            }
        }
        ArrayList<ArrayList<HomeTop>> chunks = CommonUtils2.splitIntoChunks(homeTops, 3);
        ArrayList<HomeTopBean> beans = new ArrayList<>();
        for (int i = 0; i < chunks.size(); i++) {
            ArrayList<HomeTop> homeTopList = chunks.get(i);
            HomeTopBean topBean = new HomeTopBean();
            topBean.setList(homeTopList);
            beans.add(topBean);
        }
        dataBinding.manTopPagerView.setData(beans);
    }

    @Override
    public void showTopics(TopicResponse topicResponse) {
        setupTabs(topicResponse);
    }

    @Override
    public void showTasks(TaskResponse taskResponse) {
        if (taskResponse != null && taskResponse.getOpaTasks() != null && !taskResponse.getOpaTasks().isEmpty()) {
            taskGuideIv.setVisibility(View.VISIBLE);

        } else {
            taskGuideIv.setVisibility(View.GONE);
        }
        taskGuideDialog = new TaskGuideDialog();
        taskGuideDialog.setTaskResponse(taskResponse);
        taskGuideDialog.setCompleteCallback(() -> {
            // 隐藏
            hideTaskGuide();
        });
    }

    /**
     * Stops when checkCanEnter refuses. Before the first showTasks the dialog is null, so a click
     * does nothing; the visibility check prevents showing it twice.
     */
    public void showTaskGuideDialog() {
        if (!CommonUtils2.checkCanEnter(getContext())) {
            return;
        }
        if (taskGuideDialog != null && !taskGuideDialog.isVisible()) {
            taskGuideDialog.show(getChildFragmentManager(), "task_guide");
        }
    }

    @Override
    public void showFateMatch(FateMatchResponse fateData) {
        fateData.setVideo(videoMode);
        dataBinding.manTopPagerView.updateFateData(fateData);
    }

    @Override
    public void showBanners(List<BannerBean> banners) {
        if (banners != null && !banners.isEmpty()) {
            dataBinding.bannerView.setVisibility(View.VISIBLE);
            dataBinding.bannerView.setData(banners);
            return;
        }
        dataBinding.bannerView.setVisibility(View.GONE);
    }

    @NonNull
    public final ArrayList<HomeTopBean> emptyTopList() {
        return new ArrayList<>();
    }


    /**
     * Keeps announcements whose popupPositions list "1", after trimming one leading and one
     * trailing comma: ",1,3," becomes "1,3" and is kept. ",," trims to "" and is skipped. Matches
     * are queued as one dialog in PopManager under "HomeActivity" rather than shown at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAnnouncementStickyEvent(AnnouncementResponse response) {
        List<AnnouncementResponse.Announcement> systemNotices = response.getSystemNotices();
        List<AnnouncementResponse.Announcement> filteredNotices = new ArrayList<>();
        for (int i = 0; i < systemNotices.size(); i++) {
            AnnouncementResponse.Announcement item = systemNotices.get(i);
            String positions = item.getPopupPositions();
            if (positions.startsWith(",")) {
                positions = positions.substring(1, positions.length());
            }
            if (positions.endsWith(",")) {
                positions = positions.substring(0, positions.length() - 1);
            }
            if (TextUtils.isEmpty(positions)) {
                continue;
            }
            // contains checks whole entries, so "11" or "21" does not match "1".
            List<String> pos = Arrays.asList(positions.split(","));
            if (pos != null && pos.contains("1")) {
                filteredNotices.add(item);
            }
        }
        if (!filteredNotices.isEmpty()) {
            AnnouncementDialog dialog = new AnnouncementDialog(requireContext());
            dialog.setList(filteredNotices);
            dialog.observeLifecycle(this);
            dialog.setPagePosition("1");
            PopManager.Companion.getInstance().addPop("HomeActivity", dialog);
        }
    }

    public boolean videoMode = false;

    /**
     * Dispatches on the event type. 19 reloads tasks, 61 refreshes the unread ticker, 85 opens the
     * filter, 86 reloads banners, 88 hides the ticker, and 104/105 block or allow re-showing it.
     * 169 sets video mode: int value 1 turns it off, any other value turns it on. Type 43 and
     * unknown types do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getType() == 19) {

            presenter.loadTasks(this);
        } else if (messageEvent.getType() == 61) {
            ArrayList list = ConversationManagerKit.getInstance().getUnReadMessageList();
            // size() is read before the view and window null checks below.
            LogUtils.v("ManHomeFragment", "onMessageEvent unReadMessageList size = " + list.size());
            if (messageLoopView == null || messagePopup == null) return;
            if (list.size() > 0) {
                messageLoopView.setMessages(getActivity(), list);
                messageLoopView.setVisibility(View.VISIBLE);
                // Attaching or detaching the window follows whether there are unread messages, not
                // just the view's visibility.
                messagePopup.attachWindow();
            } else {
                messageLoopView.setVisibility(View.GONE);
                messagePopup.detachWindow();
            }
        } else if (messageEvent.getType() == 43) {
            // 无需处理
        } else if (messageEvent.getType() == 85) {
            showFilterDialog();
        } else if (messageEvent.getType() == 86) {
            presenter.loadBanners(this);
        } else if (messageEvent.getType() == 88) {
            if (messageLoopView == null || messagePopup == null) return;
            messageLoopView.setVisibility(View.GONE);
            messagePopup.detachWindow();
            // Removing the sticky copy keeps the same hide event from being replayed when this
            // subscriber registers again.
            EventBusHelper.getInstance().removeStickyEvent(messageEvent);
        } else if (messageEvent.getType() == 104) {
            if (messageLoopView != null && messagePopup != null) {
                messagePopup.hide();
                popupAllowed = false;
            }
        } else if (messageEvent.getType() == 105) {
            popupAllowed = true;
        } else if (messageEvent.getType() == 169) {

            if (messageEvent.getIntValue() == 1) {
                videoMode = false;
                FateMatchResponse fateData = dataBinding.manTopPagerView.getFateData();
                if (fateData != null) {
                    fateData.setVideo(false);
                }
            } else {
                // Existing fate data keeps its flag until the next showFateMatch applies
                // videoMode.
                videoMode = true;
            }
        }
    }

    @Override
    public void loopTv() {

    }

    @Override
    public void getLoopDataListSuccess(List<TvLoopResponse.GiftTvListBean> tvLoopData, boolean tvVisible) {

    }

    @Override
    public boolean openEventBus() {
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Updates currentTabId only for a position that tabIds covers, and does nothing more while the
     * tab layout has no pager attached. Otherwise it restyles titles, sets filter visibility,
     * closes an open filter dialog on any page but index 0, stops audio, and records clicks for
     * tab ids 5 and 6.
     */
    @Override
    public void onPageSelected(int position) {
        if (tabIds.size() > position) {
            currentTabId = tabIds.get(position);
        }
        if (dataBinding.tabLayout.viewPager == null) {
            return;
        }
        refreshTabs(position);

        if (currentTabId == recommendTabId && UserInfo.getInstance().isMan()) {
            dataBinding.tvFilter.setVisibility(View.VISIBLE);
        } else {
            dataBinding.tvFilter.setVisibility(View.GONE);
        }

        if (position != 0 && filterDialog != null && filterDialog.isShow()) {
            new XPopup.Builder(getContext())
                    .mMlM1(Color.BLACK)
                    .M111(true)
                    .m1ml1(0)
                    .asCustom(filterDialog).dismiss();
        }

        AudioPlayer.getInstance().stopPlay();
        if (currentTabId == 5) {
            PointReporter.INSTANCE.recordSimpleResult("pretty_tag_click");
        }

        if (currentTabId == 6) {
            PointReporter.INSTANCE.recordSimpleResult("special_offer_click");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onFragmentResume() {
        super.onFragmentResume();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Recorded on every view creation. The density conversion runs before super inflates the
        // layout, so inflation uses the 375dp-width scale.
        PointReporter.INSTANCE.recordSimpleEvent("homepage");

        if (getActivity() != null) {
            AutoSize.autoConvertDensity(getActivity(), 375, true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {

        // The fields are nulled after destroy so onDestroy's identical cleanup skips windows
        // already released here.
        if (messagePopup != null) {
            messagePopup.destroy();
            messagePopup = null;
        }

        if (taskPopup != null) {
            taskPopup.destroy();
            taskPopup = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (messagePopup != null) {
            messagePopup.destroy();
            messagePopup = null;
        }

        if (taskPopup != null) {
            taskPopup.destroy();
            taskPopup = null;
        }

        // Also drops the "home_tv" timer, the task dialog, and every pop queued in PopManager,
        // including any announcement dialog.
        TimerDispatchHelper.getInstance().removeTimer("home_tv");
        taskGuideDialog = null;
        PopManager.Companion.getInstance().reset();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any audio when the screen pauses, as onPageSelected does on a page change.
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fate-match data is reloaded on every resume, not only on first load.
        presenter.loadFateMatch(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // While hidden, both windows are destroyed and hidden but keep their fields. When shown
        // again, their content views are re-attached; the message window only returns while
        // popupAllowed is true, while the task window always returns.
        if (hidden) {
            if (messagePopup != null) {
                messagePopup.destroy();
                messagePopup.hide();
            }
            if (taskPopup != null) {
                taskPopup.destroy();
                taskPopup.hide();
            }
        } else {
            if (messagePopup != null && popupAllowed) {
                messagePopup.replaceContentView(messageLoopView);
                messagePopup.show();
            }
            if (taskPopup != null) {
                taskPopup.replaceContentView(taskGuideIv);
                taskPopup.show();
            }
        }
        LogUtils.v("ManHomeFragment", "onHiddenChanged " + messageLoopView.getVisibility());
    }


    private void openRankPage(View view) {
        WebActivity.start(requireContext(), H5UrlHelper.buildUrlWithChannel(H5UrlHelper.ranks), "榜单");
    }
}

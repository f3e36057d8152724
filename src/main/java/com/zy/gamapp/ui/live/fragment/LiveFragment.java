/*
 * Builds a tabbed page of live, party and video lists. After the view is created it fetches a
 * topic list and builds the ViewPager tabs from it; if the request fails or returns no topics, it
 * uses the liveOpenState and liveEnterState arguments instead. Tab styling and the two action
 * icons follow the fragments list and currentFragment, which setupTabs fills and which page
 * selection and the tab-switch event update. Each resume fetches the live state again, which
 * changes icon visibility and supplies the name and cover passed to the anchor screen. The icons
 * open a popup menu whose items depend on the current page: one path goes through a camera and
 * microphone request to the anchor screen, the other through a party lookup and a microphone
 * request to party creation.
 */
package com.zy.gamapp.ui.live.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.JsonUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.config.CallConfig;
import com.tencent.qcloud.tim.uikit.config.YouMengtEventProvider;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.qcloud.tuicore.TUILogin;
import com.zy.gamapp.LiveDataBinding;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseFragment;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.base.ResponseCallback;
import com.zy.gamapp.dialogs.BaseSortDialog;
import com.zy.gamapp.family.Router;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.model.responseBean.AnnouncementResponse;
import com.zy.gamapp.model.responseBean.TopicResponse;
import com.zy.gamapp.network.H5UrlHelper;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.GamResponse;
import com.zy.gamapp.network.model.responseBean.BaseResponse;
import com.zy.gamapp.ui.adapter.LazyFragmentPagerAdapter;
import com.zy.gamapp.ui.home.announcement.AnnouncementDialog;
import com.zy.gamapp.ui.live.ShowLiveAnchorActivity;
import com.zy.gamapp.ui.mine.income.IncomeManActivity;
import com.zy.gamapp.ui.mine.income.IncomeWomenActivity;
import com.zy.gamapp.ui.mine.web.WebActivity;
import com.zy.gamapp.ui.video.UserVideoListFragment;
import com.zy.gamapp.ui.voiceroom.VoicePartyCreateActivity;
import com.zy.gamapp.ui.voiceroom.VoicePartyViewModel;
import com.zy.gamapp.ui.voiceroom.bean.VoicePartyList;
import com.zy.gamapp.ui.voiceroom.fragment.VoicePartyListFragment;
import com.zy.gamapp.utils.PointReporter;
import com.zy.gamapp.utils.PermissionUtils2;
import com.zy.gamlib.base.popmanager.PopManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import live.AppInitializer;

import app.analytics.ChannelChecker;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class LiveFragment extends BaseFragment<LiveDataBinding, BasePresenter> {

    /**
     * Created on first use by getViewModel; call that method rather than reading this field, which
     * stays null until then.
     */
    public VoicePartyViewModel voicePartyViewModel;
    /**
     * Kept so that showSortDialog can skip opening a second menu while one is still showing.
     */
    public BaseSortDialog sortDialog;
    /**
     * Replaced in setupTabs; its length must match fragments, because updateTabStyle and
     * setOffscreenPageLimit depend on that pairing.
     */
    public String[] tabTitles = new String[]{"直播"};//标题集合
    /**
     * Holds the pages in the same order as tabTitles, so an index here is also a ViewPager and tab
     * index.
     */
    public List<Fragment> fragments = new ArrayList<>();//fragment集合
    /**
     * Follows the ViewPager selection through onPageSelected and starts at 0; showSortDialog uses
     * it to choose the menu items.
     */
    public int pageIndex;
    public List<TopicResponse.Topic> topics;
    public boolean liveEnterState;//是否允许用户开播
    /**
     * Read only by the fallback branch of setupTabs, so a later change from loadLiveState does not
     * rebuild the tabs.
     */
    public boolean liveOpenState;//是否开启开播入口
    public String liveName;//直播间名称
    public String liveCoverUrl;//直播间封面
    /**
     * Used by loadLiveState to decide icon visibility, so it must be updated whenever the shown
     * page changes.
     */
    public Fragment currentFragment;//当前显示的界面

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    public void bindPresenter() {
    }

    /**
     * Stores both flags in the fragment arguments under keys that onViewCreated reads back, so
     * they survive recreation by the framework.
     */
    public static LiveFragment newInstance(boolean liveOpenState, boolean liveEnterState) {
        LiveFragment fragment = new LiveFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("liveOpenState", liveOpenState);
        bundle.putBoolean("liveEnterState", liveEnterState);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the popup menu each time it opens, so its items match the page that is showing at
     * that moment.
     */
    public final void showSortDialog() {
        if (sortDialog != null && sortDialog.isShow()) return;
        sortDialog = new BaseSortDialog(getContext());
        // A live-list page gets the start-live and anchor-centre items; any other page gets the
        // create-party and data-centre items.
        if (fragments.get(pageIndex) instanceof LiveListFragment) {
            sortDialog.addItem("开始直播", R.mipmap.zentetec_ic_sort_start_live, false)
                    .addItem("主播中心", R.mipmap.zentetec_ic_sort_liver, false);
        } else {
            sortDialog.addItem("创建派对", R.mipmap.zentetec_ic_voice_create, false)
                    .addItem("数据中心", R.mipmap.zentetec_ic_voice_analysis, false);
        }
        sortDialog.setOnItemClickListener((view, item) -> {
            switch (item) {
                // Starting a live stream is refused during a call, while in a talk live room, or
                // when AppInitializer reports live blocked; only after all three checks does it
                // ask for permissions.
                case "开始直播":
                    if (CallConfig.isCalling) {
                        ToastUtil.toastShortMessage("通话中，无法直播");
                        return;
                    }
                    if (Router.INSTANCE.isInTalkLiveRoom()) {
                        return;
                    }
                    if (AppInitializer.isLiveBlocked()) {
                        return;
                    }
                    requestPermission();
                    break;
                case "主播中心":
                    WebActivity.start(getContext(),H5UrlHelper.buildUrlWithChannel(H5UrlHelper.anchorUser), "主播中心");
                    break;
                case "收益提现":
                    if (UserInfo.getInstance().isMan()) {
                        startActivity(IncomeManActivity.getIntent(getContext()));
                    } else {
                        startActivity(IncomeWomenActivity.getIntent(getContext()));
                    }
                    break;
                // The create click is recorded first, then the lookup runs; whether an existing
                // party is shown or a new one is created depends on that lookup.
                case "创建派对":
                    PointReporter.INSTANCE.recordSimpleResult("fun_room_create_click");
                    loadVoiceParty();
                    break;
                case "数据中心":
                    WebActivity.start(requireContext(),H5UrlHelper.buildUrlWithChannel(H5UrlHelper.chatDetails), "数据中心");
                    break;
            }

        });
        // Shows sortDialog as a custom XPopup with the scale-and-fade-from-top-right animation;
        // the builder settings before asCustom are applied to this popup only.
        new XPopup.Builder(getContext())
                .M1Mmlmlm1m(dataBinding.startLiveIv)
                .lmm1mM1m1(AutoSizeUtils.dp2px(getActivity(), -5))
                .mMmM(AutoSizeUtils.dp2px(getActivity(), -20))
                .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
                .mMlM1(0xff000000)
                .asCustom(sortDialog)
                .show();
    }

    /**
     * Builds one fragment of each kind up front and adds only those the topics or the fallback
     * flags call for. For example, topics [live, voiceParty, videoMakeFriends] for a user who is
     * not a man give fragments [live, voice] and titles [topic name, 聊天室].
     */
    public final void setupTabs(List<TopicResponse.Topic> topics) {
        this.topics = topics;
        //直播列表
        LiveListFragment liveFragment = LiveListFragment.newInstance(liveEnterState);
        //语聊列表
        VoicePartyListFragment voiceFragment = VoicePartyListFragment.newInstance();
        //视频交友列表
        UserVideoListFragment videoFragment = new UserVideoListFragment();

        fragments.clear();
        // Topic codes other than the three handled here are skipped. The voice party tab uses a
        // fixed title instead of topic.getName(), and the video tab is added only when the user is
        // a man.
        if (topics != null && !topics.isEmpty()) {
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < topics.size(); i++) {
                TopicResponse.Topic topic = topics.get(i);
                if (topic.getCode().equals("voiceParty")) {
                    fragments.add(voiceFragment);
                    titles.add("聊天室");
                } else if (topic.getCode().equals("live")) {
                    fragments.add(liveFragment);

                    titles.add(topic.getName());
                } else if (topic.getCode().equals("videoMakeFriends")) {
                    if (UserInfo.getInstance().isMan()) {
                        fragments.add(videoFragment);
                        titles.add(topic.getName());
                    }
                }
            }
            tabTitles = titles.toArray(new String[0]);
        } else {
            if (liveOpenState) {
                //显示直播
                fragments.add(liveFragment);
                if (UserInfo.getInstance().isMan()) {
                    fragments.add(videoFragment);
                    tabTitles = new String[]{"直播", "视频交友"};
                } else {
                    tabTitles = new String[]{"直播"};
                }
            } else {
                //隐藏直播
                if (UserInfo.getInstance().isMan()) {
                    fragments.add(videoFragment);
                    tabTitles = new String[]{"视频交友"};
                } else {
                    tabTitles = new String[0];
                }

            }
        }
        dataBinding.viewPager.setAdapter(new LazyFragmentPagerAdapter(getChildFragmentManager(), fragments));
        // Asks the pager to keep every page except the current one alive, so switching tabs does
        // not rebuild the lists.
        dataBinding.viewPager.setOffscreenPageLimit(tabTitles.length - 1);
        dataBinding.tabLayout.setViewPager(dataBinding.viewPager, tabTitles);
        dataBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Updates both pageIndex and currentFragment here, because the menu reads the
                // first and the live-state refresh reads the second.
                pageIndex = i;
                currentFragment=fragments.get(i);
                // The start-live icon is visible only on a live-list page whose user may go live;
                // INVISIBLE keeps its layout space so the header does not shift.
                if (fragments.get(i) instanceof LiveListFragment) {
                    if (liveEnterState) {
                        dataBinding.startLiveIv.setVisibility(View.VISIBLE);
                    } else {
                        dataBinding.startLiveIv.setVisibility(View.INVISIBLE);
                    }
                } else {
                    dataBinding.startLiveIv.setVisibility(View.INVISIBLE);
                }
                if (fragments.get(i) instanceof VoicePartyListFragment) {
                    dataBinding.startPartyIv.setVisibility(View.VISIBLE);
                } else {
                    dataBinding.startPartyIv.setVisibility(View.INVISIBLE);
                }
                //更新选中标签的样式
                updateTabStyle(i);

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        //设置默认的展示
        currentFragment = fragments.isEmpty() ? null : fragments.get(0);
        if (currentFragment instanceof LiveListFragment) {
            if (liveEnterState) {
                dataBinding.startLiveIv.setVisibility(View.VISIBLE);
            } else {
                dataBinding.startLiveIv.setVisibility(View.INVISIBLE);
            }
        } else {
            dataBinding.startLiveIv.setVisibility(View.INVISIBLE);
        }
        if (currentFragment instanceof VoicePartyListFragment) {
            dataBinding.startPartyIv.setVisibility(View.VISIBLE);
        } else {
            dataBinding.startPartyIv.setVisibility(View.INVISIBLE);
        }
        // Skipped when there are no pages, because updateTabStyle would have no tabs to style.
        if (!fragments.isEmpty()) {
            updateTabStyle(0);
        }

    }

    /**
     * ViewModelProvider scoped to this fragment returns the same instance for later calls, so
     * party data fetched through it is shared across calls.
     */
    public VoicePartyViewModel getViewModel() {
        if (voicePartyViewModel == null) {
            voicePartyViewModel = new ViewModelProvider(this).get(VoicePartyViewModel.class);
        }
        return voicePartyViewModel;
    }


    public final void loadVoiceParty() {

        // Only onSuccessful is handled here. A result code of 0 with data means the user already
        // has a party, which is shown. A null data or a non-zero code both lead to the microphone
        // request and then party creation.
        getViewModel().fetchMyParty(new ResponseCallback<VoicePartyList>() {
            @Override
            public void onSuccessful(@NonNull GamResponse<VoicePartyList> response) {
                if (response.getResultCode() == 0) {
                    if (response.getData() == null) {
                        showMicPermissionDialog();
                    } else {
                        getViewModel().showParty(requireContext(), response.getData());
                    }
                } else {
                    showMicPermissionDialog();
                }
            }
        });
    }

    /**
     * Shows the explanation dialog and then requests the microphone. Only success opens party
     * creation, using the nickname and face URL from TUILogin; a plain failure does nothing.
     */
    public final void showMicPermissionDialog() {
        //麦克风权限
        DialogHelper.getInstance().showPermissionDesDialog(getContext(), "麦克风说明", "为了您语聊过程中能够正常上麦，需要麦克风权限，以保证您的语聊能够正常进行。", PermissionUtils2.RECORD_AUDIO_PERMISSIONS);
        PermissionUtils2.requestPermissions(getActivity(), new PermissionUtils2.PermissionCallback() {
            @Override
            public void onRequestSuccess() {
                //开始创建派对
                VoicePartyCreateActivity.Companion.start(requireContext(),TUILogin.getNickName() , TUILogin.getFaceUrl());
            }

            @Override
            public void onRequestFail() {

            }

            @Override
            public void onForwardToSettings(List<String> deniedPermissions) {
                // Same name-joining scheme as in requestPermission, but only the microphone permission
                // is checked here.
                String pers = " ";
                for (String perm : deniedPermissions) {
                    if (perm.equals(Manifest.permission.RECORD_AUDIO)) {
                        pers += "麦克风 ";
                    }
                }
                pers = pers.trim();
                if (pers.contains(" ")) {
                    pers = pers.replaceAll(" ", "、");
                }
                // The joined names go to a dialog that presumably points the user to settings;
                // when no denied entry is RECORD_AUDIO, the text passed is empty.
                DialogHelper.getInstance().showPermissionDialog(getActivity(), pers);
            }

            @Override
            public void onExplainResult(List<String> deniedPermissions) {

            }
        }, PermissionUtils2.RECORD_AUDIO_PERMISSIONS);
    }

    /**
     * Loops over fragments.size() rather than tabTitles, which works only because both always have
     * the same length. The selected tab gets 20dp bold text and all other tabs get 15dp normal
     * text.
     */
    public final void updateTabStyle(int currentIndex) {
        for (int i = 0; i < fragments.size(); i++) {
            TextView textView = dataBinding.tabLayout.getTabAt(i);
            if (currentIndex == i) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    @Override
    public boolean openEventBus() {
        return true;
    }

    /**
     * Because the subscription is sticky, the last AnnouncementResponse posted before registration
     * is delivered as soon as registration happens. MAIN keeps the dialog work on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAnnouncementStickyEvent(AnnouncementResponse response) {
        List<AnnouncementResponse.Announcement> announcements = response.getSystemNotices();
        //弹窗位置包含 "8" 的公告
        List<AnnouncementResponse.Announcement> filterAnnounce = new ArrayList<>();

        for (int i = 0; i < announcements.size(); i++) {
            AnnouncementResponse.Announcement announcement = announcements.get(i);
            // Strips at most one leading and one trailing comma and then compares whole entries.
            // For example, ",3,8," becomes "3,8", which splits to [3, 8] and matches, while "18"
            // does not match; "," becomes empty and is skipped.
            String visibilityPage = announcement.getPopupPositions();
            if (visibilityPage.startsWith(",")) {
                visibilityPage = visibilityPage.substring(1, visibilityPage.length());
            }
            if (visibilityPage.endsWith(",")) {
                visibilityPage = visibilityPage.substring(0, visibilityPage.length() - 1);
            }
            if (!TextUtils.isEmpty(visibilityPage)) {
                String[] pages = visibilityPage.split(",");
                List<String> pageList = Arrays.asList(pages);
                if (pageList != null && pageList.contains("8")) {
                    filterAnnounce.add(announcement);
                }
            }
        }

        // The dialog is built only when at least one announcement matches. It is given the page
        // position and queued with PopManager under the HomeActivity key rather than shown
        // directly.
        if (!filterAnnounce.isEmpty()) {
            AnnouncementDialog announcementDialog = new AnnouncementDialog(this.requireContext());
            announcementDialog.setList(announcements);
            announcementDialog.observeLifecycle(this);
            announcementDialog.setPagePosition("8");
            PopManager.Companion.getInstance().addPop("HomeActivity", announcementDialog);
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        loadLiveState();
    }

    /**
     * liveName and liveCoverUrl stay null until loadLiveState has succeeded at least once, so the
     * extras can be null.
     */
    public final void startLiveAnchorActivity() {
        Intent intent = new Intent(getContext(), ShowLiveAnchorActivity.class);
        intent.putExtra("liveName", liveName);
        intent.putExtra("liveCoverUrl", liveCoverUrl);
        startActivity(intent);
    }

    public final void requestPermission() {
        //先弹框说明权限用途，再请求权限
        DialogHelper.getInstance().showPermissionDesDialog(getContext(), "相机，麦克风说明",
                "为了您直播过程中能够有正常的画面和声音，需要开启相机和麦克风权限，以保证您的直播能够正常进行。", PermissionUtils2.CAMERA_AND_AUDIO);
        // On success, AppInitializer.prepareLive runs before the anchor activity starts; a plain
        // failure does nothing.
        PermissionUtils2.requestPermissions(getActivity(), new PermissionUtils2.PermissionCallback() {
            @Override
            public void onRequestSuccess() {
                AppInitializer.prepareLive(getActivity());
                startLiveAnchorActivity();
            }

            @Override
            public void onRequestFail() {

            }

            @Override
            public void onForwardToSettings(List<String> deniedPermissions) {
                // Builds a readable list of the denied permissions. If both are denied, " "
                // becomes " 相机 麦克风 ", trims to "相机 麦克风", and ends as "相机、麦克风"; if only one is
                // denied, the result is a single name with no separator.
                String pers = " ";
                for (String perm : deniedPermissions) {
                    if (perm.equals(Manifest.permission.CAMERA)) {
                        pers += "相机 ";
                    }
                    if (perm.equals(Manifest.permission.RECORD_AUDIO)) {
                        pers += "麦克风 ";
                    }
                }
                pers = pers.trim();
                if (pers.contains(" ")) {
                    pers = pers.replaceAll(" ", "、");
                }
                DialogHelper.getInstance().showPermissionDialog(getActivity(), pers);
            }

            @Override
            public void onExplainResult(List<String> deniedPermissions) {

            }
        }, PermissionUtils2.CAMERA_AND_AUDIO);
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Type 167 switches tabs. intValue 0 selects the live list, 1 the voice party list and 2
        // the video list; any other value, or a kind that has no tab, leaves the page unchanged.
        switch (event.getType()) {
            case 167:
                //切换到指定类型的标签
                int tag = event.getIntValue();
                for (int i = 0; i < fragments.size(); i++) {
                    if (tag == 0 && fragments.get(i) instanceof LiveListFragment) {
                        // setCurrentItem does not call onPageSelected when the item is already
                        // selected, so currentFragment and the tab style are also set directly.
                        // pageIndex and icon visibility are updated only through onPageSelected.
                        dataBinding.viewPager.setCurrentItem(i);
                        currentFragment=fragments.get(i);
                        updateTabStyle(i);
                        break;
                    } else if (tag == 1 && fragments.get(i) instanceof VoicePartyListFragment) {
                        dataBinding.viewPager.setCurrentItem(i);
                        currentFragment=fragments.get(i);
                        updateTabStyle(i);
                        break;
                    } else if (tag == 2 && fragments.get(i) instanceof UserVideoListFragment) {
                        dataBinding.viewPager.setCurrentItem(i);
                        currentFragment=fragments.get(i);
                        updateTabStyle(i);
                        break;
                    }
                }
                break;
        }
    }

    private void onStartLiveClick(View view) {
        // Both icons open the same menu, which picks its items from the current page; during a
        // call a toast is shown instead.
        if (CallConfig.isCalling) {
            ToastUtil.toastShortMessage("通话中,请稍后再试");
            return;
        }
        showSortDialog();
    }

    private void onStartPartyClick(View view) {
        if (CallConfig.isCalling) {
            ToastUtil.toastShortMessage("通话中,请稍后再试");
            return;
        }
        //点击事件
        showSortDialog();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //设置状态栏占位
        ImmersionBar.setStatusBarView(this, dataBinding.topView);

        // The arguments must be read before loadTopics, because setupTabs falls back to these
        // flags when there are no topics.
        Bundle bundle = getArguments();
        liveEnterState = bundle.getBoolean("liveEnterState");
        liveOpenState = bundle.getBoolean("liveOpenState");

        PointReporter.INSTANCE.recordSimpleEvent("funpage");
        dataBinding.startLiveIv.setOnClickListener(view1 -> onStartLiveClick(view1));
        dataBinding.startPartyIv.setOnClickListener(view1 -> onStartPartyClick(view1));
        loadTopics();

        ChannelChecker.getInstance().sendEvent(getContext(), YouMengtEventProvider.LIVE_TAB, "", "", "show");
    }

    public void loadLiveState() {
        // On success, the four values are taken from the response data and icon visibility is
        // applied again using currentFragment. A failure leaves the previous flags and icons in
        // place.
        NetUtils.requestLiveBase(this, 22, BaseResponse.class, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                liveEnterState = JsonUtils.getBoolean(response.getData(), "liveEnterState");
                liveOpenState = JsonUtils.getBoolean(response.getData(), "liveOpenState");
                liveName = JsonUtils.getString(response.getData(), "liveName");
                liveCoverUrl = JsonUtils.getString(response.getData(), "liveCoverUrl");

                if (liveEnterState && currentFragment instanceof LiveListFragment) {
                    dataBinding.startLiveIv.setVisibility(View.VISIBLE);
                } else {
                    dataBinding.startLiveIv.setVisibility(View.INVISIBLE);
                }
                if (currentFragment instanceof VoicePartyListFragment) {
                    dataBinding.startPartyIv.setVisibility(View.VISIBLE);
                } else {
                    dataBinding.startPartyIv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onServerFailure(int code, String msg) {
                super.onServerFailure(code, msg);
            }
        });
    }

    public void loadTopics() {
        // Both failure paths call setupTabs(null), so a failed request still produces the fallback
        // tabs instead of an empty pager.
        NetUtils.requestVoiceData(this, 38, "", null, TopicResponse.class, new HttpCallback<TopicResponse>() {

            @Override
            public void onServerFailure(int code, String msg) {
                super.onServerFailure(code, msg);
                setupTabs(null);
            }

            @Override
            public void onSuccess(TopicResponse response) {

                TopicResponse topicResponse = response.getResponseBean();
                // A null navigation list also leads to the fallback tabs, because setupTabs treats
                // null and empty the same way.
                setupTabs(topicResponse.getNavigations());

            }

            @Override
            public void onFailure(int code, String msg) {
                setupTabs(null);
            }
        });
    }
}

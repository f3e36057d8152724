/*
 * Runs a chat screen with three child pages in a ViewPager, plus several extras: a draggable
 * floating banner, a privilege animation, a greeting button, a sort and manage menu, and popups
 * for announcements, warnings and family recommendations. MainPresenter reports back through the
 * MainView methods here, such as showBanners, showGreetDialog and showRecommendFamily, while
 * ChatViewModel supplies the privilege data. Coordination with other screens runs over EventBus,
 * and onMessageEvent dispatches on the integer type of each MessageEvent. Shared state includes
 * sortType, currentTab, the page list and the static HomeActivity.selectedTab. onViewCreated wires
 * the pager and tabs, then starts the banner, privilege and chat-data loads.
 */
package com.zy.gamapp.ui.chat.conversationfragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.flyco.tablayout.widget.MsgView;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.zy.banner.Banner;
import com.zy.banner.transformer.AlphaPageTransformer;
import com.zy.gamapp.ConversationFragmentDataBinding;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseFragment;
import com.zy.gamapp.base.FragmentCallback;
import com.zy.gamapp.base.MainKt;
import com.zy.gamapp.base.ResponseCallback;
import com.zy.gamapp.business.PriviegeJump;
import com.zy.gamapp.databinding.FamilyRecommendItemBinding;
import com.zy.gamapp.databinding.UniversalPlazaRecommendItemBinding;
import com.zy.gamapp.dialogs.BaseProfileDialog;
import com.zy.gamapp.dialogs.BaseXpopup;
import com.zy.gamapp.dialogs.ConversationManageDialog;
import com.zy.gamlib.base.view.DeleteDialog;
import com.zy.gamapp.dialogs.ManageCallback;
import com.zy.gamapp.family.BridgeHelper;
import com.zy.gamapp.family.BusinessDialog;
import com.zy.gamapp.family.Family;
import com.zy.gamapp.family.FamilyRecommendNew;
import com.zy.gamapp.family.Router;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.helper.GuideHelper;
import com.zy.gamapp.model.responseBean.AnnouncementResponse;
import com.zy.gamapp.model.responseBean.BannerBean;
import com.zy.gamapp.model.responseBean.FlirtResponse;
import com.zy.gamapp.network.H5UrlHelper;
import com.zy.gamapp.network.model.GamResponse;
import com.zy.gamapp.pvp.ChatViewModel;
import com.zy.gamapp.ui.live.adapter.LiveTaskImageAdapter;
import com.zy.gamapp.ui.adapter.LazyFragmentPagerAdapter;
import com.zy.gamapp.ui.chat.chat.GroupBuyDialogFragment;
import com.zy.gamapp.ui.chat.chat.GroupBuyStore;
import com.zy.gamapp.ui.chat.chat.HallOfFameDialogFragment;
import com.zy.gamapp.ui.chat.chat.HallOfFameStore;
import com.zy.gamapp.ui.chat.conversation.CallRecordFragment;
import com.zy.gamapp.ui.chat.conversation.CloseFriendsFragment;
import com.zy.gamapp.ui.chat.conversation.ConversationManagerActivity;
import com.zy.gamapp.ui.chat.conversation.ExposureActivity;
import com.zy.gamapp.ui.chat.conversation.NewConversationFragment;
import com.zy.gamapp.ui.chat.conversation.SearchActivity;
import com.zy.gamapp.ui.chat.greet.GreetManDialog;
import com.zy.gamapp.ui.chat.greet.GreetWomenDialog;
import com.zy.gamapp.ui.home.HomeActivity;
import com.zy.gamapp.ui.home.announcement.AnnouncementDialog;
import com.zy.gamapp.ui.home.editprofile.NewEditProfileActivity;
import com.zy.gamapp.ui.mine.setting.NotificationSettingActivity;
import com.zy.gamapp.ui.mine.web.WebActivity;
import com.zy.gamapp.utils.CommonUtils;
import com.zy.gamapp.utils.CommonUtils2;
import com.zy.gamapp.utils.GlideKtxUtils;
import com.zy.gamapp.utils.PointReporter;
import com.zy.gamlib.base.ktx.ImageUrlKt;
import com.zy.gamlib.base.popmanager.PopManager;

import app.chat.presenter2.FloatWindow;
import action.Action;
import functions.ArgAction;
import app.livechat.RechargeParameters;
import app.presenter.MainPresenter;
import app.presenter.MainView;
import presenter.TimerCallback;
import app.svga.DebounceClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.internal.CustomAdapt;
import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationFragment extends BaseFragment<ConversationFragmentDataBinding, MainPresenter> implements MainView, CustomAdapt {
    /**
     * Created lazily by getChatViewModel; stays null until the first call made while the fragment
     * is added.
     */
    public ChatViewModel chatViewModel;
    /**
     * Built once in setupBanner and reused afterwards; it stays null until a non-empty banner list
     * arrives.
     */
    public FloatWindow bannerHelper;
    /**
     * Holds the last non-empty list passed to showBanners; when it is non-null, bannerHelper has
     * already been built, which onFragmentResume relies on.
     */
    public List<BannerBean> banners;

    @Override
    public void bindPresenter() {
        // Creates the presenter only once per instance, so a repeated bind does not replace a
        // presenter that is already attached to this view.
        if (isPresenterEmpty()) {
            presenter = new MainPresenter();
            presenter.onAttach(this);
        }
    }
    @Override
    public void onUnusedCallback(String where) {

    }

    /**
     * Index of the selected page, written by onPageSelected; the type 51 event reads it to skip
     * the dot on page 2 while that page is showing.
     */
    public int currentTab = 0;
    /**
     * Page order must match tabTitles, because the tab strip and updateTabStyles index both by the
     * same position.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public String[] tabTitles = {"消息", "亲密", "通话"};
    /**
     * Static, so callers need no instance; the mark-all-read dialog's confirm callback is the
     * caller shown here.
     */
    public static void postMarkAllRead() {
        EventBus.getDefault().post(new MessageEvent(45));
    }
    /**
     * Returns null when the fragment is detached or not added, because ViewModelProvider(this)
     * needs an attached owner; both callers check for null and return early. The model is scoped
     * to this fragment, so it survives configuration changes that keep the fragment.
     */
    public final ChatViewModel getChatViewModel() {
        if(chatViewModel == null){
            if (isDetached() || !isAdded()) {
                return null;
            }
            chatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        }
        return chatViewModel;
    }
    public final void observeChatData() {
        ChatViewModel chatViewModel = getChatViewModel();
        if (null == chatViewModel) {
            return;
        }
        // The FragmentCallback wraps this fragment, so the result is delivered against this
        // instance.
        chatViewModel.activityCheck(new FragmentCallback<>(this));
    }


    /**
     * Appends rather than replaces, so calling it twice would give six pages; onViewCreated guards
     * it with the initialized flag.
     */
    public final void initFragments() {
        CallRecordFragment callRecordFragment = new CallRecordFragment();
        NewConversationFragment conversationFragment = new NewConversationFragment();
        CloseFriendsFragment closeFriendsFragment = new CloseFriendsFragment();
        fragments.add(conversationFragment);
        fragments.add(closeFriendsFragment);
        fragments.add(callRecordFragment);
    }



    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAnnouncementStickyEvent(AnnouncementResponse data) {
        List<AnnouncementResponse.Announcement> all = data.getSystemNotices();
        Iterator<AnnouncementResponse.Announcement> it = all.iterator();
        List<AnnouncementResponse.Announcement> list = new ArrayList<>();
        while (it.hasNext()) {
            AnnouncementResponse.Announcement next = it.next();
            // Positions come as a comma-separated string; one leading and one trailing comma are
            // trimmed before splitting. For example ",1,3," becomes "1,3", which splits into
            // ["1","3"] and matches.
            String str = next.getPopupPositions();
            if (str.startsWith(",")) {
                str = str.substring(1, str.length());
            }
            if (str.endsWith(",")) {
                str = str.substring(0, str.length() - 1);
            }
            // A string holding only separators, such as ",,", trims down to empty, and that
            // announcement is skipped.
            if (TextUtils.isEmpty(str)) {
                continue;
            }
            List<String> iterable = Arrays.asList(str.split(","));
            // "3" 为会话页的弹窗位置
            if (iterable != null && iterable.contains("3")) {
                list.add(next);
            }
        }
        // The dialog is built only when at least one announcement targets position "3".
        if (!list.isEmpty()) {
            AnnouncementDialog dialog = new AnnouncementDialog(requireContext());
            dialog.setList(all);
            dialog.observeLifecycle(this);
            dialog.setPagePosition("3");
            // The dialog is queued in PopManager under the "HomeActivity" key rather than shown
            // directly, so the manager decides when it appears relative to other queued popups.
            PopManager.Companion.getInstance().addPop("HomeActivity", dialog);
        }

    }

    /**
     * The first call builds the floating window; later calls only show it again.
     */
    public final void setupBanner() {
        if (bannerHelper == null) {
            bannerHelper = new FloatWindow
                    .Builder(getContext(), dataBinding.flBanner)
                    .setSnapToEdge(false)
                    .setDraggable(true)
                    .setFocusable(false)
                    .setVerticalOnly(true)
                    .setStartPosition(ScreenUtils.getScreenWidth() - AutoSizeUtils.dp2px(getActivity(), 94), (int) (ScreenUtils.getScreenHeight() * 0.47))
                    .build();
        }
        bannerHelper.show();
    }

    @Override
    public void showBanners(List<BannerBean> bannerList) {
        // A null or empty list is ignored, so banners from an earlier call stay in place.
        if (bannerList != null && !bannerList.isEmpty()) {
            this.banners = bannerList;
            setupBanner();
            dataBinding.flBanner.setVisibility(View.VISIBLE);
            Banner banner = dataBinding.banner;
            // Auto-advances every 3000 ms, fading neighbouring pages with an alpha of 0.5.
            banner.setLoopTime(3000L);
            banner.setPageTransformer(new AlphaPageTransformer(0.5F));
            banner.setPageMargins(AutoSizeUtils.dp2px(getContext(), 5.0F), AutoSizeUtils.dp2px(getContext(), 5.0F));
            banner.setIndicator(dataBinding.indicator, false);
            banner.setAdapter(new LiveTaskImageAdapter(bannerList));
            banner.setOnBannerListener((data, position, view) -> onBannerClick(data, position, view));
        }
    }

    /**
     * The cast is valid because the adapter is given a list of BannerBean. The redirect is matched
     * in order: the two exact dialog keys, then any "http" prefix (which also covers https), then
     * a registered activity name. Anything else, including an empty URL, does nothing.
     */
    private void onBannerClick(Object data, int position, View view) {
        BannerBean bean = (BannerBean) data;
        if (TextUtils.isEmpty(bean.getRedirectUrl())) {
            return;
        }
        if (bean.getRedirectUrl().equals("recharge_dialog")) {
            DialogHelper dialogHelper = DialogHelper.getInstance();
            Context context = getContext();
            RechargeParameters parameters = RechargeParameters.INSTANCE;
            // Room type and diamond amount are read from the shared RechargeParameters object at
            // click time.
            dialogHelper.showRechargeDialog(context, parameters.getRoomType(), parameters.takeRequiredDiamond());
        } else if (bean.getRedirectUrl().equals("buy_vip_dialog")) {
            DialogHelper.getInstance().showBuyVipDialog(getContext(), "");
        } else if (bean.getRedirectUrl().startsWith("http")) {
            Map<String, String> params = new HashMap<>();
            // The H5 page receives the current user's id as the "myUid" parameter.
            params.put("myUid", UserInfo.getInstance().getUserId());
            H5UrlHelper.openWebPage(getContext(), bean.getRedirectUrl(), bean.getTitle(), "banner", params);
        } else if (CommonUtils2.isActivityName(bean.getRedirectUrl())) {
            CommonUtils2.startNewTaskActivity(getContext(), bean.getRedirectUrl());
        }
    }

    /**
     * The confirm button opens the profile editor; tapping outside the dialog dismisses it.
     */
    public void showCompleteProfileDialog() {
        BaseProfileDialog popup = new BaseProfileDialog(getContext())
                .setTitle("去填写")
                .setContent("使用缘分搭讪前需要至少完成9项个人资料内容的填写哟")
                .setContentTextSize(13)
                .setContentPadding(24, 24, 24, 16)
                .setContentColor(Color.parseColor("#99141414"))
                .setOutsideCancelable(true)
                .setConfirmText("完善资料")
                .setConfirmClick(() -> openEditProfile());

        new XPopup.Builder(getContext())
                .asCustom(popup)
                .show();
    }

    private void openEditProfile() {
        startActivity(NewEditProfileActivity.createIntent(getContext()));
    }

    /**
     * The certification check runs before the double-click guard, so an uncertified tap returns
     * early without reaching the guard. Only a tap that passes both asks the presenter to match.
     */
    public void onGreetClick() {
        if (!CommonUtils2.ensureCertified(getContext())) {
            return;
        }
        if (DoubleClickUtils.isFastDoubleClickL(400)) {
            return;
        }
        presenter.matchFlirt(this);
    }

    /**
     * Positions 1 to 6 come from the manage dialog's menu; any other value is ignored. Positions 5
     * and 6 first require CommonUtils2.checkCanEnter to pass.
     */
    public final void handleMenuItem(int position) {
        if (position == 1) {
            showMarkAllReadDialog();
        } else if (position == 2) {
            ConversationManagerActivity.start(getContext(), 0);
        } else if (position == 3) {
            startActivity(NotificationSettingActivity.getStartIntent(getActivity()));
        } else if (position == 4) {
            SearchActivity.startUserSearch(getActivity());
        } else if (position == 5) {
            if (!CommonUtils2.checkCanEnter(getActivity())) {
                return;
            }
            startActivity(new Intent(requireActivity(), ExposureActivity.class));
        } else if (position == 6) {
            if (!CommonUtils2.checkCanEnter(getActivity())) {
                return;
            }
            WebActivity.start(getActivity(), H5UrlHelper.buildUrlWithChannel(H5UrlHelper.settingToll), "收费设置");
        }
    }

    /**
     * Confirming only posts the type 45 event through postMarkAllRead; this class clears no unread
     * state itself.
     */
    public final void showMarkAllReadDialog() {
        DeleteDialog deleteDialog = new DeleteDialog(getContext());
        deleteDialog.setTitle("标记全部信息为已读");
        deleteDialog.setTitleMargins(0, 24, 0, 0);
        deleteDialog.setContent("未读消息气泡会清除但消息不会丢失");
        deleteDialog.setContentColor(Color.parseColor("#E6141414"));

        deleteDialog.setContentMargins(26, 20, 26, 24);

        deleteDialog.setSureTxt("确定已读");
        deleteDialog.setCancelTxt("再考虑下");
        deleteDialog.setCallBack(() -> postMarkAllRead());
        new XPopup.Builder(getContext())
                .mMlM1(Color.BLACK)
                .asCustom(deleteDialog)
                .show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_conversation;
    }

    public ConversationManageDialog manageDialog;

    /**
     * Falls back to 0 before the view exists or after the binding is gone, so callers always get a
     * valid page index.
     */
    public int currentPageIndex() {
        if (null != dataBinding && dataBinding.conversationVp != null) {
            return  dataBinding.conversationVp.getCurrentItem();
        }
        return 0;
    }

    /**
     * Does nothing unless the first page is showing. The dialog is rebuilt on every open, and the
     * previous one is destroyed first so only one instance is held.
     */
    public void showSortMenu() {
        if (dataBinding.conversationVp.getCurrentItem() != 0) {

        } else {
            if (getActivity() == null) {
                return;
            }

            if (DoubleClickUtils.isFastDoubleClickL(500)) {
                return;
            }

            if (manageDialog != null) {
                manageDialog.destroy();
                manageDialog = null;
            }

            manageDialog = new ConversationManageDialog(getActivity());
            // Passes the current sortType in, so the dialog opens showing the active choice.
            manageDialog.setSortType(sortType);
            manageDialog.setCallback(new ManageCallback() {
                @Override
                public void onSortSelected(int type) {
                    // A sort type of 1 shows the plain icon; any other value tints it with
                    // R.color.red_74. Either way the choice is broadcast as type 90 carrying that
                    // value.
                    sortType = type;
                    if (sortType == 1) {
                        dataBinding.ivSort.clearColorFilter();
                    } else {
                        PorterDuffColorFilter redColorFilter = new PorterDuffColorFilter(getContext().getResources().getColor(R.color.red_74), PorterDuff.Mode.SRC_IN);
                        dataBinding.ivSort.setColorFilter(redColorFilter);
                    }
                    EventBus.getDefault().post(new MessageEvent(90, type));
                }

                @Override
                public void onMenuSelected(int param) {
                    handleMenuItem(param);
                }
            });

            new XPopup.Builder(getActivity())

                    .mMlM1(Color.BLACK)
                    .asCustom(manageDialog)
                    .show();
        }
    }

    @Override
    public boolean openEventBus() {
        return true;
    }


    /**
     * If desc is longer than four characters, the first five are dropped; "ABCDEFG" is shown as
     * "FG". Shorter or empty text is shown as it is.
     */
    public void showWarningPopup(String desc) {
        String message = desc;

        if (!TextUtils.isEmpty(desc) && desc.length() > 4) {
            message = desc.substring(5, desc.length());
        }

        BaseXpopup popup = new BaseXpopup(getContext());
        popup.setTitle("警告");
        popup.setEnable(false);
        popup.setConfirmText("我知道了");
        popup.setContent(message);
        // The confirm button starts disabled and uses a 3000 ms countdown before it can be tapped.
        popup.startCountDown(3000, "我知道了", false);
        new XPopup.Builder(getContext())
                .mmMllM(Boolean.FALSE)
                .m1mlM1(Boolean.FALSE)
                .asCustom(popup)
                .show();
    }


    /**
     * Together with isBaseOnWidth, tells AutoSize to lay this screen out against a 375dp design
     * width.
     */
    @Override
    public float getSizeInDp() {
        return 375f;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getType() == 10) {
             // Jumps to the first page only when it is not already showing.
             if(dataBinding.conversationVp.getCurrentItem()!=0){
                 dataBinding.conversationVp.setCurrentItem(0);
             }
        }
        else if (event.getType() == 63) {
            dataBinding.conversationVp.setCurrentItem(1);
            EventBus.getDefault().removeStickyEvent(event);
        }
        else if (event.getType() == 51) {
            // The dot is skipped while page 2 is selected; selecting that page hides it again
            // through hideMsg(2).
            if (currentTab != 2) {
                dataBinding.conversationTabs.showDot(2);
                MsgView msgView = dataBinding.conversationTabs.getMsgView(2);

                if (msgView != null) {
                    MMMmMmM11.mM1Mm_2.MlmmM(msgView, (int) (msgView.getResources().getDisplayMetrics().density * 6.0F));// 更新对应tab的高度、宽度。
                }
            }
            EventBus.getDefault().removeStickyEvent(event);
        } else if (event.getType() == 92) {
            resetSortType();
        } else if (event.getType() == 94) {
            // The "conversation_time" timer runs every 30 only while the event value is 1 and the
            // sort is not the default 1; any other combination removes it. onPageSelected posts 1
            // for pages 1 and 2 and 0 for page 0.
            if (event.getIntValue() == 1 && sortType != 1) {
                TimerDispatchHelper.getInstance().addTimer("conversation_time", 30, new TimerCallback(this));
            } else {
                TimerDispatchHelper.getInstance().removeTimer("conversation_time");
            }
            // HomeActivity.selectedTab is assigned before onPageSelected posts type 94, so this
            // check sees the new page's value. The banner shows only for value 2, which page 0
            // sets.
            if (HomeActivity.selectedTab != 2) {
                dataBinding.flBanner.setVisibility(View.GONE);
                if (bannerHelper != null) {
                    bannerHelper.hide();
                }
            } else {
                dataBinding.flBanner.setVisibility(View.VISIBLE);
                if (bannerHelper != null) {
                    bannerHelper.show();
                }
            }
        } else if (event.getType() == 172) {
            // Same reset as resetSortType but written inline; unlike resetSortAndNotify, it
            // broadcasts nothing.
            sortType = 1;
            dataBinding.ivSort.clearColorFilter();
        } else if (event.getType() == 181) {
            EventBus.getDefault().removeStickyEvent(event);
            FragmentActivity activity = getActivity();
            // The presenter's result is expected through the showRecommendFamily view callback.
            presenter.loadFamilyRecommend(activity);
        }else if(event.getType()== 30){
            EventBus.getDefault().removeStickyEvent(event);
            showWarningPopup(event.getStringValue());
        }
    }

    /**
     * Resets the local sort and then broadcasts type 90 with value 1, the same event the sort menu
     * sends when type 1 is chosen.
     */
    public void resetSortAndNotify(String conversationType) {
        resetSortType();
        EventBus.getDefault().post(new MessageEvent(90, 1));
    }

    /**
     * 1 is the default order; any other value keeps the sort icon tinted red and allows the
     * conversation timer to run.
     */
    public int sortType = 1;

    /**
     * Kept on the instance so that rebuilding the view does not append the pages again.
     */
    public boolean initialized = false;

    /**
     * Touches dataBinding directly, so it must only run while the view exists.
     */
    public final void resetSortType() {
        sortType = 1;
        dataBinding.ivSort.clearColorFilter();

    }

    /**
     * A one-time guide: the SPUtils flag is written right after the guide shows. The guide is
     * skipped while CommonUtils2.isModelEnabled() is true.
     */
    public void showClearGuide() {
        boolean showed = SPUtils.getInstance().getBoolean("sp_first_clear_conversation_guide");
        if (!showed && !CommonUtils2.isModelEnabled()) {
            GuideHelper.getInstance().showFragmentCornerGuide(this, R.mipmap.zentetec_ic_beginner_guide6, "clear");
            SPUtils.getInstance().put("sp_first_clear_conversation_guide", true);
        }
    }

    /**
     * The selected tab gets 20sp bold text and the others 15sp normal. The loop runs over
     * fragments.size(), so the tab strip must hold at least that many title views.
     */
    public final void updateTabStyles(int position) {
        for (int i = 0; i < fragments.size(); i++) {
            TextView tabTv = dataBinding.conversationTabs.getTitleView(i);
            if (position == i) {
                tabTv.setTextSize(20F);
                tabTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tabTv.setTextSize(15F);
                tabTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    private void onVoiceSayHelloClick(View view) {
        onGreetClick();
    }


    public final void loadPrivilegeAnimation() {
        ChatViewModel vm = getChatViewModel();
        if (null == vm) {
            return;
        }
        // The callback may arrive after the view is gone, so a null dataBinding is checked before
        // any view is touched.
        vm.getPrivilegeActive(new ResponseCallback<PriviegeJump>(this) {
            @Override
            public void onSuccessful(@NonNull GamResponse<PriviegeJump> response) {
                if (response.isSuccessful()) {
                    PriviegeJump jump = response.getData();
                    if (jump == null || TextUtils.isEmpty(jump.getIconUrl())) {
                        return;
                    }
                    if (dataBinding == null) {
                        return;
                    }
                    dataBinding.lottieViewContainer.setVisibility(View.VISIBLE);
                    dataBinding.lottieAnimView.setAnimationFromUrl(jump.getIconUrl());
                    // Jumps to the animation's last frame first, so a still image shows until
                    // playback starts.
                    dataBinding.lottieAnimView.setFrame((int) dataBinding.lottieAnimView.getMaxFrame());

                    // Playback starts after 1000 ms, and playLottie checks that the fragment is
                    // still added before it touches the view.
                    dataBinding.lottieAnimView.postDelayed(
                            this::playLottie, 1000);
                    dataBinding.lottieViewContainer.setOnClickListener(
                            new DebounceClickListener(500, new ArgAction<View, Unit>() {

                                @Override
                                public Unit invoke(View view) {
                                    Router.INSTANCE.dailyTaskJump(jump.getJumpType(), jump.getTaskId(), jump.getJumpUrl());
                                    return null;
                                }

                            }));
                }
            }

            private void playLottie() {
                if (isDetached() || !isAdded()) {
                    return;
                }
                dataBinding.lottieAnimView.playAnimation();
            }
        });

    }

    /**
     * Reused across greeting requests; it is cleared before each fill so results do not pile up,
     * and a null list from the response leaves it empty.
     */
    public List<FlirtResponse.UserFates> userFates = new ArrayList<>();

    @Override
    public void showGreetDialog(FlirtResponse flirtResponse) {
        // Only non-men whose getBaseData is not 1 are sent to the profile prompt; men always go on
        // to the greeting dialog.
        if (flirtResponse.getBaseData() != 1 && !UserInfo.getInstance().isMan()) {
            showCompleteProfileDialog();
            return;

        }

        List<FlirtResponse.UserFates> list = flirtResponse.getUserFates();
        userFates.clear();
        if (list != null) {
            userFates.addAll(list);
        }
        // Men get the dialog that also takes the free greeting count; others get the one without
        // it. Both are shown with the "sayhello" tag.
        if (UserInfo.getInstance().isMan()) {
            GreetManDialog greetManDialog = new GreetManDialog();
            greetManDialog.setUserFates(userFates, flirtResponse.getSayHelloFreeCount());
            greetManDialog.show(getChildFragmentManager(), "sayhello");
        } else {
            GreetWomenDialog greetWomenDialog = new GreetWomenDialog();
            greetWomenDialog.setUserFates(userFates);
            greetWomenDialog.show(getChildFragmentManager(), "sayhello");
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Re-requests the reward config every time the fragment resumes.
        presenter.getRewardConfig(this);
        dataBinding.flBanner.setVisibility(View.VISIBLE);
        // 重新显示浮动窗口
        if (banners != null) {
            // banners is only set in showBanners, which builds bannerHelper first, so bannerHelper
            // is non-null here.
            bannerHelper.show();
        }
        GroupBuyStore store=GroupBuyStore.INSTANCE;
        if(store.isFloatBallVisible()){
            // The flag is cleared before the dialog is shown, so the group-buy dialog appears once
            // per time the flag is set.
            store.setFloatBallVisible(false);
            GroupBuyDialogFragment.Companion.newInstance().show(getChildFragmentManager(), "GroupBuyDialogFragment");
        }
        HallOfFameStore hallOfFameStore = HallOfFameStore.INSTANCE;
        if (hallOfFameStore.getHallOfFameEnabled()) {
            // 立即将状态设置为false，防止弹窗重复显示。
            hallOfFameStore.setHallOfFameEnabled(false);

            // 弹出弹窗
            HallOfFameDialogFragment dialog = HallOfFameDialogFragment.Companion.newInstance();
            dialog.show(getChildFragmentManager(), "HallOfFameDialogFragment");
        }
    }
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Records the page-view event before the view is created.
        PointReporter.INSTANCE.recordSimpleEvent("messagepage");

        if (getActivity() != null) {
            // Density is adapted before super inflates the layout, so the inflated views use the
            // 375dp width-based scale.
            AutoSize.autoConvertDensity(getActivity(), 375f, true);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pages are built at most once per fragment instance. initFragments appends pages, so
        // repeating it would duplicate them.
        ImmersionBar.setStatusBarView(this, new View[]{dataBinding.topView});
        if (!initialized) {
            initialized = true;
            initFragments();
        }
        // A new adapter is built for each new view over the same page list, so pages created
        // earlier are reused.
        dataBinding.conversationVp.setAdapter(new LazyFragmentPagerAdapter(getChildFragmentManager(), fragments));
        // With three titles the limit is 2, which keeps every page alive while any one of them is
        // showing.
        dataBinding.conversationVp.setOffscreenPageLimit(tabTitles.length - 1);
        dataBinding.conversationVp.setCurrentItem(0);
        dataBinding.conversationTabs.setViewPager(dataBinding.conversationVp, tabTitles);
        dataBinding.conversationVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                if (position == 0) {
                    HomeActivity.selectedTab = 2;
                    dataBinding.ivSort.setVisibility(View.VISIBLE);
                    boolean isShowGreetFun = SPUtils.getInstance().getBoolean("sp_show_conversation_greet_fun");
                    if (isShowGreetFun) {
                        dataBinding.voiceSayhelloImg.setVisibility(View.VISIBLE);
                    }

                    EventBus.getDefault().post(new MessageEvent(94, 0));
                } else {
                    HomeActivity.selectedTab = 5;
                    dataBinding.ivSort.setVisibility(View.INVISIBLE);
                    dataBinding.voiceSayhelloImg.setVisibility(View.GONE);
                    EventBus.getDefault().post(new MessageEvent(94, 1));
                }

                if (position == 2) {

                    HomeActivity.selectedTab = 6;
                    dataBinding.conversationTabs.hideMsg(2);
                    dataBinding.ivSort.setVisibility(View.INVISIBLE);
                    // Sticky, so a subscriber that registers later still receives it.
                    EventBus.getDefault().postSticky(new MessageEvent(53));
                }
                updateTabStyles(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The greeting button's initial state mirrors what onPageSelected does for page 0, because
        // setting the current item here does not post a type 94 event.
        boolean isShowGreetFun = SPUtils.getInstance().getBoolean("sp_show_conversation_greet_fun");
        if (isShowGreetFun) {
            dataBinding.voiceSayhelloImg.setVisibility(View.VISIBLE);
        }

        dataBinding.ivSort.setVisibility(View.VISIBLE);

        dataBinding.ivSort.setOnClickListener(this::onSortClick);
        updateTabStyles(0);
        showClearGuide();

        dataBinding.voiceSayhelloImg.setOnClickListener(this::onVoiceSayHelloClick);

        dataBinding.taskBollView.attachToFragment(this);

        // The results of this request come back through showBanners.
        presenter.loadBanners(this, 41);

        loadPrivilegeAnimation();
        observeChatData();
    }

    private void onSortClick(View view) {
        showSortMenu();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        TimerDispatchHelper.getInstance().removeTimer("online");
        TimerDispatchHelper.getInstance().removeTimer("conversation_time");
    }

    @Override
    public void onPresenterCallback(){
    }
    @Override
    public void showRecommendFamily(FamilyRecommendNew recommendFamily) {
        if (TextUtils.isEmpty(recommendFamily.getRecommendFamily().getKickFamilyName())) {
            return;
        }
        BusinessDialog recommendFamilyPopup = new BusinessDialog((AppCompatActivity) requireActivity());
        FamilyRecommendItemBinding itemBinding = FamilyRecommendItemBinding.inflate(getLayoutInflater());
        UniversalPlazaRecommendItemBinding plazaBinding = itemBinding.plaza;
        itemBinding.tvOutTip.setVisibility(View.VISIBLE);
        String kickFamilyName = recommendFamily.getRecommendFamily().getKickFamilyName();
        if (kickFamilyName.length() > 5) {
            kickFamilyName = kickFamilyName.substring(0, 5) + "...";
        }


        itemBinding.tvOutTip.setText(String.format("很遗憾，您已被请出“%s”家族\n为您推荐优质家族", kickFamilyName));
        recommendFamilyPopup.setIncludeView(itemBinding.getRoot());
        recommendFamilyPopup.setContentViewMaginTop(CommonUtils.dpToPx(110.0F));
        final Family family = recommendFamily.getRecommendFamily().getFamily();
        GlideKtxUtils.loadImage(this, ImageUrlKt.withImageSize60(family.getCoverImage()), plazaBinding.avatar);
        recommendFamilyPopup.setBtnViewMaginTop(CommonUtils.dpToPx(25.0F));
        recommendFamilyPopup.setBtnHeight(CommonUtils.dpToPx(44.0F));
        recommendFamilyPopup.setAvailableDiamond(recommendFamily.getRecommendFamily().getAvailableDiamond());
        plazaBinding.title.setText(family.getFamilyName());
        plazaBinding.number.setText(family.getMemberNum() + "人");
        plazaBinding.content.setText(TextUtils.isEmpty(family.getDeclaration()) ? "" : "" + family.getDeclaration());

        TextView apply = plazaBinding.apply;
        FrameLayout applyLayout = plazaBinding.applyAddBtn;
        apply.setVisibility(View.GONE);
        applyLayout.setVisibility(View.GONE);
        plazaBinding.value1.setVisibility(View.VISIBLE);
        MainKt.bindFamilyLevel(recommendFamily.getRecommendFamily().getFamily(), plazaBinding.level.container);

        // When the cashbox amount is above 0, it is shown in title1 along with title2; otherwise
        // both are hidden and title0 gets fallback text.
        if (recommendFamily.getRecommendFamily().getFamilyCashbox() != null && recommendFamily.getRecommendFamily().getFamilyCashbox().getAmount() > 0) {
            itemBinding.title1.setText("" + recommendFamily.getRecommendFamily().getFamilyCashbox().getAmount());
            itemBinding.title1.setVisibility(View.VISIBLE);
            itemBinding.title2.setVisibility(View.VISIBLE);
        } else {
            itemBinding.title0.setText("加入家族，瓜分小金库钻石");
            itemBinding.title1.setVisibility(View.GONE);
            itemBinding.title2.setVisibility(View.GONE);
        }

        if (recommendFamily.getRecommendFamily().getSamePorvMemberPercent() > 0) {
            // The fraction is truncated to a whole percent and the province is shown with "省"
            // removed, so 0.356 with "广东省" displays "35%广东". A share of 0 or below hides that
            // label.
            int percent = (int) (recommendFamily.getRecommendFamily().getSamePorvMemberPercent() * 100);
            plazaBinding.value1.setText(percent + "%" + recommendFamily.getRecommendFamily().getProvince().replace("省", ""));
        } else {
            plazaBinding.value1.setVisibility(View.GONE);
        }
        plazaBinding.value2.setVisibility(View.GONE);
        plazaBinding.value3.setVisibility(View.VISIBLE);
        plazaBinding.value3.setText(recommendFamily.getRecommendFamily().getTodayActiveNum() + "人活跃");


        recommendFamilyPopup.setBackgroundRes(R.drawable.zentetec_family_bg_out);
        recommendFamilyPopup.setBtnText("加入家族");
        recommendFamilyPopup.setBlock(new Action<Unit>() {
            @Override
            public Unit invoke() {
                // The join button records the click and then applies to the recommended family by
                // its id, through the presenter's family view model.
                PointReporter.INSTANCE.recordSimpleResult("family_recommend_poup_click");
                BridgeHelper.INSTANCE.applyFamily(presenter.getFamilyViewModel(getActivity()), "", family.getId() + "", 0, (AppCompatActivity) requireActivity());
                return null;
            }
        });
        recommendFamilyPopup.show();
        // The show event is recorded only after show() returns.
        PointReporter.INSTANCE.recordSimpleEvent("family_recommend_poup_show");
    }

}

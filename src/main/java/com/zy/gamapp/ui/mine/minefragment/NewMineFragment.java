/*
 * Drives the user's own profile screen: a header, counters and entry rows filled from the
 * MineResponse passed to showMineInfo, a sign-in panel with a daily tab and a member tab, and taps
 * that open other screens. Data is requested through MinePresenter and comes back through the
 * MineView callbacks, with reloads started by onViewCreated, onFragmentResume, sticky EventBus
 * events and the save result of EditInfoViewModel. showSignInResult and showVipTask write shared
 * fields (the tabs list, the pending sign task, the VIP task id and its reward flag). The tab
 * listener, showSignInInfo, showSignInDialog and onClick later read those fields. Several prompts
 * are rate-limited by timestamps kept in the per-user SPUtils store, keyed by the current user id.
 */
package com.zy.gamapp.ui.mine.minefragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.config.YouMengtEventProvider;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;
import com.zy.gamapp.MineFragmentDataBinding;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseFragment;
import com.zy.gamapp.base.LifecycleResponseCallback;
import com.zy.gamapp.business.BusinessViewModel;
import com.zy.gamapp.business.DailyTaskEntity;
import com.zy.gamapp.dialogs.BaseProfileDialog;
import com.zy.gamapp.dialogs.FateMatchVideoEndDialog;
import com.zy.gamapp.dialogs.SignInDialog;
import com.zy.gamapp.dialogs.SignInSuccessDialog;
import com.zy.gamapp.family.FamilyPlazaActivity;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.helper.GuideHelper;
import com.zy.gamapp.model.responseBean.AnnouncementResponse;
import com.zy.gamapp.model.responseBean.DressUp;
import com.zy.gamapp.model.responseBean.MineResponse;
import com.zy.gamapp.model.responseBean.SignInResponse;
import com.zy.gamapp.model.responseBean.TaskResponse;
import com.zy.gamapp.model.responseBean.VipTaskResponse;
import com.zy.gamapp.network.H5UrlHelper;
import com.zy.gamapp.network.model.GamResponse;
import com.zy.gamapp.redpackage.ResourceManager;
import com.zy.gamapp.ui.adapter.MineSignInAdapter;
import com.zy.gamapp.ui.chat.greet.GreetEditActivity;
import com.zy.gamapp.ui.daily.DailyTaskActivity;
import com.zy.gamapp.ui.dynamic.NewMyDynamicActivity;
import com.zy.gamapp.ui.home.announcement.AnnouncementDialog;
import com.zy.gamapp.ui.home.editprofile.NewEditProfileActivity;
import com.zy.gamapp.ui.home.guard.GuardListActivity;
import com.zy.gamapp.ui.mine.certification.CertificationActivity;
import com.zy.gamapp.ui.mine.drill.DrillActivity;
import com.zy.gamapp.ui.mine.editInfo.EditInfoViewModel;
import com.zy.gamapp.ui.mine.giftwall.GiftWallActivity;
import com.zy.gamapp.ui.mine.income.IncomeManActivity;
import com.zy.gamapp.ui.mine.income.IncomeWomenActivity;
import com.zy.gamapp.ui.mine.invite.BindInviteCodeApplyActivity;
import com.zy.gamapp.ui.mine.invite.InviteCodeActivity;
import com.zy.gamapp.ui.mine.myLike.MyLikeActivity;
import com.zy.gamapp.ui.mine.recharge.RechargeActivity;
import com.zy.gamapp.ui.mine.setting.SettingActivity;
import com.zy.gamapp.ui.mine.vip.BuyVipActivity;
import com.zy.gamapp.ui.mine.web.WebActivity;
import com.zy.gamapp.ui.mine.wholikeme.WhoLikeMeActivity;
import com.zy.gamapp.ui.mine.wholookme.VisitorsActivity;
import com.zy.gamapp.ui.noble.NobleActivity;
import com.zy.gamapp.utils.CommonUtils2;
import com.zy.gamapp.utils.DateUtils2;
import com.zy.gamapp.utils.GlideKtxUtils;
import com.zy.gamapp.utils.ImageCompressor;
import com.zy.gamapp.utils.PointReporter;
import com.zy.gamlib.base.popmanager.PopManager;
import com.zy.gamlib.base.view.DeleteDialog;

import app.analytics.ChannelChecker;
import app.pay3.PayInfo;
import app.tab.TabItem;
import app.tab.TabSelectListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.internal.CustomAdapt;
import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Sizes itself through AutoSize's CustomAdapt against a 375dp design width, and receives presenter
 * results through the MineView methods below.
 */
public class NewMineFragment extends BaseFragment<MineFragmentDataBinding,MinePresenter> implements MineView, CustomAdapt {

    /**
     * Count of daily tasks with status 5 found by showSignInResult; showSignInInfo then adds one
     * locally, capped at 7, without waiting for a reload.
     */
    public int signedDays;
    public BusinessViewModel businessViewModel;
    /**
     * Stays null until loadDailyTasks gets a successful response, so any daily-task page opened
     * before then receives null.
     */
    public DailyTaskEntity dailyTaskEntity;
    public EditInfoViewModel editInfoViewModel;
    /**
     * Set only while the upload-avatar prompt exists; its lifecycle observer and uploadHeadImage
     * both clear it, so later code can trust a non-null value to be a live dialog.
     */
    public UploadHeadDialogFragment uploadHeadDialog;
    /**
     * Only meaningful inside a single showMineInfo call, which sets it while scanning decorations
     * and resets it to false before returning.
     */
    public boolean hasAvatarDecor;
    public  MineSignInAdapter signInAdapter;
    /**
     * Raised after showVipTask asks for mine info and lowered by showSignInResult and onError.
     */
    public boolean signInLoading;
    /**
     * True when the last showSignInResult saw a task with status 4; it switches the sign button
     * between the signed-days label and the go-sign label.
     */
    public boolean hasPendingSign;
    /**
     * Ordered tab data for the sign-in strip; the two TabItem instances are matched by identity,
     * so only the exact objects built in initView can be found and removed here.
     */
    public ArrayList<TabItem> tabs = new ArrayList<>();
    public TabItem memberSignTab;
    public TabItem dailySignTab;
    /**
     * Details of the status-4 task from the last showSignInResult; the sequence is what gets
     * signed and the icon, name and note fill the success dialog afterwards.
     */
    public String signTaskSeq,signTaskIcon,signTaskName,signTaskNote;
    public boolean vipRewarded;
    /**
     * Set by showVipTask; the id is what a vip_sign_btn tap claims and the image URL becomes the
     * icon in the claim dialog.
     */
    public String vipTaskId,vipRewardImgUrl;
    public boolean memberSignFlag;
    public SignInDialog signInDialog;
    /**
     * Bound to the main looper so delayed reloads posted from event handlers run on the UI thread;
     * onDestroy drops every pending callback.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Creates and attaches the presenter only on the first bind, so a repeated bind reuses the
     * same presenter and any requests it already has in flight.
     */
    @Override
    public void bindPresenter() {
        if (isPresenterEmpty()) {
            presenter = new MinePresenter();
            presenter.onAttach(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    public final void __bindViews(View rootView) {

    }

    public final void __bindClicks(View rootView) {

    }

    public void butterknife(View rootView) {

    }

    /**
     * Design width in dp that AutoSize scales this screen against, together with isBaseOnWidth
     * returning true; keep it matched with the 375 passed in onCreateView.
     */
    @Override
    public float getSizeInDp() {
        return 375.0F;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }


    /**
     * Called from onViewCreated before the first data load, so visibilities set here are only the
     * initial state until showMineInfo and the sign-in callbacks arrive.
     */
    public final void initView() {
        checkHeadUploadPrompt();

         //设置女神模式权限
        boolean isGoddessUser = !UserInfo.getInstance().isMan() && !SPUtils.getInstance(UserInfo.getInstance().getUserId())
                .getBoolean("sp_is_invalid_mode");
        if (isGoddessUser) {
            dataBinding.itemGoddess.setVisibility(View.VISIBLE);
        } else {
            dataBinding.itemGoddess.setVisibility(View.GONE);
        }

        // Both tabs are built here but not added; showSignInResult and showVipTask append them, so
        // the strip stays empty until one of those callbacks runs with data.
        dailySignTab=new TabItem() {
            @Override
            public String getTabTitle() {
                return "钻石签到";
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        };


        memberSignTab=new TabItem() {
            @Override
            public String getTabTitle() {
                return "会员签到";
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        };

        // 检查资料是否齐全
        if (!CommonUtils2.isFullyVerified()) {
            dataBinding.itemAuthenticate.setVisibility(View.VISIBLE);
        }else {
            dataBinding.itemAuthenticate.setVisibility(View.GONE);
        }


        ResourceManager.getInstance().init();
    }

    /**
     * Reached from showMineInfo when the response asks for the real-person popup; its confirm
     * button opens CertificationActivity.
     */
    public void showRealHumanAuthDialog() {
        BaseProfileDialog dialog = new BaseProfileDialog(getContext());
        dialog.setIcon(R.mipmap.zentetec_ic_mine_certification);
        dialog.setContent("真人认证\n回复率更高");
        dialog.setSize(0, 1.5f);
        dialog.setConfirmText("去认证");
        dialog.setContentPadding(0, 21, 0, 18);
        dialog.setConfirmClick(this::openCertificationPage);
        new XPopup.Builder(getContext())
                .mMlM1(0xFF000000)
                .asCustom(dialog).show();
    }

    /**
     * Builds a reward dialog for a finished fate-match video, handing taskId over in the dialog's
     * request map; no result from it comes back into this fragment.
     */
    public void showFateMatchEndDialog(String awardName, String needMinute, String taskId) {
        FateMatchVideoEndDialog dialog = new FateMatchVideoEndDialog(getContext());
        dialog.setRedContent(awardName);
        dialog.setRedDiamond(needMinute);
        dialog.setRequestCode(52);
        dialog.setInterfaceType(1);

        dialog.setRequestKey("userTaskObtainRewardVo");
        ArrayMap<String, Object> maps = new ArrayMap<>();
        maps.put("taskId",taskId);
        dialog.setArrayMap(maps);
        new XPopup.Builder(getContext())
                .mMlM1(0xFF000000)
                .mmMllM(false)
                .m1mlM1(false)
                .asCustom(dialog)
                .show();
    }

    /**
     * Returns early while an earlier dialog is still showing, so repeated triggers don't stack
     * several sign-in dialogs.
     */
    public void showSignInDialog(List<SignInResponse.DaySignTasksBean> list) {
        if (signInDialog != null && signInDialog.isShow()) {
            return;
        }
        signInDialog = new SignInDialog(getContext());
        signInDialog.setTasks(list, new SignInDialog.OnSignInListener() {
            @Override
            public void onStateChanged(boolean checked) {
            }

            // Ignores the task passed in and signs the sequence captured by the last
            // showSignInResult, so the dialog depends on that callback having run first.
            @Override
            public void onSignIn(SignInResponse.DaySignTasksBean task, boolean checked) {
                presenter.signIn(getActivity(), signTaskSeq);
            }
        });
        new XPopup.Builder(getContext())
                .mMlM1(0xFF000000)
                .asCustom(signInDialog).show();
    }

    private void openCertificationPage() {
        startActivity(CertificationActivity.newIntent(getContext()));
    }

    /**
     * Prompts at most once per 24 hours, measured from the per-user sp_upload_head_time stamp.
     * Both branches share that stamp, so showing either prompt holds back both until it expires.
     */
    public final void checkHeadUploadPrompt() {
        // 男用户 或 已认证女用户
        if (CommonUtils2.isVerifiedOrMale()) {
            // For male or verified users the avatar prompt is needed only while the avatar is
            // still the default one; a custom avatar ends the method before the stamp is touched.
            if (!CommonUtils2.isDefaultAvatar()) {
                return;
            }

            long lastShowTime = SPUtils.getInstance(UserInfo.getInstance().getUserId())
                    .getLong("sp_upload_head_time", 0);

            if (!DateTimeUtil.isOver24Hours(lastShowTime)) {
                return;
            }

            // The stamp is written before the dialog is shown, so a prompt closed at once still
            // counts as shown for the next 24 hours.
            SPUtils.getInstance(UserInfo.getInstance().getUserId())
                    .put("sp_upload_head_time", System.currentTimeMillis());

            uploadHeadDialog = UploadHeadDialogFragment.Companion.newInstance();
            // Clears the field when the dialog is destroyed by any route, so uploadHeadImage and
            // onDestroy never dismiss a dialog that is already gone.
            uploadHeadDialog.getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    uploadHeadDialog = null;
                }
            });
            uploadHeadDialog.show(getChildFragmentManager(), "UploadHeadDialogFragment");
        } else {
            long lastShowTime = SPUtils.getInstance(UserInfo.getInstance().getUserId())
                    .getLong("sp_upload_head_time", 0);

            if (!DateTimeUtil.isOver24Hours(lastShowTime)) {
                return;
            }

            SPUtils.getInstance(UserInfo.getInstance().getUserId())
                    .put("sp_upload_head_time", System.currentTimeMillis());

            DialogHelper.getInstance().showGeneralCertificationDialog(getContext());
        }
    }

    /**
     * Fills the whole profile header and every server-controlled entry from a single response; it
     * runs on each refresh, so each visibility is set in both directions rather than only shown.
     */
    @Override
    public void showMineInfo(MineResponse mineResponse) {
        hasAvatarDecor = false;
        if (mineResponse.getUserBaseInfo().getDecorateList() != null
                && mineResponse.getUserBaseInfo().getDecorateList().size() > 0) {
            // Only the first decoration with type 2 is used; for it the avatar is loaded and the
            // decoration animation from presenter.getDecorPath is played, then the scan stops.
            for (DressUp dressUp : mineResponse.getUserBaseInfo().getDecorateList()) {
                if (dressUp.getType() == 2) {
                        hasAvatarDecor = true;
                        dataBinding.headImg.stop();
                        dataBinding.headImg.loadAvatar(mineResponse.getUserBaseInfo().getHeadImgUrl());
                        dataBinding.headImg.playNoTag(presenter.getDecorPath(dressUp));
                        break;
                }
            }
        }
        // An empty head URL leaves the cached avatar in UserInfo as it was instead of clearing it.
        if (!TextUtils.isEmpty(mineResponse.getUserBaseInfo().getHeadImgUrl()))
            UserInfo.getInstance().setAvatar(mineResponse.getUserBaseInfo().getHeadImgUrl());


        // Stored here so the invitation row tap in onClick opens the URL from the latest response.
        CommonUtils2.setInviteUrl(mineResponse.getInviteUrl());

        // Without an avatar decoration the plain avatar gets a white 2dp stroke instead of the
        // animated frame; the dp value is converted to pixels for the current context.
        if (!hasAvatarDecor) {
            dataBinding.headImg.stop();
            dataBinding.headImg.loadAvatar(mineResponse.getUserBaseInfo().getHeadImgUrl());
            dataBinding.headImg.setStroke(ColorStateList.valueOf(0xFFFFFFFF), AutoSizeUtils.dp2px(getContext(), 2f));
        }
        hasAvatarDecor = false;

        if (mineResponse.isRealHumanAuthPopup()){
            showRealHumanAuthDialog();
        }

        /**
        是否完成首充 -true完成
         */
        if(!mineResponse.isFinishedFirstRecharge()){
            dataBinding.firstCharge.setVisibility(View.VISIBLE);
        }else {
            dataBinding.firstCharge.setVisibility(View.GONE);
        }


        /*
         *  绑定邀请码显示开关 false-隐藏
         */
        if (mineResponse.isShowBindInviteCode()) {
            dataBinding.itemBindInviteCode.setVisibility(View.VISIBLE);
        } else {
            dataBinding.itemBindInviteCode.setVisibility(View.GONE);
        }

        /*
         *  申请绑定邀请码 true-显示
         */
        if (mineResponse.isBind()) {
            dataBinding.itemBindInviteApply.setVisibility(View.VISIBLE);
        } else {
            dataBinding.itemBindInviteApply.setVisibility(View.GONE);
        }

        // 显示控制
        if (mineResponse.getShowInvite() == 0) {
            dataBinding.itemInvitation.setVisibility(View.GONE);
        } else {
            PointReporter.INSTANCE.recordSimpleEvent("home_daily_task_show");
            dataBinding.itemInvitation.setVisibility(View.VISIBLE);
        }

        dataBinding.friendNumber.setText("Lv." + mineResponse.getUserInfo().getCharmLevel());
        dataBinding.nicknameTv.setText(mineResponse.getUserBaseInfo().getNickName());
        UserInfo.getInstance().setName(mineResponse.getUserBaseInfo().getNickName());
        // A missing birthday is stored as an empty string rather than null.
        UserInfo.getInstance().setAge(TextUtils.isEmpty(mineResponse.getUserBaseInfo().getBirthday()) ? ""
                : mineResponse.getUserBaseInfo().getBirthday());


        /**
         * 昵称的状态
         */
        if(mineResponse.getUserBaseInfo().getNickNameStatus()==1){
            dataBinding.ivNickState.setVisibility(View.VISIBLE);
        }else {
            dataBinding.ivNickState.setVisibility(View.GONE);

        }
        // With a pending beginner task the edit-profile button reads as a red-packet prompt; both
        // labels open the same edit page in onClick.
        if (mineResponse.isExistBeginnerTask()) {
            dataBinding.editPersonalInformation.setText("领红包");
        } else {
            dataBinding.editPersonalInformation.setText("编辑资料");
        }
        dataBinding.userId.setText(String.format("ID:%d", mineResponse.getUserBaseInfo().getUserId()));
        dataBinding.myLikedNumber.setText(String.valueOf(mineResponse.getILikeCount()));
        dataBinding.whoLikeMeNumber.setText(String.valueOf(mineResponse.getLikeMeCount()));
        dataBinding.whoLookedMeNumber.setText(String.valueOf(mineResponse.getViewMeCount()));

        if (mineResponse.isHaveTaskRewardToObtain()) {
            dataBinding.newTaskTip.setVisibility(View.VISIBLE);
        } else {
            dataBinding.newTaskTip.setVisibility(View.GONE);
        }
        // showBindPhoneDialog has its own one-week limit, so this can run on every refresh without
        // showing the dialog each time.
        if(mineResponse.getPoupBindPhone()){
            showBindPhoneDialog();
        }

        if (mineResponse.getNobleShow() == 1) {
            dataBinding.llPrivilegeEntrance.setVisibility(View.VISIBLE);
        } else {
            dataBinding.llPrivilegeEntrance.setVisibility(View.GONE);
        }

        /*
         *  特权入口数显示控制
         */
        if (mineResponse.getCrystalShow() == 1) {
            dataBinding.llDrillEntrance.setVisibility(View.VISIBLE);

            // 状态控制 即将失效
            if (mineResponse.getCrystalTipState() == 1) {
                dataBinding.ivDrillLabel.setText("即将失效");
                dataBinding.ivDrillLabel.setVisibility(View.VISIBLE);
            } else if (mineResponse.getCrystalTipState() == 2) {
                // 状态控制 领礼包
                dataBinding.ivDrillLabel.setText("领礼包");
                dataBinding.ivDrillLabel.setVisibility(View.VISIBLE);
            } else {
                //关闭显示
                dataBinding.ivDrillLabel.setVisibility(View.GONE);
            }

        } else {
            dataBinding.llDrillEntrance.setVisibility(View.GONE);
        }

    }

    @Override
    public void showTaskList(TaskResponse taskResponse) {

    }

    /**
     * Selected tab text is 15 with bold type and the others are 13 with normal type; e.g. with two
     * tabs and checkedPos 1, title 0 is 13 normal and title 1 is 15 bold.
     */
    public final void updateTabStyle(int checkedPos) {
        for (int i = 0; i < tabs.size(); i++) {
            // 根据索引获取对应的 Tab TextView
            TextView tabView = dataBinding.tabLayout.getTitleView(i);
            if (checkedPos == i) {
                tabView.setTextSize(15);
                tabView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tabView.setTextSize(13);
                tabView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    @Override
    public void showSignInResult(SignInResponse result) {
        // Only a non-empty task list rebuilds the daily panel; a null or empty result leaves the
        // existing tab list and adapter in place but still re-renders the tab strip below.
        if (result!=null&&result.getDaySignTasks()!=null&&!result.getDaySignTasks().isEmpty()) {
            List<SignInResponse.DaySignTasksBean> list=result.getDaySignTasks();
             signedDays = 0;
            hasPendingSign = false;
            // Each pass counts status 5 as signed and remembers the status-4 task; if several
            // tasks have status 4, the last one in the list wins. E.g. statuses 5, 5, 4, 3 give
            // signedDays 2 and hasPendingSign true.
            for (SignInResponse.DaySignTasksBean daySignTasksBean : list) {
                if (daySignTasksBean.getStatus() == 4) { // 可签到
                    hasPendingSign = true;
                    signTaskSeq = daySignTasksBean.getSeq();
                    signTaskIcon = daySignTasksBean.getTaskIcon();
                    signTaskName = daySignTasksBean.getTaskName();
                    signTaskNote=daySignTasksBean.getUserNote();
                }

                if (daySignTasksBean.getStatus() == 5) {
                    signedDays++;
                }
            }

            // With no status-4 task the button is marked selected and shows the signed count, e.g.
            // three status-5 tasks give "已签3天"; otherwise it shows the go-sign label.
            if (!hasPendingSign) {
                dataBinding.signBtn.setSelected(true);
                dataBinding.signBtn.setText(String.format("已签%s天", signedDays));
            } else {
                dataBinding.signBtn.setSelected(false);
                dataBinding.signBtn.setText("去签到");
            }
            // Removing before adding moves the daily tab to the end instead of listing it twice.
            // E.g. [daily, member] becomes [member, daily] when this runs again after showVipTask.
            tabs.remove(dailySignTab);
            tabs.add(dailySignTab);
            // A new adapter is built on each call and fed the signed count and pending flag; the
            // 7-column grid lays the daily tasks out as a week.
            signInAdapter = new MineSignInAdapter();
            signInAdapter.setSignedDays(signedDays);
            signInAdapter.setHasPendingSign(hasPendingSign);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7);
            dataBinding.signRcv.setLayoutManager(gridLayoutManager);
            dataBinding.signRcv.setAdapter(signInAdapter);
            signInAdapter.setList(result.getDaySignTasks());
            signInAdapter.setOnItemClickListener(this::onSignItemClick);
        }
        signInLoading = false;

        // The tab strip is rebuilt only here, so a member tab appended by showVipTask appears once
        // this method next runs.
        if (tabs.isEmpty()) {
            dataBinding.signLayout.setVisibility(View.GONE);
        } else {
            dataBinding.signLayout.setVisibility(View.VISIBLE);

            dataBinding.tabLayout.setFirstDraw(true);
            dataBinding.tabLayout.setTabData(tabs);
            dataBinding.tabLayout.setOnTabSelectListener(new TabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    updateTabStyle(position);
                    // The member tab gets the member-style panel here, wherever it sits, which
                    // agrees with the title check below.
                    if (tabs.get(position) == memberSignTab) {
                        dataBinding.signBtn.setVisibility(View.INVISIBLE);
                        dataBinding.signRcv.setVisibility(View.GONE);
                        dataBinding.clNewUserSign.setVisibility(View.VISIBLE);
                    } else {
                        dataBinding.signBtn.setVisibility(View.VISIBLE);
                        dataBinding.signRcv.setVisibility(View.VISIBLE);
                        dataBinding.clNewUserSign.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            // The first tab is styled and its panel chosen directly, because setting tab data
            // doesn't go through onTabSelect for the initial position.
            updateTabStyle(0);
            if (tabs.get(0).getTabTitle().equals("会员签到")){
                dataBinding.signBtn.setVisibility(View.INVISIBLE);
                dataBinding.signRcv.setVisibility(View.GONE);
                dataBinding.clNewUserSign.setVisibility(View.VISIBLE);
            }else {
                dataBinding.signBtn.setVisibility(View.VISIBLE);
                dataBinding.signRcv.setVisibility(View.VISIBLE);
                dataBinding.clNewUserSign.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showVipTask(VipTaskResponse vipTaskResponse) {
        if (vipTaskResponse != null) {
            tabs.remove(memberSignTab);
            tabs.add(memberSignTab);
            // Read by the vip_sign_btn case in onClick; onVipRewardClaimed sets it to true once
            // the claim succeeds.
            vipRewarded = vipTaskResponse.isReward();
            vipTaskId = vipTaskResponse.getTaskId();
            vipRewardImgUrl = vipTaskResponse.getRewardImgUrl();

            GlideKtxUtils.loadImage(this,vipTaskResponse.getRewardImgUrl(),dataBinding.vipSignIcon);
            dataBinding.vipRewardNumTv.setText(vipTaskResponse.getCanRewardDesc());
            dataBinding.vipRewardDesTv.setText(vipTaskResponse.getRewardDesc());

            // The selected state on the button marks an already claimed reward.
            dataBinding.vipSignBtn.setSelected(vipTaskResponse.isReward());

            // The tip icon only marks that tip text exists; the text itself isn't shown here.
            if (TextUtils.isEmpty(vipTaskResponse.getRewardTips())) {
                dataBinding.vipSignTipIv.setVisibility(View.GONE);
            } else {
                dataBinding.vipSignTipIv.setVisibility(View.VISIBLE);
            }
        }
        presenter.loadMineInfo(this);
        signInLoading = true;
    }

    @Override
    public void showSignInInfo(SignInResponse signInResponse) {
        SignInSuccessDialog signInSuccessDialog = new SignInSuccessDialog(getContext());
        // Male users see an extra note about member perks while memberSignFlag is false.
        if (!memberSignFlag && UserInfo.getInstance().isMan()){
            signInSuccessDialog.setExtText("会员每天可获得免费视频机会");
        }
        signInSuccessDialog.setTaskIcon(signTaskIcon)
                .setRewardName(signTaskNote)
                .setSignDayText(signTaskName)
                .setRewards(signInResponse.getRewardList())
                .setCallback(new SignInSuccessDialog.SignInSuccessCallback() {
                    @Override
                    public void onTaskClick() {
                        if (!CommonUtils2.checkCanEnter(getContext())) {
                            return;
                        }
                        DailyTaskActivity.start(getContext(),dailyTaskEntity);
                    }

                    @Override
                    public void onVipClick() {
                        // 会员订阅页
                        startActivity(BuyVipActivity.newIntent(getContext()));
                    }

                });
        new XPopup.Builder(getContext())
                .mMlM1(0xFF000000)
                .asCustom(signInSuccessDialog).show();
        // Local estimate until the next sign-info load: 6 becomes 7, and 7 or more stays at 7.
        if (signedDays >= 7) {
            signedDays = 7;
        } else {
            signedDays++;
        }
        dataBinding.signBtn.setSelected(true);
        dataBinding.signBtn.setText(String.format("已签%s天", signedDays));
        presenter.loadMineInfo(this);
    }

    @Override
    public void showError(int code, String message) {
    }

    /**
     * The lint suppression allows the switch on resource ids; each case here matches an id
     * registered through setUpClickEvent in onViewCreated.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.task_ll:
                PointReporter.INSTANCE.recordSimpleResult("me_task_click");
                DailyTaskActivity.start(getActivity());
                break;
            case R.id.ivIncome://收益
                PointReporter.INSTANCE.recordSimpleResult("me_reward_click");
                // Income, the goddess privilege and greeting setup stop here when the entry check
                // fails; for those rows the click event is recorded before the check, so refused
                // taps are counted too.
                if (!CommonUtils2.checkCanEnter(getContext())) {
                    return;
                }
                // Male and female users get different income pages.
                if (UserInfo.getInstance().isMan()) {
                    startActivity(IncomeManActivity.newIntent(getContext()));
                } else {
                    startActivity(IncomeWomenActivity.newIntent(getContext()));
                }
                break;
            case R.id.ivRecharge://充值
                startActivity(RechargeActivity.getStartIntent(getContext()));
                PointReporter.INSTANCE.recordSimpleResult("me_recharge_click");
                break;
            case R.id.itemMyActivity://我的动态
                startActivity(NewMyDynamicActivity.newIntent(getContext()));
                PointReporter.INSTANCE.recordSimpleResult("me_mymoment_click");
                break;
            case R.id.itemAuthenticate://去认证
                startActivity(CertificationActivity.newIntent(getContext()));
                PointReporter.INSTANCE.recordSimpleResult("me_auth_click");
                break;
            case R.id.itemInvitation://去邀请
                PointReporter.INSTANCE.recordSimpleResult("me_invite_click");
                // Uses the invite URL stored by the latest showMineInfo, with the channel appended
                // by H5UrlHelper.
                WebActivity.openUrl(getContext(), H5UrlHelper.buildUrlWithChannel(CommonUtils2.getInviteUrl()), "邀请");
                break;
            case R.id.itemGiftWall:
                // 礼物墙
                GiftWallActivity.Companion.open(requireActivity(), UserInfo.getInstance().getUserId());
                break;
            case R.id.sign_btn:
                DailyTaskActivity.start(requireActivity(),dailyTaskEntity);
                PointReporter.INSTANCE.recordSimpleResult("me_checkin_click");
                break;
            case R.id.itemHelper: //帮助与反馈
                WebActivity.openUrl(getContext(), H5UrlHelper.buildUrlWithChannel(H5UrlHelper.feedback), "帮助与反馈");
                PointReporter.INSTANCE.recordSimpleResult("me_qahelp_click");
                break;
            case R.id.itemSetting:
                startActivity(SettingActivity.newIntent(getContext()));
                PointReporter.INSTANCE.recordSimpleResult("me_setting_click");
                break;
            // Three views share one destination: the edit button, the red-packet image and the
            // avatar all open the edit-profile page with the PreviewActivity source tag.
            case R.id.edit_personal_information:
            case R.id.hongbao_img:
            case R.id.head_img:
                PointReporter.INSTANCE.recordSimpleResult("msg_top_profile_click");
                startActivity(NewEditProfileActivity.createSourceIntent(getContext(),"PreviewActivity"));
                break;
            case R.id.i_like_layout:
                startActivity(MyLikeActivity.newIntent(getContext()));
                break;
            case R.id.who_like_me_layout://谁喜欢了我
                startActivity(WhoLikeMeActivity.newIntent(getContext()));
                break;
            case R.id.friend_layout: {
                /*
                魅力等级
                 */
                WebActivity.openUrl(getContext(), H5UrlHelper.buildUrlWithChannel(H5UrlHelper.levelCharmDetails), "");
                break;
            }
            case R.id.who_looked_me_layout://谁看过我
                startActivity(VisitorsActivity.newIntent(getContext()));
                break;
            case R.id.iv_copy:
                // Copies the id from the cached UserInfo rather than the text shown in the view.
                ClipboardUtils.copyText(UserInfo.getInstance().getUserId());
                ToastUtil.toastShortMessage("复制成功");
                break;
            case R.id.itemRecorder:
                PointReporter.INSTANCE.recordSimpleResult("me_sayhisetting_click");
                // 招呼语设置
                if (!CommonUtils2.ensureCertified(getContext())) {
                    return;
                }
                startActivity(GreetEditActivity.newIntent(getContext()));
                break;
            case R.id.itemGuard:
                GuardListActivity.start(getContext());
                PointReporter.INSTANCE.recordSimpleResult("me_guard_click");
                break;
            case R.id.itemDressUp:
                PointReporter.INSTANCE.recordSimpleResult("me_decorate_click");
                WebActivity.openUrl(getContext(), H5UrlHelper.buildUrlWithChannel(H5UrlHelper.dressShop), "装扮商城");
                break;
            case R.id.ivVip:
                startActivity(BuyVipActivity.newIntent(getContext()));
                PointReporter.INSTANCE.recordSimpleResult("me_vip_click");

                break;
            case R.id.ivLevel:
                /**
                财富等级
                 */
                WebActivity.openUrl(getContext(), H5UrlHelper.buildUrlWithChannel(H5UrlHelper.levelRichDetails), "");
                break;
            case R.id.itemGoddess:
                PointReporter.INSTANCE.recordSimpleResult("me_activepri_click");
                    if (!CommonUtils2.checkCanEnter(getContext())) {
                        return;
                    }
                WebActivity.openUrl(getContext(), H5UrlHelper.buildUrlWithChannel(H5UrlHelper.settingGoddessPrivilege), "活跃特权");
                break;
            case R.id.itemBindInviteCode:
                InviteCodeActivity.start(getContext());

                break;
            case R.id.itemBindInviteApply:
                BindInviteCodeApplyActivity.start(getContext());

                break;
            case R.id.vip_sign_btn:
                // The reward is claimed only while vipRewarded is false. That flag comes from
                // showVipTask and is set true by onVipRewardClaimed.
                if (vipRewarded) {
                    ToastUtil.toastShortMessage("已签到");
                } else {
                    presenter.claimVipReward(vipTaskId);

                }
                break;
            case R.id.familyItem://家族广场
                openFamilyPlaza();
                break;
            case R.id.ll_privilege_entrance: //贵族
                PointReporter.INSTANCE.recordSimpleResult("me_noble_click");
                startActivity(new Intent(requireActivity(), NobleActivity.class));
                break;
            case R.id.ll_drill_entrance: //水晶钻柱
                PointReporter.INSTANCE.recordSimpleResult("me_crystalpri_click");
                DrillActivity.Companion.start(getContext());
                break;
        }
    }

    /**
     * Records the family-square click and opens FamilyPlazaActivity; the familyItem row reaches it
     * through onClick.
     */
    public final void openFamilyPlaza() {
        PointReporter.INSTANCE.recordSimpleResult("my_family_square_click");
        startActivity(new Intent(requireActivity(), FamilyPlazaActivity.class));
    }


    /**
     * Every sign-in cell leads to the same daily task page, whatever its position.
     */
    private void onSignItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        DailyTaskActivity.start(requireActivity(),dailyTaskEntity);
        PointReporter.INSTANCE.recordSimpleResult("me_checkin_click");
            }



    @Override
    public void onVipRewardClaimed() {
        vipRewarded = true;
        SignInSuccessDialog signInSuccessDialog= new SignInSuccessDialog(getContext());

        // The dialog reuses the reward image captured by showVipTask as its task icon.
        signInSuccessDialog.setTaskIcon(vipRewardImgUrl)
                .setSignDayIndex(8)
                .setTaskBtnText("确定")
                .setCongratulationsText("恭喜获得以下奖励");
        new XPopup.Builder(getContext())
                .mMlM1(0xFF000000)
                .asCustom(signInSuccessDialog).show();
        // Reloads sign-in info afterwards so the panels reflect the claimed reward.
        presenter.loadSignInfo(this);
    }

    @Override
    public void showMessage(String message) {
        hideLoading();
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // editInfoViewModel is created in onViewCreated, so a message that arrives before then is
        // dropped without saving.
        if (editInfoViewModel==null){
            return;
        }
        ArrayMap<String,Object> map=new ArrayMap<>();
        map.put("headImgUrl",message);


        // The save result is observed in onViewCreated and leads to onEditInfoChanged, which
        // refreshes mine info.
        editInfoViewModel.saveUserInfo(map);
    }
    /**
     * 绑定手机提示
     */
    public void showBindPhoneDialog(){
        // Rate-limited to once a week through the per-user sp_seven_day_ago stamp.
        long lastShowTime = SPUtils.getInstance(UserInfo.getInstance().getUserId())
                .getLong("sp_seven_day_ago");

        if (!DateUtils2.isMoreThanOneWeek(lastShowTime,System.currentTimeMillis())) {
            return;
        }
        DeleteDialog deleteDialog=new DeleteDialog(getContext());
        deleteDialog.setSureTxt("前往绑定");
        deleteDialog.setCancelTxt("取消");
        deleteDialog.setTitle("温馨提示");
        deleteDialog.setContent("绑定手机号能更好地保护您的账号，防止您的账号丢失。是否绑定？");

        deleteDialog.setCallBack(new DeleteDialog.SureCallBack() {
            @Override
            public void onSure() {

                openCertificationViaContext();
            }


        });
        new XPopup.Builder(getContext())
                .mMlM1(0xFF000000)
                .asCustom(deleteDialog)
                .show();
        // The stamp is written after the dialog is shown, so cancelling it also starts the
        // one-week wait.
        SPUtils.getInstance(UserInfo.getInstance().getUserId())
                .put("sp_seven_day_ago",System.currentTimeMillis());
    }


    private void openCertificationViaContext() {
        getContext().startActivity(CertificationActivity.newIntent(getContext()));
    }

    /**
     * Compresses the picked image before upload, shows a loading indicator that showMessage later
     * hides, and closes the avatar prompt if it is still open.
     */
    public void uploadHeadImage(Uri uri) {

        // 压缩
        File source = UriUtils.uri2File(uri);
        File compressFile = ImageCompressor.compressForDisplay(requireActivity(), source);

        showLoading("头像上传中");
        presenter.uploadAvatar(compressFile);

        if (uploadHeadDialog != null) {
            uploadHeadDialog.dismiss();
            uploadHeadDialog = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PointReporter.INSTANCE.recordSimpleEvent("mepage");
        if (getActivity() != null){
            AutoSize.autoConvertDensity(this.getActivity(),375,true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uploadHeadDialog != null) {
            uploadHeadDialog.dismissAllowingStateLoss();
            uploadHeadDialog = null;
        }
        // Unregistering here pairs with the registration in onViewCreated; removing handler
        // callbacks stops a pending delayed reload from calling the presenter after destruction.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        signInLoading = false;
    }
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        presenter.loadSignInfo(this);
        if (dataBinding.familyItem.getVisibility() == View.VISIBLE) {
            PointReporter.INSTANCE.recordSimpleEvent("my_family_square_show");
        }
    }

    /**
     * Sticky, so the latest event of this type already posted is delivered as soon as
     * onViewCreated registers this fragment.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getType() == 12) {
            presenter.refreshMine(this);
        }else if (event.getType() == 40 && event.getStringValue().equals("NewMineFragment")){//签到会员
            presenter.loadVipTask(this);
        }else if (event.getType() == 1) {
            // Any type-1 event marks the user as having paid before the payload is read; only
            // buyVip or buyNoble hints trigger a refresh of both mine info and sign-in info.
            String pairStr = event.getStringValue();
            SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_is_pay",true);
            if (TextUtils.isEmpty(pairStr)) {
                return;
            }
            PayInfo.Pair2 pair = GsonUtils.fromJson(pairStr, PayInfo.Pair2.class);
            if (pair.getHint().equals("buyVip") || pair.getHint().equals("buyNoble")) {
                presenter.refreshMine(this);
                presenter.loadSignInfo(this);
            }
        }else if (event.getType() == 130) {
            // Waits 800 ms before refreshing; onDestroy cancels the wait if the fragment goes
            // first.
            handler.postDelayed(this::reloadMineInfo, 800);
        }
    }

    /**
     * Queues the announcement dialog on the HomeActivity pop manager when at least one system
     * notice lists popup position 4.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAnnouncementStickyEvent(AnnouncementResponse announcementResponse) {
        List<AnnouncementResponse.Announcement> systemNotices = announcementResponse.getSystemNotices();


        List<AnnouncementResponse.Announcement> matchedAnnouncements = new ArrayList<>();
        for (int i = 0; i < systemNotices.size(); i++) {

            AnnouncementResponse.Announcement a = systemNotices.get(i);
            String popupPositions = a.getPopupPositions();

            // 处理首尾逗号
            if (popupPositions.startsWith(",")) {
                popupPositions = popupPositions.substring(1, popupPositions.length());
            }
            if (popupPositions.endsWith(",")) {
                popupPositions = popupPositions.substring(0, popupPositions.length() - 1);
            }

            // 空值检查
            if (TextUtils.isEmpty(popupPositions)) {
                continue;
            }

            // Matching is by whole entries, so "14" or "40" don't count as position 4.
            List<String> posList = Arrays.asList(popupPositions.split(","));

            if (posList != null && posList.contains("4")) {
                matchedAnnouncements.add(a);
            }
        }
        if (!matchedAnnouncements.isEmpty()){
            AnnouncementDialog announcementDialog=new AnnouncementDialog(requireContext());
            // The dialog receives the full notice list together with page position 4, and observes
            // this fragment's lifecycle.
            announcementDialog.setList(systemNotices);
            announcementDialog.observeLifecycle(this);
            announcementDialog.setPagePosition("4");
            PopManager.Companion.getInstance().addPop(("HomeActivity"),announcementDialog);

        }

    }

    /**
     * Posted from the type-130 event so the refresh runs after the delay on the main-looper
     * handler.
     */
    private void reloadMineInfo() {
        presenter.refreshMine(this);
    }

    /**
     * Uses the app-wide store rather than the per-user one, so the guide appears at most once per
     * install, and never for male users.
     */
    public final void showFeesBeginnerGuide() {
        boolean isShow = SPUtils.getInstance().getBoolean("sp_is_show_fees_beginner_guide");
        if (isShow || UserInfo.getInstance().isMan()) {
            return;
        }
        GuideHelper.getInstance().showCenterGuide(getActivity(), R.mipmap.zentetec_ic_beginner_guide5,
                "fees");
        SPUtils.getInstance().put("sp_is_show_fees_beginner_guide", true);
    }

    /**
     * Runs when the edit-info save reports a result; the content is not used, only the refresh
     * matters.
     */
    private void onEditInfoChanged(String content) {
        presenter.refreshMine(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order here matters: the view model must exist before showMessage can save an avatar,
        // and initView sets the first visibilities before refreshMine fills them.
        ImmersionBar.setStatusBarView(this, dataBinding.topView);
        editInfoViewModel = new ViewModelProvider(this).get(EditInfoViewModel.class);
        editInfoViewModel.getSaveResult().observe(getViewLifecycleOwner(), this::onEditInfoChanged);
        initView();
        presenter.refreshMine(this);
        // The guard avoids registering twice when the view is recreated while the same fragment
        // instance is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The greeting-setup entry only becomes visible here, for non-male users with the app-wide
        // sp_show_greet_fun flag.
        if (!UserInfo.getInstance().isMan() && SPUtils.getInstance().getBoolean("sp_show_greet_fun")) {
            dataBinding.itemRecorder.setVisibility(View.VISIBLE);
        }
        if (!SPUtils.getInstance(UserInfo.getInstance().getUserId()).getBoolean("sp_is_first_open_mine")) {
            SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_is_first_open_mine", true);
        }

        if (!CommonUtils2.isFamilyModeEnabled()) {
            dataBinding.familyItem.setVisibility(View.GONE);
        } else {
            dataBinding.familyItem.setVisibility(View.VISIBLE);
        }

        showFeesBeginnerGuide();
        ChannelChecker.getInstance().sendEvent(getContext(), YouMengtEventProvider.MINE_TAB,
                "", "", "show");
        
        
        // Each id listed here has a matching case in onClick, so a new clickable row needs both an
        // entry here and a case there.
        setUpClickEvent(R.id.task_ll,R.id.ivIncome, R.id.ivRecharge, R.id.itemMyActivity, R.id.itemAuthenticate, R.id.itemInvitation, R.id.itemGiftWall
                , R.id.sign_btn, R.id.itemHelper, R.id.itemSetting, R.id.edit_personal_information, R.id.i_like_layout, R.id.who_like_me_layout
                , R.id.friend_layout, R.id.who_looked_me_layout, R.id.iv_copy, R.id.itemRecorder, R.id.hongbao_img, R.id.head_img, R.id.itemGuard
                , R.id.itemDressUp, R.id.ivVip, R.id.ivLevel, R.id.itemGoddess
                , R.id.itemBindInviteCode, R.id.itemBindInviteApply, R.id.vip_sign_btn, R.id.familyItem,R.id.ll_privilege_entrance,
                R.id.ll_drill_entrance);
        loadDailyTasks();

    }

    /**
     * Queries daily tasks only once per fragment instance, because the view model is created on
     * the first call and later calls see it as non-null.
     */
    public final void loadDailyTasks(){
        if (businessViewModel==null){
            businessViewModel=new ViewModelProvider(this).get(BusinessViewModel.class);
            businessViewModel.queryDailyTasks(new LifecycleResponseCallback<DailyTaskEntity>(this){
                @Override
                public void onSuccessful(@NonNull GamResponse<DailyTaskEntity> response) {
                    super.onSuccessful(response);
                    // Only a successful response replaces the entity; until then the sign button,
                    // sign cells and success dialog pass null to DailyTaskActivity.
                    dailyTaskEntity=response.getData();

                }

            });
        }
    }
}

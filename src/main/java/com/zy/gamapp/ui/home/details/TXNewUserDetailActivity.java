/*
 * Shows another user's profile and handles the actions on it: follow, greet or message, gifts,
 * couple and guard dialogs, blacklist and report, remark names, voice signature playback and
 * moving to the next profile. On create it reads the target id and an optional UserBasesBean from
 * the intent and draws that bean at once. Each onResume then asks UserDetailPresenter for the
 * detail, the next user id and the dynamic status, and the presenter answers through ProfileView
 * callbacks such as showUserInfo and showTip. Fields that showUserInfo fills (closeNum,
 * isBlackList, isLover, nickName, partyId) decide what the click handlers and menus offer. Remark
 * changes go through FriendHelper, which posts its results to mainHandler, and EventBus events
 * both trigger reloads and tell other screens about follow and remark changes.
 */
package com.zy.gamapp.ui.home.details;

import app.ui.ProfileView;
import app.ui.UserDetailPresenter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AntiCheatHelper;
import app.analytics.ChannelChecker;
import app.livechat.RechargeParameters;

import banner.OnPageChangeListener;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.UriUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.showlive.ui.common.LiveConstants;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.config.CallConfig;
import com.tencent.qcloud.tim.uikit.config.YouMengtEventProvider;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ColorTextUtils;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;
import com.yalantis.ucrop.UCrop;
import com.zy.banner.transformer.AlphaPageTransformer;
import com.zy.gamapp.App;
import com.zy.gamapp.R;
import com.zy.gamapp.TXUserDetailDataBinding;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.dialogs.BaseBottomPopup;
import com.zy.gamapp.dialogs.BaseXpopup;
import com.zy.gamapp.dialogs.CustomImageViewerPopup;
import com.zy.gamapp.dialogs.GiftAndBackpackDialog;
import com.zy.gamapp.dialogs.RemarkNameDialog;
import com.zy.gamapp.family.Router;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.helper.FriendHelper;
import com.zy.gamapp.helper.GuideHelper;
import com.zy.gamapp.helper.ImageLoader;
import com.zy.gamapp.helper.TRTCCallHelper;
import com.zy.gamapp.model.responseBean.CheckDynamicResponse;
import com.zy.gamapp.model.responseBean.GiftListBean;
import com.zy.gamapp.model.responseBean.ResourceBean;
import com.zy.gamapp.model.responseBean.UserBasesBean;
import com.zy.gamapp.model.responseBean.UserCoverVideo;
import com.zy.gamapp.model.responseBean.UserDetailResponse;
import com.zy.gamapp.service.FloatVideoWindowService;
import com.zy.gamapp.ui.adapter.UserDetailBannerIndicatorAdapter;
import com.zy.gamapp.ui.chat.chat.BackpackFragment;
import com.zy.gamapp.ui.chat.chat.ChatActivity;
import com.zy.gamapp.ui.chat.chat.GiftFragment;
import com.zy.gamapp.ui.chat.chat.VipKnapsackFragment;
import com.zy.gamapp.ui.chat.videocall.TCAudioCallActivity;
import com.zy.gamapp.ui.chat.videocall.TCVideoCallActivity;
import com.zy.gamapp.ui.details.UserDynamicActivity;
import com.zy.gamapp.ui.dynamic.PhotoInfo;
import com.zy.gamapp.ui.home.editprofile.MyPhotoAlbumActivity;
import com.zy.gamapp.ui.home.guard.GuardApplyDialog;
import com.zy.gamapp.ui.home.guard.LoveTaskDialog;
import com.zy.gamapp.ui.mine.editInfo.EditInfoViewModel;
import com.zy.gamapp.ui.mine.minefragment.UploadHeadDialogFragment;
import com.zy.gamapp.ui.mine.report.ReportActivity;
import com.zy.gamapp.utils.AppLogger;
import com.zy.gamapp.utils.CommonUtils2;
import com.zy.gamapp.utils.ImageCompressor;
import com.zy.gamapp.utils.PointReporter;
import com.zy.gamapp.utils.ThreadUtils;
import com.zy.gamapp.widgets.MyImageViewerPopupView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import live.LiveRoomRouter;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds to activity_tx_user_detail through TXUserDetailDataBinding and implements ProfileView, so
 * UserDetailPresenter can push results and state changes back into this page.
 */
public class TXNewUserDetailActivity extends BaseActivity<TXUserDetailDataBinding, UserDetailPresenter> implements ProfileView {

    /**
     * Intent extra keys shared by the start helpers, initData and onNewIntent. The call-source
     * extra is an int, and only the value 1 marks a visit that comes from a call.
     */
    public static final String TARGET_USER_ID_KEY = "targetUserId";
    public static final String USER_BASES_BEAN_KEY = "userbasesbean";
    public static final String LIST_TYPE_KEY = "listType";
    public static final String CALL_SOURCE_KEY = "call_source";

    /**
     * Voice signature data that showUserInfo fills only when the signature section is shown.
     * delayedVoiceRunnable and the play button read these values.
     */
    public long voiceDuration;
    public boolean isLover, isMuted, showAddAlbumTile;
    /**
     * beckoningNum stays -1 until a detail response arrives. voiceSignLikeFlag is 1 when the
     * signature is liked, and the click handler changes it and the count locally before the server
     * answers.
     */
    public int listType, beckoningNum = -1, voiceSignLikeCount, voiceSignLikeFlag;
    public String nickName, loversId, voiceSignUrl;

    /**
     * Recreated by every setupPhotos call and absent before the first render, so onResume, onPause
     * and onDestroy check it for null.
     */
    public DetailPhotosAdapter photosAdapter;
    public UserDetailBannerIndicatorAdapter indicatorAdapter;

    /**
     * Closeness value from the last response. Above 0 it adds the remark menu item and turns the
     * greet button into a message button; at 10 or more it lets refreshCoupleViews show the couple
     * views to a male viewer.
     */
    public double closeNum = 0;
    /**
     * Profile completeness value from the response. When the viewer is not male, a value below 40
     * brings up the complete-profile dialog instead of sending a greeting.
     */
    public double dataDegree;

    public GiftAndBackpackDialog giftDialog;
    public BaseBottomPopup bottomPopup;
    public boolean isBlackList;
    public boolean isSameGender;
    public boolean isVoicePlaying = false;

    /**
     * Party data from the response. partyId stays 0 until a response carries party info, and the
     * voice-room button routes to it.
     */
    public long partyId;
    public String roomId;
    public boolean isPartyMember;
    public UserBasesBean userBases;
    /**
     * Used only to save the uploaded head image URL that showToast receives.
     */
    public EditInfoViewModel editInfoViewModel;
    public TranslateAnimation giftInAnimation, giftOutAnimation;

    /**
     * Set to -1 when the launching intent has no id. It is the chat, report, follow and tracking
     * id for every action on this page.
     */
    public long targetUserId;
    public String[] tabTitles = {"个人信息"};
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> menuItems = new ArrayList<>();
    public boolean isFromCall;
    public UploadHeadDialogFragment uploadHeadDialog;
    public LoveTaskDialog loveTaskDialog;
    /**
     * Next profile id parsed by showTip. The value 0 means there is no next profile, and onError
     * sets it to targetUserId.
     */
    public long nextUserId;

    /**
     * Tracking payload that holds the target id cast to int. It is built once in onCreate and
     * reused by several click events.
     */
    public ArrayMap<String, Integer> trackParams = new ArrayMap<>();

    public AutoTransition autoTransition;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a context that is not an Activity, such as the
     * application context.
     */
    public static void start(Context context, long targetUserId) {
        Intent intent = new Intent(context, TXNewUserDetailActivity.class);
        intent.putExtra(TARGET_USER_ID_KEY, targetUserId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Besides the id, passes the list type, which loadNextUser uses, and a bean that initData
     * draws before the network result arrives.
     */
    public static void startWithUserBean(Context context, long targetUserId, int listType, UserBasesBean userBasesBean) {
        Intent intent = new Intent(context, TXNewUserDetailActivity.class);
        intent.putExtra(TARGET_USER_ID_KEY, targetUserId);
        intent.putExtra(LIST_TYPE_KEY, listType);
        intent.putExtra(USER_BASES_BEAN_KEY, userBasesBean);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * A callSource of 1 makes initData set isFromCall. That turns the greet button into a video
     * call button and shows the separate message button.
     */
    public static void startWithCallSource(Context context, long targetUserId, int callSource) {
        Intent intent = new Intent(context, TXNewUserDetailActivity.class);
        intent.putExtra(TARGET_USER_ID_KEY, targetUserId);
        intent.putExtra(CALL_SOURCE_KEY, callSource);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tx_user_detail;
    }

    @Override
    public void initPresenter() {
        if (presenter == null) {
            presenter = new UserDetailPresenter();
        }
        presenter.onAttach(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The order of steps matters. initData draws the cached bean before handlerRef is
        // assigned, so that path must not use the handler; showUserInfo skips the handler for
        // cached data. loadAnimations must also run here, because onDestroy cancels both
        // animations without a null check.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        editInfoViewModel = new ViewModelProvider(this).get(EditInfoViewModel.class);
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
        initData();
        initView();
        loadAnimations();
        // Weak handle to mainHandler. FriendHelper receives it, and the delayed voice autoplay
        // uses it. It is valid only from this line on.
        handlerRef = new WeakReference<>(mainHandler);
        // For a male viewer, the per-user tips store is cleared whenever its stored day string
        // differs from today's yyyy-MM-dd. Star tip flags that showStarTip reads therefore reset
        // when the stored day is out of date.
        if (UserInfo.getInstance().isMan()) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String nowString = TimeUtils.getNowString(format);
            String s = SPUtils.getInstance(UserInfo.getInstance().getUserId() + "_tips").getString("sp_day_time");
            if (!s.equals(nowString)) {
                SPUtils.getInstance(UserInfo.getInstance().getUserId() + "_tips").clear();
            }
        }
        showBeginnerGuide();
        // The add-album tile is offered only if the tile page was not viewed today; onPageSelected
        // writes this timestamp when the tile is selected.
        long userTime = SPUtils.getInstance(UserInfo.getInstance().getUserId()).getLong("sp_user_today_time");
        if (!TimeUtils.isToday(userTime)) {
            showAddAlbumTile = true;
        }
        trackParams.put("toUserId", (int) targetUserId);
        PointReporter.INSTANCE.recordEvent("theirprofile", trackParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the detail, next user and dynamic status again on every resume, so changes made
        // on other screens appear when the user comes back.
        reloadUserData(true);

        if (photosAdapter != null) {
            photosAdapter.resumePlay();
        }
        // Because && binds tighter than ||, a pending answer reopens the call screen on its own.
        // An ongoing call reopens it only when neither small-call mode nor the floating video
        // window is active. callType 1 opens the video screen, 0 opens the audio screen, and any
        // other value opens nothing.
        if (!CallConfig.isSmallCalling &&
                !ServiceUtils.isServiceRunning(FloatVideoWindowService.class) &&
                CallConfig.isCalling || CallConfig.isToAnswer) {
            if (CallConfig.callType == 1) {
                Intent intent = new Intent(this, TCVideoCallActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else if (CallConfig.callType == 0) {
                Intent intent = new Intent(this, TCAudioCallActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    public final void initData() {
        // Missing extras fall back to -1 for the id and 0 for the list type and the call source.
        targetUserId = getIntent().getLongExtra(TARGET_USER_ID_KEY, -1L);
        listType = getIntent().getIntExtra(LIST_TYPE_KEY, 0);
        isFromCall = getIntent().getIntExtra(CALL_SOURCE_KEY, 0) == 1; // put as the int source; 1 is a call
        userBases = (UserBasesBean) getIntent().getSerializableExtra(USER_BASES_BEAN_KEY);

        showCachedUserDetail();
    }

    /**
     * Wraps the intent's bean in a UserDetailResponse and draws it with isCacheData set to true,
     * which skips the banned-record dialog and voice autoplay. Nothing is drawn if no bean was
     * passed.
     */
    public final void showCachedUserDetail() {
        if (userBases != null) {
            UserDetailResponse userDetailResponse = new UserDetailResponse(userBases);
            showUserInfo(userDetailResponse, true);
        }
    }

    /**
     * The greet button text depends on the viewer's gender. The heart view is handed to the info
     * view, and one click listener set covers every button that onClick handles.
     */
    public final void initView() {
        if (isFromCall) {
            binding.ivGratiaTag.setVisibility(View.VISIBLE);
        }
        binding.tvSayHi.setText(UserInfo.getInstance().isMan() ? "搭讪" : "心动");
        binding.userDetailInfoView.setHeartView(binding.ivHeart);

        binding.appbarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));

        setClickListeners(new int[]{R.id.llSayHi, R.id.llDynamic, R.id.iv_back, R.id.iv_more, R.id.signature_like_tv, R.id.tv_copy, R.id.voice_signature_ll, R.id.next_page,
                R.id.tvMessage, R.id.goVoiceRoomBtn, R.id.tvFollow, R.id.goLiveRoomBtn, R.id.couple_rl, R.id.be_couple_iv});
    }

    /**
     * While the bar has collapsed less than 310 dp, the title bar gets white at a fraction of the
     * offset over 350 dp, with light icons and a hidden title; for example, 175 dp passes a
     * fraction of 0.5. Past 310 dp it turns solid white with dark icons and a visible title. An
     * offset of exactly 310 dp matches neither branch and keeps the previous look.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int abs = Math.abs(verticalOffset);
        int dp = AutoSizeUtils.dp2px(this, 310);
        if (abs < dp) {
            binding.llTitle.setBackgroundColor(presenter.getAlphaColor(getResources().getColor(R.color.white), Math.abs(verticalOffset * 1.0f) / AutoSizeUtils.dp2px(App.getSdkContext(), 350)));
            binding.ivBack.setImageResource(R.mipmap.zentetec_back_white);
            binding.ivMore.setImageResource(R.mipmap.zentetec_ic_more);
            binding.tvTitle.setAlpha(0);
        } else if (abs > dp) {
            binding.llTitle.setBackgroundColor(getResources().getColor(R.color.white));
            binding.ivBack.setImageResource(R.mipmap.zentetec_ic_back_dark);
            binding.ivMore.setImageResource(R.drawable.zentetec_ic_more_dark);
            binding.tvTitle.setVisibility(View.VISIBLE);

            binding.tvTitle.setAlpha(1);
            binding.ivBack.setImageAlpha(255);
            binding.ivMore.setImageAlpha(255);
        }
    }

    // Receives the results that FriendHelper posts back for remark and friend operations
    public Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Every handled case casts msg.obj to a String: an error text, the remark that was
            // set, or the remark carried through the friend check.
            switch (msg.what) {
                case FriendHelper.CHECK_ERROR:
                case FriendHelper.ADD_ERROR:
                case FriendHelper.MODIFY_REMARK_ERROR:
                case FriendHelper.DELETE_ERROR:
                    ToastUtil.toastShortMessage((String) msg.obj);
                    break;
                // On success the shown name becomes the remark, and event type 31 is broadcast.
                // This activity also receives that event and reloads.
                case FriendHelper.ADD_SUCCESS:
                case FriendHelper.MODIFY_REMARK_SUCCESS:
                    String remark = (String) msg.obj;
                    binding.userDetailInfoView.setUserName(remark);
                    EventBus.getDefault().post(new MessageEvent(31, remark));
                    ToastUtil.toastShortMessage("备注成功");
                    break;
                case FriendHelper.DELETE_SUCCESS:
                    // After the friend entry is deleted, an empty remark is sent to the presenter
                    // so the remark is cleared there too.
                    presenter.setRemark(TXNewUserDetailActivity.this, targetUserId + "", "");
                    break;
                case FriendHelper.IS_FRIEND:
                    // Here `this` is the handler itself, so FriendHelper posts its next result
                    // back to this same switch. For an existing friend, a non-empty remark is
                    // modified, and an empty remark deletes the friend.
                    String friendRemark = (String) msg.obj;
                    if (!friendRemark.trim().isEmpty()) {
                        FriendHelper.modifyRemark(targetUserId + "", friendRemark, this);
                        break;
                    }
                    FriendHelper.deleteFriend(targetUserId + "", this);
                    break;
                case FriendHelper.NOT_FRIEND:
                    // A user who is not yet a friend is added with the remark. An empty remark
                    // ends the flow with no change.
                    String remark2 = (String) msg.obj;
                    if (!remark2.trim().isEmpty()) {
                        FriendHelper.addFriend(targetUserId + "", remark2, this);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void onPopupItemClicked(int position) {
        // Items are matched by text, not by position, because setupBottomMenu adds the remark item
        // only when closeNum is above 0. Reporting and blocking first require real-name
        // verification and an unrestricted account; unblocking asks only for confirmation.
        if (menuItems.get(position).equals("修改备注")) {
            showRemarkNameDialog(binding.userDetailInfoView.getUserName());
        } else if (menuItems.get(position).equals("举报")) {
            if (!CommonUtils2.isRealNameVerified()) {
                showRealNameDialog();
                return;
            }
            if (CommonUtils2.isRestricted()) {
                showRestrictedDialog();
                return;
            }
            startActivity(ReportActivity.createIntent(this, targetUserId + "", ReportActivity.REPORT_TYPE_1, "", ReportActivity.SOURCE_OPTION_2));
        } else if (menuItems.get(position).equals("拉黑")) {
            if (!CommonUtils2.isRealNameVerified()) {
                showRealNameDialog();
                return;
            }
            if (CommonUtils2.isRestricted()) {
                showRestrictedDialog();
                return;
            }
            // Blocking waits for the confirm button. The presenter then calls
            // onAddBlacklistSuccess, which sets the flag and rebuilds the menu.
            BaseXpopup baseXpopup = new BaseXpopup(this);
            baseXpopup.setContent("拉黑后对方将无法给你发消息\n是否确认拉黑？");
            baseXpopup.setTitle("");
            baseXpopup.setCancelText("取消");
            baseXpopup.setConfirmText("确认");
            baseXpopup.setOnBtnClickListener(new BaseXpopup.OnBtnClickListener() {
                @Override
                public void onConfirm() {
                    presenter.addBlacklist(TXNewUserDetailActivity.this, targetUserId);
                }

                @Override
                public void cancel() {

                }
            });
            new XPopup.Builder(this).mMlM1(Color.BLACK).asCustom(baseXpopup).show();
        } else if (menuItems.get(position).equals("取消拉黑")) {
            BaseXpopup baseXpopup = new BaseXpopup(this);
            baseXpopup.setContent("对方已被你拉黑，无法给你发消息\n是否确认取消拉黑");
            baseXpopup.setTitle("");
            baseXpopup.setCancelText("取消");
            baseXpopup.setConfirmText("确认");
            baseXpopup.setOnBtnClickListener(new BaseXpopup.OnBtnClickListener() {
                @Override
                public void onConfirm() {
                    presenter.deleteBlacklist(TXNewUserDetailActivity.this, targetUserId);
                }

                @Override
                public void cancel() {

                }
            });

            new XPopup.Builder(this).mMlM1(Color.BLACK).mmMllM(false).m1mlM1(false).asCustom(baseXpopup).show();
        }
    }

    /**
     * Rebuilds the menu list and creates a new popup. For example, closeNum 0 and not blocked
     * gives only block and report; closeNum 3 and blocked gives remark, unblock and report. It
     * runs after every detail load and after block state changes.
     */
    public final void setupBottomMenu(boolean isBlack) {
        menuItems.clear();
        if (closeNum > 0) menuItems.add("修改备注");
        if (isBlack) {
            menuItems.add("取消拉黑");
        } else {
            menuItems.add("拉黑");
        }
        menuItems.add("举报");
        bottomPopup = new BaseBottomPopup(this);
        bottomPopup.setList(menuItems);
        bottomPopup.setClickPosition(-1);
        bottomPopup.setBottomPopupItemClickListener(position -> onPopupItemClicked(position));
    }

    /**
     * The remark passed in is the name shown now, and it is the baseline for spotting no change.
     * An empty new remark goes to FriendHelper.checkFriend so mainHandler can delete the friend; a
     * non-empty one goes to presenter.setRemark.
     */
    public void showRemarkNameDialog(String remark) {
        RemarkNameDialog remarkNameDialog = new RemarkNameDialog(TXNewUserDetailActivity.this);
        remarkNameDialog.setOldName(remark);
        remarkNameDialog.setCallback(new RemarkNameDialog.RemarkNameCallback() {
            @Override
            public void onConfirm(String remark1) {
                // The trimmed value is compared with the current name, so whitespace-only edits
                // are ignored. A non-empty change is sent trimmed.
                String remarkName = remark1.trim();
                if (remark.equals(remarkName)) {
                    return;
                }
                if (remarkName.isEmpty()) {
                    FriendHelper.checkFriend(targetUserId + "", remarkName, handlerRef.get());
                } else {
                    presenter.setRemark(TXNewUserDetailActivity.this, targetUserId + "", remarkName);
                }
            }
        });
        new XPopup.Builder(TXNewUserDetailActivity.this).mMlM1(Color.BLACK).Mmmm(true).asCustom(remarkNameDialog).show();
    }

    /**
     * Describes a one-to-one conversation with the target, with an empty chat name; the gift
     * dialog uses it to address its gifts.
     */
    public ChatInfo buildChatInfo() {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(String.valueOf(targetUserId));
        chatInfo.setChatName("");
        return chatInfo;
    }

    /**
     * Runs once per install for a viewer who is not male, since the flag is stored before the
     * guide shows. The guide points at the message button when it is visible, otherwise at the
     * greet button.
     */
    public final void showBeginnerGuide() {
        if (!SPUtils.getInstance().getBoolean("sp_is_show_user_detail_beginner_guide") && !UserInfo.getInstance().isMan()) {
            SPUtils.getInstance().put("sp_is_show_user_detail_beginner_guide", true);
            if (binding.tvMessage.getVisibility() == View.VISIBLE) {
                GuideHelper.getInstance().showGuideWithNext(TXNewUserDetailActivity.this, binding.tvMessage, R.mipmap.zentetec_ic_beginner_guide3, "toChat");
            } else {
                GuideHelper.getInstance().showGuideWithNext(TXNewUserDetailActivity.this, binding.llSayHi, R.mipmap.zentetec_ic_beginner_guide3, "toChat");
            }
        }
    }

    /**
     * Animates layout changes in the group that happen after this call, over 500 ms. A new
     * AutoTransition is created on each call.
     */
    public final void beginDelayedTransition(ViewGroup group) {
        autoTransition = new AutoTransition();
        autoTransition.setDuration(500L);
        TransitionManager.beginDelayedTransition(group, autoTransition);
    }

    @Override
    public void onPause() {
        // Voice playback stops whenever the page leaves the foreground. Timers and the photo
        // player are released only when the activity is finishing and the photo adapter exists.
        AudioPlayer.getInstance().stopPlay();
        super.onPause();
        if (isFinishing() && photosAdapter != null) {
            TimerDispatchHelper.getInstance().removeTimer("starTip");
            TimerDispatchHelper.getInstance().removeTimer("startTipSvga");
            photosAdapter.releasePlayer();
        }
    }

    @Override
    public void onDestroy() {
        // Teardown runs in this order: the event subscription, handler callbacks and the weak
        // reference, the photo player, the gift animations, the tip timer task, all ThreadUtils
        // tasks, and the two dialogs. The superclass call comes last.
        EventBus.getDefault().unregister(this);
        bottomPopup = null;
        mainHandler.removeCallbacks(delayedVoiceRunnable);
        mainHandler.removeCallbacksAndMessages(this);
        mainHandler = null;
        if (handlerRef != null) {
            handlerRef.clear();
        }
        handlerRef = null;
        if (photosAdapter != null) {
            photosAdapter.releasePlayer();
        }

        giftOutAnimation.cancel();
        giftInAnimation.cancel();

        if (timerTask != null) {
            timerTask.cancel();
        }
        ThreadUtils.cancelAll();

        if (uploadHeadDialog != null) {
            uploadHeadDialog.dismiss();
            uploadHeadDialog = null;
        }

        if (loveTaskDialog != null) {
            loveTaskDialog.dismiss();
            loveTaskDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Delayed task from hideTipAfterDelay, kept so onDestroy can cancel it.
     */
    public ThreadUtils.ThreadTask<Object> timerTask;

    public final void hideTipAfterDelay() {
        // The background step does nothing; the task only waits 30 seconds and then hides the
        // large-gift tip. Each call replaces timerTask, so only the latest task can be cancelled.
        ThreadUtils.executeWithDelay(timerTask = new ThreadUtils.ThreadTask<Object>() {
            @Override
            public Object doInBackground() {
                return null;
            }

            @Override
            public void onSuccess(Object unused) {
                binding.tipPage.llTip.setVisibility(View.GONE);
            }
        }, 30L, TimeUnit.SECONDS);
    }

    @Override
    public void sendMessage(String remark, String popMsg) {
        // An empty remark means it was removed. The nickName in the popMsg JSON, if present,
        // becomes the shown name and type 31 is broadcast; bad JSON is only logged. A non-empty
        // remark starts the friend check so mainHandler can add the friend or update the remark.
        if (remark.trim().isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(popMsg);
                if (jsonObject.has("nickName")) {
                    remark = jsonObject.get("nickName").toString();
                    binding.userDetailInfoView.setUserName(remark);
                    EventBus.getDefault().post(new MessageEvent(31, remark));
                    ToastUtil.toastShortMessage("已取消备注");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            FriendHelper.checkFriend(targetUserId + "", remark, handlerRef.get());
        }
    }

    public WeakReference<Handler> handlerRef;

    /**
     * showUserInfo posts this with a 200 ms delay to autoplay the voice signature, using the URL
     * and duration fields it has just set.
     */
    public Runnable delayedVoiceRunnable = new Runnable() {
        @Override
        public void run() {
            playVoiceSignature(voiceSignUrl, voiceDuration);
        }
    };

    @Override
    public void onAddBlacklistSuccess() {
        // Marks the target as blocked and replaces the menu's block item with unblock.
        ToastUtil.toastShortMessage("已拉黑");
        isBlackList = true;
        setupBottomMenu(true);
    }

    @Override
    public void showToast(String msg) {
        // The loading indicator is hidden in every case. A non-empty message is saved as the
        // viewer's headImgUrl through EditInfoViewModel.
        hideLoading();
        if (!TextUtils.isEmpty(msg)) {
            ArrayMap arrayMap = new ArrayMap<>();
            arrayMap.put("headImgUrl", msg);
            editInfoViewModel.saveUserInfo(arrayMap);
        }
    }

    @Override
    public void onClick(View view) {
        // Gated actions check, in order, the entry or certification helper and then the block
        // state. While the target is blocked, the couple, message, greet and like actions open the
        // unblock prompt instead.
        switch (view.getId()) {
            case R.id.couple_rl: {
                if (isBlackList) {
                    presenter.showRemoveBlackListDialog(TXNewUserDetailActivity.this, targetUserId);
                    return;
                }
                showLoveTaskDialog();
                break;
            }
            case R.id.be_couple_iv: {
                if (isBlackList) {
                    presenter.showRemoveBlackListDialog(TXNewUserDetailActivity.this, targetUserId);
                    return;
                }
                showGuardApplyDialog();
                break;
            }
            case R.id.goLiveRoomBtn:
                // Entering the target's live room also closes this page.
                LiveRoomRouter.enterRoom(TXNewUserDetailActivity.this, targetUserId + "");
                finish();
                break;
            case R.id.goVoiceRoomBtn:
                routeToLiveRoom();
                break;
            case R.id.tvFollow:
                if (!CommonUtils2.isRealNameVerified()) {
                    showRealNameDialog();
                    return;
                }
                if (CommonUtils2.isRestricted()) {
                    showRestrictedDialog();
                    return;
                }
                // The follow button stays unclickable until the presenter answers through
                // dismissDialog, showProgress or setOnlineState. Its selected state decides which
                // request to send.
                binding.tvFollow.setClickable(false);
                if (binding.tvFollow.isSelected()) {
                    presenter.unfollow(this, targetUserId);
                    PointReporter.INSTANCE.recordEventDetail("profile_unfollow_click", trackParams);

                } else {
                    presenter.follow(this, targetUserId);
                    PointReporter.INSTANCE.recordEventDetail("profile_follow_click", trackParams);

                }
                break;
            case R.id.tvMessage: {
                if (!CommonUtils2.checkCanEnter(this)) {
                    return;
                }
                if (isBlackList) {
                    presenter.showRemoveBlackListDialog(TXNewUserDetailActivity.this, targetUserId);
                    return;
                }
                PointReporter.INSTANCE.recordEventDetail("profile_msg_click", trackParams);
                ChatActivity.start(this, V2TIMConversation.V2TIM_C2C, String.valueOf(targetUserId), nickName);
                ChannelChecker.getInstance().sendEvent(TXNewUserDetailActivity.this, YouMengtEventProvider.OTHER_PROFILE_PAGE, UserInfo.getInstance().getUserId(), targetUserId + "", "click_message");
                break;
            }
            case R.id.llSayHi: {
                AntiCheatHelper.trackView(binding.llSayHi, AntiCheatHelper.userChatLabel);
                if (!CommonUtils2.checkCanEnter(TXNewUserDetailActivity.this)) return;
                if (isBlackList) {
                    presenter.showRemoveBlackListDialog(TXNewUserDetailActivity.this, targetUserId);
                    return;
                }
                // After a call, the greet button places a video call instead of sending a
                // greeting.
                if (isFromCall) {
                    TRTCCallHelper.getInstance().startCallDefault(this, targetUserId + "", 1, false, TRTCCallHelper.SOURCE_SPECIAL);
                    PointReporter.INSTANCE.recordSimpleResult("profile_page_click");
                    return;
                }
                // The button text holds the state. Once it shows the message label, set by
                // showUserInfo or hideProgress, a tap opens the chat.
                if ("私信".equals(binding.tvSayHi.getText().toString())) {
                    PointReporter.INSTANCE.recordEventDetail("profile_msg_click", trackParams);
                    ChatActivity.start(this, V2TIMConversation.V2TIM_C2C, String.valueOf(targetUserId), nickName);
                } else {
                    //男性或者资料度不低于40的女性可以打招呼
                    if (UserInfo.getInstance().isMan() || dataDegree >= 40) {
                        presenter.sayHello(this, TXNewUserDetailActivity.this, targetUserId + "");
                        ChannelChecker.getInstance().sendEvent(TXNewUserDetailActivity.this, YouMengtEventProvider.OTHER_PROFILE_PAGE, UserInfo.getInstance().getUserId(), targetUserId + "", "send_heartbeat");
                    } else {//完成资料信息弹窗
                        DialogHelper.getInstance().showCompleteProfileDialog(this);
                    }
                }
                break;
            }
            case R.id.tv_copy:
                ClipboardUtils.copyText(String.valueOf(targetUserId));
                ToastUtil.toastShortMessage("复制成功");
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                if (bottomPopup != null) {
                    new XPopup.Builder(this).lmmm1Mm1(false).mMlM1(Color.BLACK).asCustom(bottomPopup).show();
                }
                break;
            case R.id.llDynamic:
                UserDynamicActivity.start(TXNewUserDetailActivity.this, targetUserId + "", nickName);
                break;
            case R.id.signature_like_tv:
                if (!CommonUtils2.ensureCertified(this)) {
                    return;
                }
                if (isBlackList) {
                    presenter.showRemoveBlackListDialog(TXNewUserDetailActivity.this, targetUserId);
                    return;
                }
                // The like is applied locally at once: the flag, icon and count change before the
                // server replies. Unliking never takes the count below 0; for example, a count of
                // 0 stays 0.
                if (voiceSignLikeFlag == 0) {
                    presenter.likeVoiceSignature(this, targetUserId);
                    binding.signatureLikeTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zentetec_ic_voice_signature_like_en, 0, 0, 0);
                    voiceSignLikeFlag = 1;
                    voiceSignLikeCount++;
                } else {
                    presenter.unlikeVoiceSignature(this, targetUserId);
                    binding.signatureLikeTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zentetec_ic_voice_signature_like_nor, 0, 0, 0);
                    voiceSignLikeFlag = 0;
                    voiceSignLikeCount--;
                    if (voiceSignLikeCount < 0) {
                        voiceSignLikeCount = 0;
                    }
                }
                binding.signatureLikeTv.setText(voiceSignLikeCount + "");
                break;
            case R.id.voice_signature_ll:
                // Playback toggles on isVoicePlaying, which playVoiceSignature and its completion
                // callback keep current.
                if (isVoicePlaying) {
                    stopVoicePlayback();
                } else {
                    playVoiceSignature(voiceSignUrl, voiceDuration);
                }
                break;
            case R.id.next_page:
                ArrayMap<String, Integer> arrayMap = new ArrayMap<>();
                arrayMap.put("toUserId", (int) nextUserId);
                PointReporter.INSTANCE.recordEventDetail("profile_next_click", arrayMap);
                // Checks run in order. A viewer with the default avatar gets the upload prompt at
                // most once per 24 hours, taps within 1000 ms are rejected, and nextUserId 0 means
                // there is no further profile. Otherwise this page finishes with a slide-up exit
                // and the next profile opens.
                if (CommonUtils2.isDefaultAvatar() && DateTimeUtil.isOver24Hours(SPUtils.getInstance(UserInfo.getInstance().getUserId()).getLong("sp_upload_head_time2", 0))) {
                    SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_upload_head_time2", System.currentTimeMillis());
                    uploadHeadDialog = UploadHeadDialogFragment.Companion.newInstance();
                    uploadHeadDialog.show(getSupportFragmentManager(), UploadHeadDialogFragment.class.getSimpleName());
                    return;
                }

                if (DoubleClickUtils.isFastDoubleClick(1000)) {
                    ToastUtil.toastShortMessage("点太快了哦~");
                    return;
                }

                if (nextUserId == 0) {
                    ToastUtil.toastShortMessage("已经没有了哦！");
                    return;
                }
                finish();
                overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_top);

                NewUserDetailActivity.launch(this, nextUserId);
                overridePendingTransition(R.anim.slide_from_top, R.anim.slide_to_bottom);
                break;
        }
    }

    @Override
    public void setOnlineState(boolean isOnline) {
        // A true value clears the block flag and rebuilds the menu. The follow button becomes
        // clickable again in both cases.
        if (isOnline) {
            isBlackList = false;
            setupBottomMenu(false);
        }
        binding.tvFollow.setClickable(true);
    }

    @Override
    public void showTip(String msg) {
        // Messages longer than two characters are parsed as JSON for nextUserId, which falls back
        // to 0 when the key is missing. Shorter or empty messages keep the previous value.
        if (!StringUtils.isEmpty(msg) && msg.length() > 2) {

            nextUserId = JsonUtils.getLong(msg, "nextUserId", 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A successful crop is turned into a file, compressed and uploaded through the presenter
        // while a loading indicator shows, and the upload prompt is closed. A crop error is only
        // logged and shown as a toast.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP && data != null) {
            File file = UriUtils.uri2File(UCrop.getOutput(data));

            file = ImageCompressor.compressForDisplay(this, file);
            showLoading("头像上传中");
            presenter.uploadHeadImage(file);
            if (uploadHeadDialog != null) {
                uploadHeadDialog.dismiss();
                uploadHeadDialog = null;
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            LogUtils.e("裁切失败");
            ToastUtil.toastShortMessage("裁切失败，您可以换一张图片试试");
        }
    }

    public final void showStarTip(int hasStar, String idSign) {
        // Skipped when hasStar is 1 or the tips store already holds a true flag under the user's
        // id string. Otherwise a 5-second timer named starTip starts the presenter's SVGA tip;
        // onPause removes that timer only when the page is finishing.
        if (!SPUtils.getInstance(UserInfo.getInstance().getUserId() + "_tips").getBoolean(idSign) && hasStar != 1) {
            TimerDispatchHelper.getInstance().addTimer("starTip", 5, new TimerDispatchHelper.OnTimerDispatchListener() {
                @Override
                public void onTimeEnd(String s) {
                    if (s.equals("starTip")) {
                        presenter.showTipSvga(idSign, binding.tipSvga);
                    }
                }

                @Override
                public void onExecution(String s, int i) {

                }
            });
        }
    }

    @Override
    public void dismissDialog() {
        // Shows the followed state and posts event type 54 with the target id and like set to
        // true. showProgress is the mirror case, with like set to false.
        binding.tvFollow.setClickable(true);
        binding.tvFollow.setText("已关注");
        binding.tvFollow.setSelected(true);
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", targetUserId + "");
        map.put("like", true);
        EventBus.getDefault().post(new MessageEvent(54, map));
    }

    @Override
    public void showProgress() {
        binding.tvFollow.setClickable(true);
        binding.tvFollow.setText("关注");
        binding.tvFollow.setSelected(false);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("targetId", targetUserId + "");
        map1.put("like", false);
        EventBus.getDefault().post(new MessageEvent(54, map1));
    }

    @Override
    public void hideProgress() {
        // Switches the greet button to the message state, the same look showUserInfo gives for
        // closeNum above 0. It hides the separate message button and the remaining-count badge,
        // with a transition.
        binding.userDetailInfoView.switchToChatMode();
        binding.tvMessage.setVisibility(View.GONE);
        binding.tvSayHi.setText("私信");
        binding.tvRemainTimes.setVisibility(View.GONE);
        binding.tvSayHi.setTextColor(Color.WHITE);
        binding.llSayHi.setSelected(true);
        binding.ivHeart.setImageResource(R.mipmap.zentetec_ic_user_detail_msg);
        beginDelayedTransition(binding.llSayHi);
    }

    public final void showGiftDialog() {
        // Builds a new dialog on each call, with gift, privilege and backpack tabs, and hands it
        // the chat target and this page's animation views.
        giftDialog = new GiftAndBackpackDialog(TXNewUserDetailActivity.this);
        giftDialog.addTab(GiftFragment.class.getSimpleName(), "礼物");
        giftDialog.addTab(VipKnapsackFragment.class.getSimpleName(), "特权");
        giftDialog.addTab(BackpackFragment.class.getSimpleName(), "背包");
        giftDialog.setGiftSelectListener(new GiftAndBackpackDialog.GiftSelectListener() {
            @Override
            public void onGiftSent(GiftListBean gift, int num) {
                // A send worth 5200 diamonds or more, for example 520 diamonds times 10, shows the
                // spending reminder, which is hidden again after 30 seconds. Sending more than one
                // item also shows the count banner for the viewer.
                if (gift.getDiamond() * num >= 5200) {
                    binding.tipPage.llTip.setVisibility(View.VISIBLE);
                    String scenseTip = "您当前有赠送大额礼物，官方提醒您理性消费，谨慎交友";
                    String buyerTip = "理性消费";
                    String sellerTip = "谨慎交友";
                    SpannableStringBuilder spannableStringBuilder = ColorTextUtils.setSignalSpanClick(scenseTip, R.color.read_dot_bg, null, buyerTip, sellerTip);
                    binding.tipPage.tvTip.setText(spannableStringBuilder);
                    hideTipAfterDelay();
                }
                if (num > 1) {
                    showGiftNumber("你", UserInfo.getInstance().getAvatar(), true, gift.getTitle(), gift.getStaticImgUrl(), num);
                }
            }

            @Override
            public void onGiftCancelled(GiftListBean gift, int lastSelectedNumber) {

            }

            @Override
            public void onGiftClicked(GiftListBean gift, int selectedNumber) {

            }
        });
        giftDialog.setChatInfo(buildChatInfo());
        giftDialog.setSvgaPlayer(binding.svgaPlayer);
        giftDialog.setAnimView(binding.animView);
        if (giftDialog == null) return;
        giftDialog.show(getSupportFragmentManager(), "gift");
    }

    @Override
    public void showDynamicStatus(CheckDynamicResponse resp) {
        binding.userDetailInfoView.setAdapterData(resp);
    }

    @Override
    public void showUserInfo(UserDetailResponse userDetailResponse, boolean isCacheData) {
        // Called with isCacheData true for the intent bean and false for server responses. The
        // cached pass skips the banned-record dialog and voice autoplay.
        beckoningNum = userDetailResponse.getBeckoningNum();
        isLover = userDetailResponse.isLovers();
        if (beckoningNum > 0) {
            binding.tvRemainTimes.setText("x" + beckoningNum);
            binding.tvRemainTimes.setVisibility(View.VISIBLE);
        } else {
            binding.tvRemainTimes.setVisibility(View.GONE);
        }
        if (userDetailResponse.getUserInfo() != null) {
            ChannelChecker.getInstance().sendEventWithExtras(this, YouMengtEventProvider.OTHER_PROFILE_PAGE, UserInfo.getInstance().getUserId(), userDetailResponse.getUserInfo().getUserId(), "show", "success");
        }
        if (userDetailResponse.getPartyInfo() != null) {
            partyId = userDetailResponse.getPartyInfo().getPartyId();
            roomId = userDetailResponse.getPartyInfo().getRoomId();
        }

        // Gender code 1 is compared for a male viewer and 2 otherwise. A match makes
        // refreshCoupleViews hide both couple views.
        isSameGender = userDetailResponse.getUserBaseInfo().getGender() == (UserInfo.getInstance().isMan() ? 1 : 2);

        binding.userDetailInfoView.init(getSupportFragmentManager(), userDetailResponse);
        binding.userDetailInfoView.setData(userDetailResponse);

        if (userDetailResponse.getBannedRecord() != null && userDetailResponse.getBannedPop() == 1 && !isCacheData) {
            presenter.showBannedRecordDialog(this, userDetailResponse.getBannedRecord(), userDetailResponse.isMyLike());
        }
        if (userDetailResponse.getUserInfo() != null) {
            showStarTip(userDetailResponse.getGuide(), "" + userDetailResponse.getUserInfo().getUserId());
        }
        // closeNum must be set before refreshCoupleViews and the greet-button branch below,
        // because both read it.
        closeNum = userDetailResponse.getCloseNum();
        refreshCoupleViews();

        // After a call, the message button stays visible and the greet button shows the per-minute
        // video cost.
        if (isFromCall) {
            binding.tvMessage.setVisibility(View.VISIBLE);
            binding.tvSayHi.setText(String.format("接通后%s钻/分钟", userDetailResponse.getOfferVideoCost()));
            binding.ivHeart.setImageResource(R.mipmap.zentetec_ic_video_call);
        } else {
            if ((closeNum > 0) || userDetailResponse.isSayHello()) {
                binding.tvMessage.setVisibility(View.GONE);
                binding.tvSayHi.setText("私信");
                binding.tvRemainTimes.setVisibility(View.GONE);
                binding.tvSayHi.setTextColor(Color.WHITE);
                binding.llSayHi.setSelected(true);
                binding.ivHeart.setImageResource(R.mipmap.zentetec_ic_user_detail_msg);
            }
        }
        isBlackList = userDetailResponse.isBlackList();
        loversId = userDetailResponse.getLoversId();
        // The menu is rebuilt after closeNum is updated, so the remark item follows the latest
        // value.
        setupBottomMenu(isBlackList);
        nickName = userDetailResponse.getUserBaseInfo().getNickName();
        dataDegree = userDetailResponse.getDataDegree();
        setupPhotos(userDetailResponse, isCacheData);

        binding.tvTitle.setText(nickName);

        voiceSignLikeFlag = userDetailResponse.getUserVoiceSignLikeFlag();
        voiceSignLikeCount = userDetailResponse.getUserBaseInfo().getVoiceSignLikeCnt();
        if (userDetailResponse.getUserVoiceSignLikeFlag() == 1) {
            binding.signatureLikeTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zentetec_ic_voice_signature_like_en, 0, 0, 0);
        } else {
            binding.signatureLikeTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zentetec_ic_voice_signature_like_nor, 0, 0, 0);
        }
        binding.signatureLikeTv.setText(userDetailResponse.getUserBaseInfo().getVoiceSignLikeCnt() + "");
        if (userDetailResponse.isIsMyLike()) {
            binding.tvFollow.setSelected(true);
            binding.tvFollow.setText("已关注");
        } else {
            binding.tvFollow.setSelected(false);
            binding.tvFollow.setText("关注");
        }

        // The signature shows only when its status string is 1 and its duration is above 4; for
        // example, a duration of 4 hides it.
        if (userDetailResponse.getUserBaseInfo().getVoiceSignStatus() != null
                && userDetailResponse.getUserBaseInfo().getVoiceDuration() > 4
                && userDetailResponse.getUserBaseInfo().getVoiceSignStatus().equals("1")) {
            binding.voiceSignatureLl.setVisibility(View.VISIBLE);
            voiceSignUrl = userDetailResponse.getUserBaseInfo().getVoiceSignUrl();
            voiceDuration = userDetailResponse.getUserBaseInfo().getVoiceDuration();

            // Autoplay needs the auto-play preference unset and no live overlay showing. It never
            // runs on the cached pass, which also keeps it away from handlerRef before onCreate
            // assigns it.
            if (!SPUtils.getInstance().getBoolean("sp_auto_play_signature") && !LiveConstants.isShowing) {
                if (!isCacheData) {
                    handlerRef.get().postDelayed(delayedVoiceRunnable, 200);
                }
                binding.voiceSignatureLl.setVisibility(View.VISIBLE);
            }
        } else {
            binding.voiceSignatureLl.setVisibility(View.GONE);
        }
    }

    public final void setupPhotos(UserDetailResponse userDetailResponse, boolean isCacheData) {
        // The banner order is: the cover video if any, the head image, the add-album tile, then
        // the album photos. The tile appears only when the album count is below 3 and
        // showAddAlbumTile is set. imageUrls holds only the head image and album photos, which is
        // why showPhotoPreview shifts positions.
        List<PhotoInfo> photoInfoList = new ArrayList<>();
        List<String> imageUrls = new ArrayList<>();
        UserCoverVideo userCoverVideo = userDetailResponse.getUserBaseInfo().getUserCoverVideo();
        if (userCoverVideo != null) {
            PhotoInfo video = new PhotoInfo(userCoverVideo.getVideoUrl(), userCoverVideo.getCoverUrl(), isCacheData);
            photoInfoList.add(video);
        }
        PhotoInfo coverPhotoInfo = new PhotoInfo(userDetailResponse.getUserBaseInfo().getHeadImgUrl(), isCacheData);
        photoInfoList.add(coverPhotoInfo);
        imageUrls.add(userDetailResponse.getUserBaseInfo().getHeadImgUrl());

        if ((userDetailResponse.getMyAlbumCnt() < 3) && showAddAlbumTile) {
            PhotoInfo addPhotoInfo = new PhotoInfo("https://files.example/app/userHeadImg/xiangcetianjia.png", false);
            // The tile carries the viewer's own user id, which is how onPageSelected and
            // showPhotoPreview recognise it.
            addPhotoInfo.setUserId(UserInfo.getInstance().getUserId());
            photoInfoList.add(addPhotoInfo);
        }
        if (userDetailResponse.getAlbumList() != null) {
            for (ResourceBean photo : userDetailResponse.getAlbumList()) {
                PhotoInfo photoInfo = new PhotoInfo(photo.getResourceUrl(), isCacheData);
                photoInfoList.add(photoInfo);
                imageUrls.add(photo.getResourceUrl());
            }
        }

        indicatorAdapter = new UserDetailBannerIndicatorAdapter();
        // 创建一个 Context 对象，如 Activity 或 Application
        Context context = TXNewUserDetailActivity.this;
        // 创建一个水平方向的 LinearLayoutManager 对象
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        layoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        // 将 layoutManager 设置给 RecyclerView 对象
        binding.indicatorRcv.setLayoutManager(layoutManager1);
        // 将适配器设置给 RecyclerView 对象
        binding.indicatorRcv.setAdapter(indicatorAdapter);

        // The indicator list is hidden when there are no album photos, but it still receives the
        // full page list.
        if (userDetailResponse.getAlbumList() == null || userDetailResponse.getAlbumList().isEmpty()) {
            binding.indicatorRcv.setVisibility(View.GONE);
        }
        indicatorAdapter.setList(photoInfoList);
        photosAdapter = new DetailPhotosAdapter(photoInfoList);
        binding.userPhotosBanner.setAdapter(photosAdapter, false);
        binding.userPhotosBanner.setPageTransformer(new AlphaPageTransformer());
        // Keeps up to 5 pages on each side of the current page attached, so the cover video and
        // nearby images are not rebuilt while swiping.
        binding.userPhotosBanner.getViewPager2().setOffscreenPageLimit(5);
        // Auto-loop is turned off when a cover video leads the banner.
        if (userCoverVideo != null) {
            binding.userPhotosBanner.setAutoLoop(false);
        } else {
            binding.userPhotosBanner.setAutoLoop(true);
        }
        binding.userPhotosBanner.addBannerLifecycleObserver(this);

        binding.userPhotosBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tile stores today's timestamp, so later creations on the same day
                // leave it out, and it stops auto-loop. Any other page moves the indicator and
                // tells the photo adapter the current position.
                if (photosAdapter != null && photosAdapter.getData(position).getUserId().equals(UserInfo.getInstance().getUserId())) {
                    SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_user_today_time", System.currentTimeMillis());
                    binding.userPhotosBanner.stop();
                    binding.userPhotosBanner.setAutoLoop(false);
                } else {
                    indicatorAdapter.setPosition(position);
                    binding.indicatorRcv.scrollToPosition(position);
                    LogUtils.e("onPageSelected:" + position + " photosAdapter:" + photosAdapter);
                    if (photosAdapter != null) {
                        photosAdapter.setPosition(position);
                    }
                }
            }
        });
        indicatorAdapter.setOnItemClickListener((adapter, view, position) -> {
            binding.userPhotosBanner.setCurrentItem(position, true);
        });
        binding.indicatorRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        binding.userPhotosBanner.setOnBannerListener((data, position, view) -> {
            showPhotoPreview(imageUrls, userCoverVideo, data, position, view);
        });
    }

    private void showPhotoPreview(List photoList, UserCoverVideo userCoverVideo, Object data, int position, View view) {
        // Tapping the tile opens the viewer's own album. Any other page opens the image viewer on
        // imageUrls, with the banner position mapped into that list.
        if (((PhotoInfo) data).getUserId().equals(UserInfo.getInstance().getUserId())) {
            startActivity(MyPhotoAlbumActivity.createIntent(TXNewUserDetailActivity.this));
        } else {
            com.lxj.xpopup.core.BasePopupView xpopupBuilder;
            MyImageViewerPopupView imageViewerPopupView = new CustomImageViewerPopup(this);
            imageViewerPopupView.setImageList(photoList);
            // The add-album tile right after the head image is not in photoList either, so later
            // banner positions are shifted down by one more.
            int headPos = userCoverVideo != null ? 1 : 0;
            // For example, with a cover video and the tile, banner pages are 0 video, 1 head, 2
            // tile and 3 the first album photo. For position 3, headPos is 1 and tileShift is 1,
            // so 3 - 1 - 1 = 1, which is the first album photo in imageUrls after the head image.
            int tileShift = position > headPos && photosAdapter.getData(headPos + 1).getUserId().equals(UserInfo.getInstance().getUserId()) ? 1 : 0;
            if (userCoverVideo != null) {
                imageViewerPopupView.setSrcView((ImageView) view.findViewById(R.id.image), position - 1 - tileShift);
            } else {
                imageViewerPopupView.setSrcView((ImageView) view.findViewById(R.id.image), position - tileShift);
            }
            imageViewerPopupView.setImageLoader(new ImageLoader());
            imageViewerPopupView.setShowIndicator(false);
            imageViewerPopupView.setShowSaveButton(false);
            xpopupBuilder = new XPopup.Builder(this).mMlM1(Color.BLACK).asCustom(imageViewerPopupView);
            xpopupBuilder.show();
        }
    }

    @Override
    public void showUserCard(UserDetailResponse userDetailResponse) {
    }

    @Override
    public void showNoFreeDialog(String tip) {
        // The tip text is not used; the charge dialog opens in every case.
        DialogHelper.getInstance().showChargeAccostDialog(this);
    }

    @Override
    public void moneyNotEnough() {
        ToastUtil.toastShortMessage("钻石不足");
        // Opens the recharge dialog for the chat scene, with the diamond amount taken from
        // RechargeParameters.
        DialogHelper.getInstance().showRechargeDialog(this, "CHAT", RechargeParameters.INSTANCE.takeRequiredDiamond());
    }

    @Override
    public void showError(int code, String msg) {
        // Only code 1001 is acted on, by showing the message and closing the page; other codes are
        // ignored here.
        if (code == 1001) {
            ToastUtil.toastShortMessage(msg);
            finish();
        }
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtil.toastShortMessage(errorMsg);
        // After any error reported here, the next-page button opens this same profile again
        // instead of showing the none-left toast.
        nextUserId = targetUserId;
    }

    /**
     * Priority 1 delivers events ahead of subscribers with the default priority. Types 21 and 31
     * always reload, and this page posts 31 itself after remark changes. Type 62 reloads only when
     * its string equals this target's id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onMessageEvent(MessageEvent event) {
        if (event.getType() == 21) {
            AppLogger.log("==========onMessageEvent");
            reloadUserData(true);
        } else if (event.getType() == 31) {
            reloadUserData(true);
        } else if (event.getType() == 62) {
            if (event.getStringValue().equals(targetUserId + "")) {
                reloadUserData(true);
            }
        }
    }

    public final void reloadUserData(boolean isReload) {
        // isReload goes to both presenter loads; the dynamic status check does not take it.
        presenter.loadUserDetail(TXNewUserDetailActivity.this, targetUserId, isReload);
        presenter.loadNextUser(TXNewUserDetailActivity.this, targetUserId, isReload, listType);
        presenter.checkDynamic(TXNewUserDetailActivity.this, targetUserId + "");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppLogger.log("==========onNewIntent");
        // Reuses this instance for a new target: the extras are replaced and the data reloaded.
        // The new intent's bean is not drawn, so the old content stays until the response arrives.
        targetUserId = intent.getLongExtra(TARGET_USER_ID_KEY, -1);
        listType = intent.getIntExtra(LIST_TYPE_KEY, 0);
        isFromCall = intent.getIntExtra(CALL_SOURCE_KEY, 0) == 1;
        userBases = (UserBasesBean) intent.getSerializableExtra(USER_BASES_BEAN_KEY);

        reloadUserData(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change that reaches this method rebuilds the whole activity.
        recreate();
    }

    @Override
    public void showNickname(String nickname) {
        DialogHelper.getInstance().showCommonCenterDialog(this, nickname);
    }

    public final void loadAnimations() {

        // Both animations must exist before showGiftNumber and onDestroy use them.
        giftInAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(TXNewUserDetailActivity.this, R.anim.gift_in);
        giftOutAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(TXNewUserDetailActivity.this, R.anim.gift_out);
    }

    // Fades the title bar background in and the back/more icons out with the scroll offset
    public final void updateTitleAlpha(int offset, float range) {
        // For example, an offset of 100 over a range of 200 gives alpha 127 for the background and
        // 128 for the icons.
        int alpha = (int) (Math.abs(offset) / Math.abs(range) * 255.0F);
        binding.llTitle.getBackground().setAlpha(alpha);
        ImageView ivBack = binding.ivBack;
        int iconAlpha = 255 - alpha;
        ivBack.setImageAlpha(iconAlpha);
        binding.ivMore.setImageAlpha(iconAlpha);
    }

    public final void showGiftNumber(String senderName, String senderAvatarUrl, boolean isSender, String giftName, String giftUrl, int giftCount) {
        // Slides the count banner in. A 3-second timer named giftRemoveCall then starts the
        // slide-out, whose end listener hides the banner; the listener is set again on each call.
        binding.giftNumberView.setGiftInfo(isSender, senderName, senderAvatarUrl, giftName, giftUrl, giftCount);
        binding.giftNumberView.setVisibility(View.VISIBLE);
        binding.giftNumberView.startAnimation(giftInAnimation);
        giftOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LogUtils.e("=================onAnimationEnd");
                binding.giftNumberView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        TimerDispatchHelper.getInstance().addTimer("giftRemoveCall", 3, new TimerDispatchHelper.OnTimerDispatchListener() {
            @Override
            public void onTimeEnd(String s) {
                if (s.equals("giftRemoveCall")) {
                    binding.giftNumberView.startAnimation(giftOutAnimation);
                }
            }

            @Override
            public void onExecution(String s, int count) {

            }
        });
    }

    public void stopVoicePlayback() {
        // Stops the audio and resets the play icon and the playing flag.
        AudioPlayer.getInstance().stopPlay();
        binding.playIv.setImageResource(R.mipmap.zentetec_ic_profile_voice_play);
        isVoicePlaying = false;
    }

    public final void playVoiceSignature(String voiceSignUrl, long voiceDuration) {
        // Playback runs only if the top activity's class name contains NewUserDetailActivity,
        // which this class's name does. It is refused with a toast while watching a live stream or
        // inside a voice chat room. The stop icon and flag are set right after starting, and the
        // completion callback resets them.
        if (ActivityUtils.getTopActivity() != null && !ActivityUtils.getTopActivity().getClass().getSimpleName().contains(NewUserDetailActivity.class.getSimpleName())) {
            return;
        }
        if (LiveConstants.isInLive) {
            ToastUtil.toastShortMessage("正在观看直播中，暂无法播放");
            return;
        }
        if (Router.INSTANCE.isInTalkLiveRoom()) {
            ToastUtil.toastShortMessage("语音聊天中，无法使用此功能~");
            return;
        }
        AudioPlayer.getInstance().startPlay(voiceSignUrl, new AudioPlayer.Callback() {
            @Override
            public void onCompletion(Boolean isSuccess) {
                isVoicePlaying = false;
                binding.playIv.setImageResource(R.mipmap.zentetec_ic_profile_voice_play);
            }
        });
        binding.playIv.setImageResource(R.mipmap.zentetec_ic_profile_voice_stop);
        isVoicePlaying = true;
    }

    public void showLoveTaskDialog() {
        // Only one love task dialog is shown at a time. Its gift and video-call tasks use the same
        // verification checks as elsewhere, a refresh opens the guard apply dialog, and the
        // countdown end clears isLover and redraws the couple views.
        if (loveTaskDialog != null && loveTaskDialog.isShow()) {
            return;
        }
        loveTaskDialog = new LoveTaskDialog(TXNewUserDetailActivity.this);
        loveTaskDialog.setTargetUserId(targetUserId + "");
        loveTaskDialog.setLoversId(loversId);
        loveTaskDialog.setBlack(isBlackList);
        loveTaskDialog.setCallback(new LoveTaskDialog.LoveTaskCallback() {
            @Override
            public void onFirstGiftTask() {
                if (!CommonUtils2.isRealNameVerified()) {
                    showRealNameDialog();
                    return;
                }
                if (CommonUtils2.isRestricted()) {
                    showRestrictedDialog();
                    return;
                }
                showGiftDialog();
            }

            @Override
            public void onVideoCallTask() {
                if (!CommonUtils2.isRealNameVerified()) {
                    showRealNameDialog();
                    return;
                }
                if (CommonUtils2.isRestricted()) {
                    showRestrictedDialog();
                    return;
                }

                TRTCCallHelper.getInstance().startCallQuick(TXNewUserDetailActivity.this, targetUserId + "", 1);
            }

            @Override
            public void onRefresh() {
                showGuardApplyDialog();
            }

            @Override
            public void onCountDownFinish() {
                isLover = false;
                refreshCoupleViews();
            }
        });
        new XPopup.Builder(TXNewUserDetailActivity.this).lMml(false).popupAnimation(PopupAnimation.TranslateFromBottom).mMlM1(Color.BLACK).asCustom(loveTaskDialog).show();
    }

    public void showGuardApplyDialog() {
        // Passes the current lover state to the dialog and sends its result to onCoupleResult.
        GuardApplyDialog guardApplyDialog = new GuardApplyDialog(TXNewUserDetailActivity.this);
        guardApplyDialog.setTargetUserId(targetUserId + "");
        guardApplyDialog.setLover(isLover);
        guardApplyDialog.setCallback((result, reason, loversId) -> {
            onCoupleResult(result, reason, loversId);
        });
        new XPopup.Builder(TXNewUserDetailActivity.this).mMlM1(Color.BLACK).asCustom(guardApplyDialog).show();
    }

    private void onCoupleResult(int result, String msg, String loversId) {

        // loversId is taken only when result is 1 and the id is non-empty and not "0", but isLover
        // becomes true for every result. The page then reloads, and an open love task dialog is
        // closed.
        if (!TextUtils.isEmpty(loversId) && !loversId.equals("0") && result == 1) {
            this.loversId = loversId;
        }
        ToastUtil.toastShortMessage(msg);
        isLover = true;

        reloadUserData(true);

        if (loveTaskDialog != null && loveTaskDialog.isShow()) {
            loveTaskDialog.dismiss();
            loveTaskDialog = null;
        }
    }

    public void refreshCoupleViews() {
        // Same gender hides both views. Otherwise only a male viewer with closeNum of 10 or more
        // changes them: the apply icon shows when not lovers, the couple row when lovers. Any
        // other case, for example closeNum 3, leaves visibility as it was.
        if (isSameGender) {
            binding.userDetailInfoView.setBeCoupleIvVisible(View.GONE);
            binding.userDetailInfoView.setCoupleRlVisible(View.GONE);
        } else {
            if ((closeNum >= 10) && !isLover && UserInfo.getInstance().isMan()) {
                binding.userDetailInfoView.setBeCoupleIvVisible(View.VISIBLE);
                binding.userDetailInfoView.setCoupleRlVisible(View.GONE);
            } else if ((closeNum >= 10) && isLover && UserInfo.getInstance().isMan()) {
                binding.userDetailInfoView.setBeCoupleIvVisible(View.GONE);
                binding.userDetailInfoView.setCoupleRlVisible(View.VISIBLE);
            }
        }
    }

    public void showRealNameDialog() {
        DialogHelper.getInstance().showRealNameDialog(this);
    }

    public void showRestrictedDialog() {
        DialogHelper.getInstance().showGeneralCertificationDialog(this);
    }

    public final void routeToLiveRoom() {

        // partyId is 0 unless a response carried party info.
        Router.INSTANCE.routeToTalkLiveRoom(partyId);

    }

}

/*
 * Runs a one-to-one video call screen in three modes: being called, calling out, and an already
 * matched call. It carries each call from setup through ringing, answering, the in-call UI and
 * teardown. The static start methods pack a type and user models into the intent; onCreate reads
 * the type, and initData registers the call listener, starts the timer thread and picks the branch
 * that builds the local preview and buttons. Server replies arrive through the CallView callbacks,
 * such as onCallDetails, onAnswerParams and onSevereViolation, while IM listeners and EventBus
 * events feed gifts, topics and balance warnings into the same views. State is shared through
 * public fields and static CallConfig flags, and releaseCall, guarded by isCallEnded, undoes it
 * all once, from onPause or onDestroy.
 */
package com.zy.gamapp.ui.chat.videocall;

import android.Manifest;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.nama.data.Mml1MM1MM_2;
import com.faceunity.nama.data.m1m11M_2;
import com.faceunity.nama.data.ml11_2;
import com.faceunity.nama.dialog.BeautyDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.liteav.AVCallManager;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.model.BeautyUtils;
import com.tencent.liteav.model.ITRTCAVCall;
import com.tencent.liteav.model.IntentParams;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.liteav.model.TRTCAVCallListener;
import com.tencent.liteav.showlive.ui.view.SlideDirection;
import com.tencent.liteav.trtcvideocalldemo.ui.videolayout.TRTCVideoLayout;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.config.CallConfig;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.bean.CloudCustomDataBean;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.VideoTopicAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ColorTextUtils;
import com.tencent.qcloud.tim.uikit.utils.CountDownTimerHelper;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.zy.banner.transformer.AlphaPageTransformer;
import com.zy.gamapp.ActivityTracker;
import com.zy.gamapp.App;
import com.zy.gamapp.R;
import com.zy.gamapp.TRTCVideoCallDataBinding;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.dialogs.BaseXpopup;
import com.zy.gamapp.dialogs.ChargeExitDialog;
import com.zy.gamapp.dialogs.GiftAndBackpackDialog;
import com.zy.gamapp.family.Router;
import com.zy.gamapp.helper.CallAlertManager;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.helper.GiftAnimLoader;
import com.zy.gamapp.helper.VolumeHelper;
import com.zy.gamapp.model.requestBean.EvaluationBean;
import com.zy.gamapp.model.responseBean.AnswerResponse;
import com.zy.gamapp.model.responseBean.CallDetailsResponse;
import com.zy.gamapp.model.responseBean.GiftListBean;
import com.zy.gamapp.model.responseBean.ResourceBean;
import com.zy.gamapp.model.responseBean.UserCoverVideo;
import com.zy.gamapp.service.FloatVideoWindowService;
import com.zy.gamapp.ui.adapter.CallPhotosAdapter;
import com.zy.gamapp.ui.chat.chat.BackpackFragment;
import com.zy.gamapp.ui.chat.chat.GiftFragment;
import com.zy.gamapp.ui.chat.chat.VipKnapsackFragment;
import com.zy.gamapp.ui.daily.DailyTaskActivity;
import com.zy.gamapp.ui.dynamic.PhotoInfo;
import com.zy.gamapp.ui.live.ShowLiveAnchorActivity;
import com.zy.gamapp.ui.mine.setting.BeautySettingActivity;
import com.zy.gamapp.ui.mine.setting.XXBeautySettingActivity;
import com.zy.gamapp.ui.wiget.HtmlTextHelper;
import com.zy.gamapp.utils.AppLogger;
import com.zy.gamapp.utils.CommonUtils2;
import com.zy.gamapp.utils.PermissionUtils2;
import com.zy.gamapp.utils.ThreadUtils;
import com.zy.gamlib.base.utils.SvgaUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import beauty.BeautyEngine;

import beautycache.BeautyStore;

import app.camera.preset.CallView;
import app.camera.preset.VideoCallPresenter;

import app.analytics.ChannelChecker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import me.jessyan.autosize.AutoSizeCompat;

import app.livechat.RechargeParameters;

import zalletia.AlbumItem;

import startup.AppInitializer;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TCVideoCallActivity extends BaseActivity<TRTCVideoCallDataBinding, VideoCallPresenter> implements CallView {

    public static final String TAG = "TCVideoCallActivity";

    /**
     * Intent extra keys: the start methods write them, and onCreate and initData read them back.
     */
    public static final String BEING_CALL_USER_MODEL_EXTRA = "beingcall_user_model";
    public static final String OTHER_INVITING_USER_MODEL_EXTRA = "other_inviting_user_model";
    public static final String USER_MODEL_EXTRA = "user_model";
    public static final String GROUP_ID_EXTRA = "group_id";
    public static final String TYPE_EXTRA = "type";
    public static final int CALL_TYPE_BEING_CALLED = 1;              // 被叫
    public static final int CALL_TYPE_INVITING = 2;                  // 主动呼叫
    /**
     * Type for an already matched call: initData skips the ringing step and goes straight into the
     * calling state.
     */
    public static final int CALL_TYPE_CALLED_AGAIN = 3;

    /**
     * Taken from the being-called or first invited user model; it is the fallback whenever
     * avCall.getCurRoomID() returns 0.
     */
    public int                     roomId;                          // 房间号码
    public TranslateAnimation giftInAnim;
    public TranslateAnimation giftOutAnim;
    /**
     * Starts true; onAnswerParams sets it from the answer and showOtherFaceClosed clears it;
     * onResume and event 16 read it to pick the face-closed tip.
     */
    public boolean                 faceOpen = true;                 // 对方是否露脸
    /**
     * Set by releaseCall on its first run; afterwards releaseCall returns at once, and the reject
     * and hang-up buttons do nothing.
     */
    public boolean                 isCallEnded                      = false;    // 是否结束通话
    public UserModel selfModel;                                        // 自己的UserModel对象
    /**
     * Invitees from the intent in the inviting branch; showOtherFaceClosed appends a placeholder
     * model for the peer.
     */
    public List<UserModel> userModels = new ArrayList<>();
    public UserModel beingCallModel;
    public Map<String, UserModel>  userModelMap                     = new HashMap<>();          // userId到UserModel的映射map
    public TRTCVideoLayout         selfLayout;                                               // 自己的视频布局
    public String                  otherUserId;                     // 对方的id
    /**
     * Overwritten from the user model's faceOpen in the being-called and matched branches, set by
     * the answer and camera-off buttons, and flipped by toggleCamera.
     */
    public boolean                 videoEnabled                     = true;                // 自己是否开启摄像头
    public boolean                 frontCamera                      = true;               // 是否前置摄像头
    /**
     * Holds whether the camera permission was granted when initView ran; it decides whether the
     * preview opens before answering and whether women get the photo banner.
     */
    public boolean                 beautyEnabled;
    public ITRTCAVCall             avCall;
    public Runnable                timeRunnable;                                            // 显示通话时间的runnable
    /**
     * Handler on the background timeThread; the call timer runnable is posted here, so
     * elapsedSeconds is written off the main thread.
     */
    public Handler timerHandler;
    public HandlerThread           timeThread;
    /**
     * Reset to 0 by releaseTimer; onCancelCallDialog, event 48 and getCallDuration read it.
     */
    public int                     elapsedSeconds;                                          // 通话时长
    public String                  callTip;
    /**
     * First polling interval from the call details, handed to the presenter through
     * getFirstPollingTime.
     */
    public int                     firstInterval;
    public BaseXpopup hangupPopup;
    /**
     * True once setupCalledView has opened the preview, so onAnswerParams does not call openCamera
     * a second time.
     */
    public boolean                 selfCameraReady;

    /**
     * Flipped by taps on the focused user's view, which event 103 wires up.
     */
    public boolean mInteractiveOpen;
    public BaseXpopup                 popup;
    public BeautyEngine            mBeautyEngine;
    // 美颜美型处理器
    public ml11_2      mBeautyProcessor;
    public BeautyDialog            mBeautyDialog;
    public UserCoverVideo userCoverVideo;              // 头像视频
    /**
     * From call details; with true, onCancelCallDialog never shows the short-call warning.
     */
    public boolean         isPayUser;
    /**
     * Free video time from call details; a value above 0 shows the free-card widgets in
     * onCallDetailsLoaded.
     */
    public int             videoTime;
    public List<CallDetailsResponse.CallCheckRule> callCheckRules;
    /**
     * Static, so all instances share it; setupBeautyEngine assigns it, releaseCall nulls it, and
     * showYellowTip and onViolationWarning send peer commands through it.
     */
    public static TRTCCloud trtcCloud;
    public GiftAndBackpackDialog giftDialog;
    /**
     * onVideoToggleClick ignores taps until this is true.
     */
    public boolean                remoteVideoReady;
    /**
     * Kept as the server string; onCancelCallDialog parses it with parseDoubleSafe and only a
     * value above 0 allows the warning text.
     */
    public String                 diamond;               // 房费
    /**
     * True while showYellowTip's mask hides the peer's video; onResume and event 16 check it
     * before showing or restoring the remote view.
     */
    public boolean remoteCameraOff;
    public VideoTopicAdapter topicAdapter;
    /**
     * Set by showOtherFaceClosed and compared by event 103 to detect a change of focused user.
     */
    public String focusedUserId;
    /**
     * Source from call details; 2 with a female user rejecting an incoming call makes
     * onRejectClick post event 65.
     */
    public int callSource;
    public int callType;
    public CallDetailsResponse.CallCheckConfig callCheckConfig;
    public boolean callFlag;
    public boolean remoteJoined;
    public boolean remoteAvailable;

    /**
     * Delayed task that strips the self-recorded notice from tvTip; startTipRefreshTimer cancels
     * the previous one first, so only one is pending.
     */
    public ThreadUtils.ThreadTask<Object> countTask;

    /**
     * Report parameters built in onCallDetails; addCommonParams copies them into every map it is
     * given.
     */
    public Map<String, String> extraParams = new HashMap<>();

    /**
     * Kept as fields so releaseCall can remove the same listener instances that
     * registerMessageListeners added.
     */
    public V2TIMSimpleMsgListener simpleMsgListener;
    public V2TIMAdvancedMsgListener advancedMsgListener;

    /**
     * Built once by startCountDown and reused for later topic expiries.
     */
    public CountDownTimerHelper countDownHelper;
    /**
     * Answer content keyed by user id, for self and peer, filled by handleTopicMessage and read by
     * refreshTopicHint.
     */
    public Map<String, String> topicAnswers = new HashMap<>();
    /**
     * 0 until refreshTopicHint sees both answers and sets it to now plus 2 minutes;
     * startTopicCountdown measures it against the topic's expireTime.
     */
    public long topicExpireTime;

    /**
     * Receives call events; initData adds it, releaseCall removes it, and event 36 calls its
     * onUserVideoAvailable directly.
     */
    public TRTCAVCallListener callListener = new VideoCallListener(this);

    /**
     * When the call layer asks for a server room id, this passes the peer id, the current roomId
     * and the callback state object to presenter.requestServerRoomId.
     */
    public TRTCAVCallImpl.OnGetServerRoomIdCallBack serverRoomIdCallback = new TRTCAVCallImpl.OnGetServerRoomIdCallBack() {
        @Override
        public void getRoomId(final TRTCAVCallImpl.OnGetServerRoomIdCallBackState callBackState) {
            presenter.requestServerRoomId(TCVideoCallActivity.this, otherUserId, roomId, callBackState);
        }
    };

    /**
     * True between minimizeToFloat's bindService and the unbind in onResume or releaseCall, so
     * unbindService only runs for a live binding.
     */
    public boolean serviceBound;   //悬浮窗绑定
    public FloatVideoWindowService.FloatBinder floatService;
    /**
     * floatService is non-null only between connect and disconnect; onResume also clears it.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            floatService = (FloatVideoWindowService.FloatBinder) service;//得到服务对象
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            floatService = null;
        }
    };

    /**
     * Opens the screen for an incoming call. Beauty-setting screens close first, and the waiting
     * flag is cleared so onCreate accepts the launch. REORDER_TO_FRONT brings a running instance
     * forward rather than stacking a second one, and the other invitees travel wrapped in
     * IntentParams.
     */
    public static void startBeingCall(Context context, UserModel beingCallUserModel, List<UserModel> otherInvitingUserModel) {
        ActivityUtils.finishActivity(XXBeautySettingActivity.class);
        ActivityUtils.finishActivity(BeautySettingActivity.class);
        TUIKitLog.i(TAG, "startBeingCall");
        TRTCAVCallImpl.sharedInstance(context).setWaitingLastActivityFinished(false);
        Intent starter = new Intent(context, TCVideoCallActivity.class);
        starter.putExtra(TYPE_EXTRA, CALL_TYPE_BEING_CALLED);
        starter.putExtra(BEING_CALL_USER_MODEL_EXTRA, beingCallUserModel);
        starter.putExtra(OTHER_INVITING_USER_MODEL_EXTRA, new IntentParams(otherInvitingUserModel));
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(starter);
    }

    /**
     * Same launch with type CALL_TYPE_CALLED_AGAIN and no invitee list; initData then opens the
     * camera and enters the calling state without ringing.
     */
    public static void startMatchedCall(Context context, UserModel beingCallUserModel) {
        TRTCAVCallImpl.sharedInstance(context).setWaitingLastActivityFinished(false);
        Intent starter = new Intent(context, TCVideoCallActivity.class);
        starter.putExtra(TYPE_EXTRA, CALL_TYPE_CALLED_AGAIN);
        starter.putExtra(BEING_CALL_USER_MODEL_EXTRA, beingCallUserModel);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * Outgoing call carrying a group id; initData dials only the first model of the list.
     */
    public static void startCallSomePeople(Context context, List<UserModel> models, String groupId) {
        TUIKitLog.i(TAG, "startCallSomePeople");
        TRTCAVCallImpl.sharedInstance(context).setWaitingLastActivityFinished(false);
        Intent starter = new Intent(context, TCVideoCallActivity.class);
        starter.putExtra(GROUP_ID_EXTRA, groupId);
        starter.putExtra(TYPE_EXTRA, CALL_TYPE_INVITING);
        starter.putExtra(USER_MODEL_EXTRA, new IntentParams(models));
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * Outgoing call like startCallSomePeople but without a group id.
     */
    public static void startCallSomeone(Context context, List<UserModel> models) {
        TUIKitLog.i(TAG, "startCallSomeone");
        TRTCAVCallImpl.sharedInstance(context).setWaitingLastActivityFinished(false);
        Intent starter = new Intent(context, TCVideoCallActivity.class);
        starter.putExtra(TYPE_EXTRA, CALL_TYPE_INVITING);
        starter.putExtra(USER_MODEL_EXTRA, new IntentParams(models));
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * Creates the presenter only when missing, but attaches this view on every call.
     */
    @Override
    public void initPresenter() {
        if (presenter == null) {
            presenter = new VideoCallPresenter();
        }
        presenter.onAttach(this);
    }

    //活动的创建接口，创建时的初始化
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A missing type extra is treated as an incoming call.
        callType = getIntent().getIntExtra(TYPE_EXTRA, CALL_TYPE_BEING_CALLED);

        AppInitializer.init();

        TUIKitLog.i(TAG, "mCallType: " + callType);
        // releaseCall sets the waiting flag to true and the start methods set it back to false, so
        // a being-called launch that still finds it true is dropped. super.onCreate runs before
        // finishCall because an Activity must call it before finishing.
        if (callType == CALL_TYPE_BEING_CALLED && TRTCAVCallImpl.sharedInstance(this).isWaitingLastActivityFinished()) {
            LogUtils.e(TAG, "ignore activity launch");
            super.onCreate(savedInstanceState);
            finishCall();
            return;
        }
        // initView, initData, click binding, message listeners and animations run in this order;
        // when initData finishes early on a missing user model, the later steps still run.
        super.onCreate(savedInstanceState);

        initView();

        initData();

        bindGiftAndCameraClicks();

        registerMessageListeners();

        loadAnimations();
    }

    @Override
    public void onDestroy() {
        // releaseCall returns at once when onPause already ran it on finish; the topic countdown
        // timer is cancelled in either case.
        LogUtils.e("视频onDestroy");
        releaseCall(false);
        TimerDispatchHelper.getInstance().removeValueKeyOrCancelTimerKey("interactive_topic");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The cover video plays only for male users, so only they need the pause; onResume mirrors
        // this.
        if (userCoverVideo != null && UserInfo.getInstance().isMan()) {
            if (binding.videoPlayer != null) {
                binding.videoPlayer.onVideoPause();
            }
        }

        // When finishing, teardown happens here rather than waiting for onDestroy;
        // releaseCall(true) makes the later onDestroy call a no-op.
        if (isFinishing()) {
            presenter.stopAllTimers();

            //播放器停止
            if (binding.videoPlayer != null) {
                binding.videoPlayer.release();
            }

            releaseCall(true);
        }
    }

    //当界面回来时修改的东西
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("========onResume===" + CallConfig.isCalling);

        // Clears the binder before the unbind below, so showYellowTip and hideYellowTip stop
        // forwarding masks to the float window.
        floatService = null;

        if (userCoverVideo != null && UserInfo.getInstance().isMan()) {
            if (binding.videoPlayer != null) {
                binding.videoPlayer.onVideoResume();
            }
        }

        //悬浮窗解绑
        if (serviceBound) {
            // Back from the float window: unbind, then give the remote video back to this screen's
            // layout, unless the peer is masked.
            serviceBound = false;  //置为未绑定
            this.unbindService(serviceConnection);
            TRTCVideoLayout lVideoViewLayout = binding.trtcLayoutManager.findCloudViewView(otherUserId);
            if (lVideoViewLayout == null) {
                LogUtils.e("========lVideoViewLayout是空的");
                return;
            }
            TXCloudVideoView videoView = lVideoViewLayout.getVideoView();

            //悬浮窗解绑恢复视频播放
            if (videoView != null && remoteCameraOff == false) {
                LogUtils.e("========mShowService");
                // Only when CallConfig.isSmallYellow is false, and the texture still has a parent,
                // is the TextureView added back into this screen's TXCloudVideoView.
                if (!CallConfig.isSmallYellow) {
                    TextureView textureView = videoView.getVideoView();
                    if (textureView != null && textureView.getParent() != null) {
                        LogUtils.e("小窗移除======");
                        videoView.addVideoView(textureView);
                    }
                }
                // Peer face closed with the switch icon hidden shows the big yellow tip; peer face
                // closed with the icon visible shows the face-closed placeholder; peer face open
                // leaves the layout unchanged.
                boolean showFaceClose = lVideoViewLayout.isSwitchIconVisibility();

                if (!faceOpen && !showFaceClose) {
                    binding.tvYellowish.setVisibility(View.VISIBLE);
                    binding.ivYellow.setVisibility(View.VISIBLE);
                    lVideoViewLayout.setVideoAvailableAndShowTip(true);
                    lVideoViewLayout.setVideoAvailable(true);
                } else if (!faceOpen && showFaceClose) {

                    lVideoViewLayout.setVideoAvailableAndShowTip(false);
                    lVideoViewLayout.setVideoAvailable(false);
                    lVideoViewLayout.showFaceClose(true);
                }
                // Restarts the remote stream that minimizeToFloat stopped.
                avCall.startRemoteView(otherUserId, videoView);
            }
        }
    }

    //初始化设置
    public final void initView() {
        // Clears every notification the app posted; an exception from cancelAll is caught and only
        // printed.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            try {
                notificationManager.cancelAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Keeps the screen on for the whole call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //防截屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The tip and money bars are the shared toolbar layout: its back, title and menu have no job here.
        for (com.zy.gamapp.databinding.ToolBarBinding bar : new com.zy.gamapp.databinding.ToolBarBinding[]{binding.includeTip, binding.includeMoney}) {
            bar.toolbarBackAll.setVisibility(View.GONE);
            bar.toolbarTitle.setVisibility(View.GONE);
            bar.toolbarTvMenu.setVisibility(View.GONE);
        }

        //全面屏设置 fitsSystemWindows为false 布局占满屏幕
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(true).init();
        // Records whether the camera permission is already granted; setupCalledView and the
        // matched branch open the preview only then.
        beautyEnabled = PermissionUtils2.isGranted(this, PermissionUtils2.CAMERA);
        topicAdapter = new VideoTopicAdapter(R.layout.item_video_topic);
        binding.rcvTopic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rcvTopic.setAdapter(topicAdapter);
        // Taps are ignored once the user has answered or the topic has expired; otherwise the
        // tapped option's content goes to presenter.sendGiftMessage for the peer.
        topicAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (topicAdapter.isAnswer() || topicAdapter.isExpired()) {
                return;
            }
            presenter.sendGiftMessage(this, otherUserId, topicAdapter.getItem(position).getContent());
        });
        // The gradient width is computed from the current text length, so the title must already
        // hold its text.
        applyGradientText(binding.tvInteractiveTopicsTitle);
        // The topic panel and its collapsed icon swap visibility, but only while the adapter holds
        // at least one option.
        binding.ivInteractiveTopic.setOnClickListener(view -> {
            if (!topicAdapter.getData().isEmpty()) {
                binding.groupInteractiveTopic.setVisibility(View.VISIBLE);
                binding.ivInteractiveTopic.setVisibility(View.GONE);
            }
        });
        binding.ivInteractiveTopicsClose.setOnClickListener(view -> {
            if (!topicAdapter.getData().isEmpty()) {
                binding.groupInteractiveTopic.setVisibility(View.GONE);
                binding.ivInteractiveTopic.setVisibility(View.VISIBLE);
            }
        });
    }

    //获取要绑定的View
    @Override
    public int getLayoutId() {
        return R.layout.activity_call_video;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    //取消通话对话框
    public final void onCancelCallDialog() {
        // The warning text is chosen for short, unpaid calls with a positive fee: elapsedSeconds
        // 12, isPayUser false and diamond "10" give the no-reward message, while 30 s or more, a
        // paying user or diamond "0" give the plain retention message.
        hangupPopup = new BaseXpopup(this);
        if (elapsedSeconds < 30 && !isPayUser && CommonUtils2.parseDoubleSafe(diamond) > 0) {
            hangupPopup.setContent("通话时长少于30秒，主动挂断后无奖励，再聊一会促进感情？");
        } else {
            hangupPopup.setContent("相遇不易，确认不继续聊一下吗？");
        }
        hangupPopup.setTitle("");
        hangupPopup.setCancelText("残忍拒绝");
        hangupPopup.setConfirmText("再聊一会");
        hangupPopup.setOnBtnClickListener(new BaseXpopup.OnBtnClickListener() {
            //退出
            @Override
            public void cancel() {
                // A second tap within 500 ms is ignored. Event 39 carries room id, elapsed seconds
                // and peer id in an EvaluationBean and is posted before hangup; the screen
                // finishes even when avCall is already null.
                if (!DoubleClickUtils.isFastDoubleClickL(500)) {
                    TUIKitLog.i(TAG, "残忍拒绝");
                    if (avCall != null) {

                        EventBus.getDefault().post(new MessageEvent(39, new EvaluationBean(roomId, elapsedSeconds, otherUserId, "", "")));

                        avCall.hangup();

                        ToastUtil.toastShortMessage("通话已结束");
                    }
                    finishCall();
                }
            }

            //再聊一会
            @Override
            public void onConfirm() {
            }
        });
        // Shown with a bottom slide-in animation; the confirm button keeps the call running.
        new XPopup.Builder(this).mMlM1(Color.BLACK).popupAnimation(PopupAnimation.TranslateFromBottom).mmMllM(false).m1mlM1(false).asCustom(hangupPopup).show();
    }

    public final void loadAnimations() {
        // Both casts throw ClassCastException unless the anim resources are translate animations;
        // showGiftAnimation reuses these two instances for every banner.
        giftInAnim = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.gift_in);
        giftOutAnim = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.gift_out);
    }

    // 屏蔽返回键
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes both down and up events of the back key, so the call can only be left through
        // the hang-up controls or finishCall.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public final void initData() {
        // Sets the shared CallConfig.callType to 1, the same value minimizeToFloat writes.
        CallConfig.callType = 1;

        userModelMap.clear();
        // The shared call instance; releaseCall removes the listener and calls
        // destroySharedInstance on it.
        avCall = TRTCAVCallImpl.sharedInstance(this);
        avCall.addListener(callListener); //关键: 设置消息监听
        avCall.setOnGetServerRoomIdCallBack(serverRoomIdCallback);
        avCall.setGSensorMode();                                                      //设置方向感应器模式
        //通话时长线程
        timeThread = new HandlerThread("time-count-thread");
        // The thread must be started before its looper is read for timerHandler, or getLooper has
        // nothing to return.
        timeThread.start();
        timerHandler = new Handler(timeThread.getLooper());
        binding.trtcLayoutManager.hideAllAudioVolumeProgressBar();

        Intent intent = getIntent();
        // The user id is replaced by the logged-in id so the layout manager keys the local view by
        // that id.
        selfModel = ProfileManager.getInstance().getUserModel();
        selfModel.userId = UserInfo.getInstance().getUserId();

        // Incoming call: show the caller card, ring, and open the preview only when the camera
        // permission exists; the call is accepted later in onAnswerParams.
        if (callType == CALL_TYPE_BEING_CALLED) {
            beingCallModel = (UserModel) intent.getSerializableExtra(BEING_CALL_USER_MODEL_EXTRA);
            // Without the caller model the peer is treated as gone, and the screen closes with a
            // toast.
            if (beingCallModel == null) {
                finishCall();
                ToastUtils.showShort("对方已挂断");
                return;
            }
            // releaseCall checks isToAnswer first and, while it is true, only stops local preview
            // and audio and leaves the room instead of hanging up.
            CallConfig.isToAnswer = true;
            roomId = beingCallModel.roomId;
            otherUserId = beingCallModel.userId;
            videoEnabled = beingCallModel.faceOpen;
            this.setupCalledView();

            presenter.fetchCallDetails(this, otherUserId, false, 1, roomId);
            setupBeautyEngine();
            CallAlertManager.getInstance().startCallAlert(true); //提示
        }


        else if (callType == CALL_TYPE_INVITING) {
            // Outgoing call: only the first model is dialled, but every model is indexed in
            // userModelMap. A missing IntentParams returns without finishing, while an empty list
            // finishes the screen.
            IntentParams p = (IntentParams) intent.getSerializableExtra(USER_MODEL_EXTRA);
            if (p == null) {
                return;
            }
            CallConfig.isToAnswer = true;
            userModels = p.mUserModels;
            if (userModels == null || userModels.size() == 0) {
                finishCall();
                return;
            }
            UserModel firstUserModel = userModels.get(0);
            roomId = firstUserModel.roomId;
            otherUserId = firstUserModel.userId;
            for (UserModel u : userModels) {
                userModelMap.put(u.userId, u);
            }
            avCall.call(firstUserModel.userId, 2, true, firstUserModel.roomId, firstUserModel.privateMapKey);
            this.setupSelfVideo();
            presenter.fetchCallDetails(this, otherUserId, true, 1, roomId);
            setupBeautyEngine();
            CallAlertManager.getInstance().startCallAlert(false);
            // When the callee's model has faceOpen false, toggleCamera turns the newly opened
            // camera off again and notifies the peer.
            if (!firstUserModel.faceOpen) {
                toggleCamera();
            }
        }

        else if (callType == CALL_TYPE_CALLED_AGAIN) {
            // Matched call: no ringing and no answer round trip. The camera follows the model's
            // faceOpen, the screen enters the calling state at once, and heartbeats start
            // immediately.
            beingCallModel = (UserModel) intent.getSerializableExtra(BEING_CALL_USER_MODEL_EXTRA);
            if (beingCallModel == null) {
                finishCall();
                ToastUtils.showShort("对方已挂断");
                return;
            }
            roomId = beingCallModel.roomId;
            otherUserId = beingCallModel.userId;
            videoEnabled = beingCallModel.faceOpen;
            setupBeautyEngine();

            presenter.fetchCallDetails(this, otherUserId, true, 1, roomId);

            binding.trtcLayoutManager.setMySelfUserId(selfModel.userId);
            // Uses the overload without the gender flag, unlike setupCalledView.
            selfLayout = allocVideoLayout(selfModel);
            if (selfLayout == null) {
                return;
            }


            LogUtils.e(TAG + "==" + roomId + "==" + otherUserId + "==" + videoEnabled);
            // Self video starts hidden and is shown only when both the permission and faceOpen
            // allow it.
            selfLayout.setVideoAvailable(false);


            if (beautyEnabled) {
                if (videoEnabled) {
                    LogUtils.e("摄像头开启");
                    binding.tvVideoOpen.setText("关闭摄像头");
                    selfLayout.setVideoAvailable(true);
                    avCall.openCamera(true, selfLayout.getVideoView());
                } else {
                    binding.ivYellow.setVisibility(View.VISIBLE);
                    binding.ivYellow.setImageResource(R.mipmap.zentetec_ic_video_face_close);
                    binding.tvYellowish.setVisibility(View.VISIBLE);
                    binding.tvYellowish.setText("您不露脸视频");
                }
                ToastUtil.toastShortMessage("视频匹配成功");
            }

            enterCallingState();

            // isCalling true with isToAnswer false makes releaseCall hang up instead of only
            // leaving the room.
            CallConfig.isCalling = true;
            CallConfig.isToAnswer  = false;
            VolumeHelper.getInstance(this).raiseVoiceCallVolume();
            stopCallAlerts();

            // Only this branch sends the heartbeat and event 60 during initData; the being-called
            // branch sends its heartbeat later from onAnswerParams.
            presenter.sendHeartbeat(this, otherUserId);
            EventBus.getDefault().post(new MessageEvent(60));

        }
    }


    //被叫初始化视频通话视图
    public void setupCalledView() {

        // Local layout via the gender-flag overload with false; a null layout returns before any
        // button is configured.
        binding.trtcLayoutManager.setMySelfUserId(selfModel.userId);
        selfLayout = allocVideoLayout(selfModel, false);
        if (selfLayout == null) {
            return;
        }
        selfLayout.setVideoAvailable(true);
        if (beautyEnabled) {
            // Marks the preview as open so that onAnswerParams does not open the camera a second
            // time.
            selfCameraReady = true;
            avCall.openCamera(true, selfLayout.getVideoView());
        }
        // Ringing layout: answer and reject are visible, in-call controls are hidden.
        binding.groupInviting.setVisibility(View.GONE);
        binding.groupSponsor.setVisibility(View.VISIBLE);
        binding.llHangup.setVisibility(View.VISIBLE);
        binding.llDialing.setVisibility(View.VISIBLE);
        binding.imgCamera.setVisibility(View.GONE);
        binding.llGiftFace.setVisibility(View.GONE);
        binding.llVideoOff.setVisibility(View.GONE);
        binding.clCallFree.setVisibility(View.GONE);

        // Men get the answer-with-camera-off button, women get the beauty button when beauty is
        // available, and otherwise neither shows.
        if (UserInfo.getInstance().isMan()) {
            binding.llBeauty.setVisibility(View.GONE);
            binding.llFaceOff.setVisibility(View.VISIBLE);
        }
        //美颜开启
        else if (BeautyUtils.isHasBeauty()) {
            binding.llBeauty.setVisibility(View.VISIBLE);
            binding.llFaceOff.setVisibility(View.GONE);
        }

        else {
            binding.llBeauty.setVisibility(View.GONE);
            binding.llFaceOff.setVisibility(View.GONE);
        }

        // Reject, answer with camera, and answer with camera off; enterCallingState later replaces
        // the hang-up listener with onHangupClick.
        binding.llHangup.setOnClickListener(this::onRejectClick);
        binding.llDialing.setOnClickListener(this::onDialingClick);                //接听
        binding.llFaceOff.setOnClickListener(this::onFaceOffClick);

        binding.llBeauty.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                showBeautyDialog();
            }
        });
    }

    //主动呼叫时初始化视频通话视图
    public void setupSelfVideo() {

        // The caller side opens the front camera without checking permission, unlike
        // setupCalledView, which checks it first.
        binding.trtcLayoutManager.setMySelfUserId(selfModel.userId);
        selfLayout = allocVideoLayout(selfModel);
        if (selfLayout == null) {
            return;
        }
        selfLayout.setVideoAvailable(true);
        avCall.openCamera(true, selfLayout.getVideoView());
        // While waiting, hang-up ends the call directly without the retention dialog;
        // enterCallingState swaps the dialog in.
        binding.llHangup.setOnClickListener(v -> onHangupButtonClick(v));
        binding.llHangup.setVisibility(View.VISIBLE);
        binding.llDialing.setVisibility(View.GONE);
        binding.llFaceOff.setVisibility(View.GONE);
        binding.llGiftFace.setVisibility(View.GONE);
        binding.freeTagIv.setVisibility(View.GONE);
        binding.imgCamera.setVisibility(View.GONE);
        binding.clCallFree.setVisibility(View.GONE);

        // Men may switch the camera off while waiting; onVideoCallClick also reports the choice
        // through sendOpenFace while not yet calling.
        if (UserInfo.getInstance().isMan()) {
            binding.llVideoOff.setVisibility(View.VISIBLE);
            binding.llBeauty.setVisibility(View.GONE);
        } else if (BeautyUtils.isHasBeauty()) {
            binding.llVideoOff.setVisibility(View.GONE);
            binding.llBeauty.setVisibility(View.VISIBLE);
        } else {
            binding.llVideoOff.setVisibility(View.GONE);
            binding.llBeauty.setVisibility(View.GONE);
        }
        binding.groupSponsor.setVisibility(View.VISIBLE);
        binding.tvSponsorVideoTag.setText("等待对方接听...");
        binding.groupInviting.setVisibility(View.GONE);
        binding.llVideoOff.setOnClickListener(v -> onVideoCallClick(v));
        //美颜按钮
        binding.llBeauty.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                showBeautyDialog();
            }
        });

    }

    /**
     * Both overloads forward to the layout manager and pass a null result through; callers stop on
     * null.
     */
    public final TRTCVideoLayout allocVideoLayout(UserModel userModel, boolean showGender) {
        TRTCVideoLayout layout = binding.trtcLayoutManager.allocCloudVideoView(userModel.userId, showGender);
        if (layout == null) {
            return null;
        }
        return layout;
    }

    public final TRTCVideoLayout allocVideoLayout(UserModel userModel) {
        TRTCVideoLayout layout = binding.trtcLayoutManager.allocCloudVideoView(userModel.userId);
        if (layout == null) {
            return null;
        }
        return layout;
    }

    /**
     * C2C chat descriptor for the gift dialog, carrying the peer id and an empty name.
     */
    public ChatInfo buildChatInfo() {
        ChatInfo info = new ChatInfo();
        info.setType(V2TIMConversation.V2TIM_C2C);
        info.setId(otherUserId);
        info.setChatName("");
        return info;
    }

    /**
     * Used instead of the plain recharge dialog when ChannelChecker.isChannelTypeF is true.
     * Recharge leaves the dialog open, task opens daily tasks and dismisses it, and close adds
     * nothing.
     */
    public void showFreeTrialExpired() {
        ChargeExitDialog dialog = new ChargeExitDialog(this);
        dialog.setTitle("温馨提示");
        dialog.setContent("免费试用次数已用尽，可通过充值或完成任务继续使用");
        dialog.setOnCloseListener(new ChargeExitDialog.ChargeExitListener() {
            @Override
            public void onRecharge() {
                DialogHelper.getInstance().showRechargeDialog(TCVideoCallActivity.this, "CHAT", RechargeParameters.INSTANCE.takeRequiredDiamond());
            }

            @Override
            public void onTask() {
                DailyTaskActivity.start(TCVideoCallActivity.this);
                dialog.dismiss();
            }

            @Override
            public void close() {
            }
        });
        new XPopup.Builder(TCVideoCallActivity.this).lmmm1Mm1(false).mMlM1(Color.BLACK).asCustom(dialog).show();
    }

    @Override
    public void onCallDetails(CallDetailsResponse callDetailsResponse) {

        // A response without a target user is ignored whole, so none of the fields below change.
        if (callDetailsResponse == null || callDetailsResponse.getTargetUserBase() == null) {
            return;
        }
        // Report parameters are built only when the target user base is present.
        // addCommonParams merges them into later reports.
        extraParams = presenter.buildReportParams(extraParams, roomId + "", callDetailsResponse);
        // Cached so the presenter can read them back through getFirstPollingTime, getCheckConfig
        // and getCallCheckRules.
        callSource = callDetailsResponse.getSource();
        callCheckConfig = callDetailsResponse.getCallCheckConfig();
        firstInterval = callDetailsResponse.getFirstInterval();
        isPayUser = callDetailsResponse.isPayUser();
        List<ResourceBean> albumList = callDetailsResponse.getAlbumList();
        String lastCity = callDetailsResponse.getTargetUserBase().getLastCity();
        String strAge = callDetailsResponse.getTargetUserBase().getAge();
        callDetailsResponse.getTargetUserBase().getJob();
        callDetailsResponse.getTargetUserBase().getDeclaration();
        videoTime = callDetailsResponse.getVideoTime();
        String urlImg = callDetailsResponse.getTargetUserBase().getHeadImgUrl();
        GlideEngine.loadCircleImage(binding.imgSponsorAvatar, urlImg);
        binding.tvSponsorUserName.setText(callDetailsResponse.getTargetUserBase().getNickName());
        String stringBuffer = "";
        Drawable img_sex = null;

        // Age "25" and city "Hangzhou" give "25岁 Hangzhou" with a gender icon (gender 1 uses the
        // male icon, any other value the female one). Age "0" or empty gives the city alone
        // without an icon, and both empty hide the line.
        if (!StringUtils.isEmpty(strAge) && !strAge.equals("0")) {
            stringBuffer += strAge + "岁 ";
            if (callDetailsResponse.getTargetUserBase().getGender() == 1) {
                img_sex = ContextCompat.getDrawable(this, R.mipmap.zentetec_ic_detail_man);
            } else {
                img_sex = ContextCompat.getDrawable(this, R.mipmap.zentetec_ic_detail_women);
            }
        }
        if (!StringUtils.isEmpty(lastCity)) {
            stringBuffer += lastCity;
        }

        if (!StringUtils.isEmpty(stringBuffer)) {
            if (img_sex != null) {
                // Compound drawables are drawn only with explicit bounds; the icon's minimum size
                // is used.
                img_sex.setBounds(0, 0, img_sex.getMinimumWidth(), img_sex.getMinimumHeight());
                binding.tvSponsorCity.setCompoundDrawables(img_sex, null, null, null);
                binding.tvSponsorCity.setCompoundDrawablePadding(ConvertUtils.dp2px(1));
            }
            binding.tvSponsorCity.setVisibility(View.VISIBLE);
            binding.tvSponsorCity.setText(stringBuffer);
        } else {
            binding.tvSponsorCity.setVisibility(View.GONE);
        }

        userCoverVideo = callDetailsResponse.getTargetUserBase().getUserCoverVideo();

        //头像是视频才需要播放视频
        if (userCoverVideo != null && UserInfo.getInstance().isMan() && callType != TCVideoCallActivity.CALL_TYPE_CALLED_AGAIN) {
            // The cover video is shown only to male users outside matched calls; it loops and
            // cannot be stopped by tapping.
            binding.banner.setVisibility(View.GONE);
            binding.videoPlayer.setVisibility(View.VISIBLE);
            binding.videoPlayer.setCanClickStop(false);
            binding.videoPlayer.setUp(userCoverVideo.getVideoUrl(), true, "");
            binding.videoPlayer.loadCoverImage(userCoverVideo.getCoverUrl(), R.mipmap.zentetec_ic_loading);
            binding.videoPlayer.setIfCurrentIsFullscreen(false);
            binding.videoPlayer.setLooping(true);
            binding.videoPlayer.setIsRadius(false);
            binding.videoPlayer.startPlayLogic();
        } else {
            // Photo banner for male users outside matched calls, or for female users without
            // camera permission. Album photos are used when the call is incoming or the user is
            // male. With no album, the head image alone is used unless it is the default male
            // image, and only for incoming calls or male callers.
            if (UserInfo.getInstance().isMan() && callType != TCVideoCallActivity.CALL_TYPE_CALLED_AGAIN || !UserInfo.getInstance().isMan() && !beautyEnabled) {
                binding.banner.setVisibility(View.VISIBLE);
                binding.videoPlayer.setVisibility(View.GONE);
                List<PhotoInfo> listPhoto = new ArrayList<>();
                if (albumList != null && albumList.size() > 0) {
                    for (ResourceBean resourceBean : albumList) {
                        PhotoInfo info = new PhotoInfo(resourceBean.getResourceUrl());
                        listPhoto.add(info);
                    }
                    if (callType == CALL_TYPE_BEING_CALLED || UserInfo.getInstance().isMan()) {
                        binding.banner.setAdapter(new CallPhotosAdapter(listPhoto));
                    }
                } else {
                    if (!urlImg.equals("https://assets.example/common/default_head_img_male.png")) {
                        if (callType == CALL_TYPE_BEING_CALLED || (callType == CALL_TYPE_INVITING && UserInfo.getInstance().isMan())) {
                            PhotoInfo info = new PhotoInfo(urlImg);
                            listPhoto.add(info);
                            binding.banner.setAdapter(new CallPhotosAdapter(listPhoto));
                        }
                    }
                }
                binding.banner.setPageTransformer(new AlphaPageTransformer());
                // Keeps up to five pages on each side alive so the banner does not reload them
                // while cycling.
                binding.banner.getViewPager2().setOffscreenPageLimit(5);//ViewPager2
                binding.banner.setIndicator(binding.guideIndicator, false);
                binding.banner.setIndicatorNormalColor(Color.parseColor("#66FFFFFF"));
                binding.banner.setIndicatorSelectedColor(Color.parseColor("#FFFFFFFF"));
                binding.banner.addBannerLifecycleObserver(this);
            }
        }

        binding.includeTip.tvTip.setText(callDetailsResponse.getRiskTip());
        // The free tag needs a coupon, a visible answer button, a paying user and a positive fee,
        // for example one coupon with diamond "20".
        if (callDetailsResponse.getVideoCouponNum() > 0 && binding.llDialing.getVisibility() == View.VISIBLE && callDetailsResponse.isPayUser()) {
            if (!StringUtils.isEmpty(callDetailsResponse.getDiamond())) {
                if (Double.parseDouble(callDetailsResponse.getDiamond()) > 0) {
                    binding.freeTagIv.setVisibility(View.VISIBLE);
                }
            }
        }
        callTip = callDetailsResponse.getCallTip();
        // Matched calls drop the self-recorded notice at once; other types keep it until
        // enterCallingState removes it.
        if (callType == CALL_TYPE_CALLED_AGAIN) {
            binding.tvTip.setText(callTip.replace("用户自录视频，非实时画面", ""));
        } else {
            binding.tvTip.setText(callTip);
        }
        bindCharging(callDetailsResponse);

        callCheckRules = callDetailsResponse.getCallCheckRule();
    }

    //倒计时
    public final void startCountDown() {
        // Built once as a 2-minute countdown with 1-second ticks; at its end the topic panel and
        // icon both hide. Every call restarts it and adds it again as a lifecycle observer.
        if (countDownHelper == null) {
            countDownHelper = CountDownTimerHelper.getCountDownTimer()
                    .setMillisInFuture(2 * 60 * 1000).setCountDownInterval(1000).setFinishDelegate(new CountDownTimerHelper.FinishDelegate() {
                @Override
                public void onFinish() {
                    binding.groupInteractiveTopic.setVisibility(View.GONE);
                    binding.ivInteractiveTopic.setVisibility(View.GONE);
                }
            }).setTickDelegate(new CountDownTimerHelper.TickDelegate() {
                @Override
                public void onTick(long aLong) {

                }
            });
        }
        countDownHelper.start();
        getLifecycle().addObserver(countDownHelper);

    }

    @Override
    public void bindCharging(CallDetailsResponse callDetailsResponse) {
        // Turns three server texts into styled text: the bottom text through Html.fromHtml with an
        // image getter, and the top and in-call texts through HtmlTextHelper.parse. It also stores
        // diamond for onCancelCallDialog.
        String tipBgBack = callDetailsResponse.getDialingBottomText();
        diamond = callDetailsResponse.getDiamond();

        binding.tvCharging.setText(Html.fromHtml(tipBgBack, HtmlTextHelper.imageGetter(binding.tvCharging, 2), null));

        CharSequence callCostStringBuilder;

        callCostStringBuilder = HtmlTextHelper.parse(callDetailsResponse.getDialingTopText(), binding.callCostTv, 1);
        binding.callCostTv.setText(callCostStringBuilder);

        CharSequence callCostStringBuilder2;
        callCostStringBuilder2 = HtmlTextHelper.parse(callDetailsResponse.getCallingText(), binding.tvFreeTimeDes, 1);
        binding.tvFreeTimeDes.setText(callCostStringBuilder2);
    }


    @Override
    public void onCallDetailsLoaded(CallDetailsResponse callDetailsResponse) {
        // A lighter refresh than onCallDetails: it rebinds the charging texts, hides the money and
        // charging rows, and shows the free-card widgets when videoTime is above 0.
        videoTime = callDetailsResponse.getVideoTime();
        bindCharging(callDetailsResponse);
        binding.llMoney.setVisibility(View.GONE);
        binding.tvCharging.setVisibility(View.GONE);

        if (videoTime > 0) {

            binding.ivCard.setVisibility(View.VISIBLE);
            binding.tvCardNumShow.setVisibility(View.VISIBLE);
            binding.tvFreeTime.setVisibility(View.VISIBLE);

        }
    }

    //视频美颜
    public final void showBeautyDialog() {
        // Bottom buttons are hidden while the panel is up and restored in onBeautyPanelDismiss.
        // The panel works on mBeautyProcessor, which stays null until initBeautyEngine runs.
        setBottomButtonsVisibility(View.GONE);
        mBeautyDialog = BeautyDialog.mm111m(this, mBeautyProcessor);
        mBeautyDialog.M1M1Mm();
        mBeautyDialog.setClickCallBack(this::onBeautyPanelDismiss);
    }

    //翻转摄像头
    private void onSwitchCameraClick(View v) {
        // frontCamera is also read per frame by the beauty hook, so its facing follows the switch.
        // Every control tap restarts the 7-second auto-hide timer.
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        frontCamera = !frontCamera;
        if (avCall != null) {
            avCall.switchCamera(frontCamera);
        }
        resetHideViewTimer();
    }

    //开启视频
    private void onVideoToggleClick(View v) {
        if (avCall != null) {
            // Ignored until the remote video is ready.
            if (remoteVideoReady) {
                toggleCamera();
                resetHideViewTimer();
            }
        }
    }

    private void onHangupClick(View v) {
        onCancelCallDialog();
        resetHideViewTimer();
    }

    //礼物点击
    private void onGiftClick(View v) {
        // No gift panel opens while a gift SVGA is still playing.
        if (binding.svgaPlayer.isAnimating() || DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        showGiftDialog();
        resetHideViewTimer();
    }

    private void clearSlideViews(String timerKey) {
        // Callback of the "clear_view" timer; it hides the registered slide views without
        // animation and ignores the key.
        binding.slideContainerLayout.clearWithoutAnim();
    }

    private boolean onSvgaTouch(View v, MotionEvent event) {
        // The small video's box spans its X/Y plus 80 dp by 148 dp; at density 3 with X 600 and Y
        // 200 that is 600–840 by 200–644 px. Touches inside fall through to it; others toggle the
        // cleared state and restart the hide timer. Returning false in both cases lets the event
        // reach the views below.
        int svgaRight = binding.trtcLayoutManager.getSmallVideoX() + ConvertUtils.dp2px(80);
        int svgaLeft = binding.trtcLayoutManager.getSmallVideoX();
        int svgaTop = binding.trtcLayoutManager.getSmallVideoY();
        int svgaBottom = binding.trtcLayoutManager.getSmallVideoY() + ConvertUtils.dp2px(148);
        float x = event.getX();
        float y = event.getY();
        if (svgaLeft < x && x < svgaRight && svgaTop < y && y < svgaBottom) {
            return false;
        } else {
            if (binding.slideContainerLayout.getIsCleared()) {
                binding.slideContainerLayout.restoreWithoutAnim();
            } else {
                binding.slideContainerLayout.clearWithoutAnim();
            }
            resetHideViewTimer();
        }
        return false;
    }


    /**
     * Before connection, the new videoEnabled value is also reported through sendOpenFace.
     */
    private void onVideoCallClick(View v) {
        if (avCall != null) {
            toggleCamera();
        }
        if (!CallConfig.isCalling) {
            presenter.sendOpenFace(this, videoEnabled);
        }
    }


    // 开关自己的摄像头
    public final boolean toggleCamera() {
        // Returns true only when no self layout exists and nothing changed, and false after a
        // toggle. Closing shows the face-closed placeholder when the switch icon is visible,
        // otherwise the big yellow tip, then closes the camera.
        TRTCCloud trtcCloud = avCall.getTRTCCloud();
        TRTCVideoLayout trtcVideoLayout = binding.trtcLayoutManager.findCloudViewView(selfModel.userId);
        if (trtcVideoLayout == null) {
            return true;
        }

        if (videoEnabled) {
            videoEnabled = false;
            binding.tvVideoOpen.setText("摄像头已关");
            binding.imgVideoOff.setImageResource(R.mipmap.zentetec_img_zentetec_video_close);
            if (trtcVideoLayout.isSwitchIconVisibility()) {
                binding.ivYellow.setImageResource(R.mipmap.zentetec_ic_video_face_close);
                binding.tvYellowish.setText("您不露脸视频");
                binding.tvYellowish.setVisibility(View.GONE);
                binding.ivYellow.setVisibility(View.GONE);
                trtcVideoLayout.hideTip(false);
                trtcVideoLayout.showFaceClose(true);
                trtcVideoLayout.setVideoAvailable(false);
                LogUtils.e("==============4444444444");
            } else {
                binding.ivYellow.setVisibility(View.VISIBLE);
                binding.ivYellow.setImageResource(R.mipmap.zentetec_ic_video_face_close);
                binding.tvYellowish.setVisibility(View.VISIBLE);
                binding.tvYellowish.setText("您不露脸视频");
                trtcVideoLayout.hideTip(true);
                trtcVideoLayout.showFaceClose(false);
                trtcVideoLayout.setVideoAvailable(false);
                LogUtils.e("==============5555555555");
            }

            avCall.closeCamera();
            // Custom command id 1 carries camera state 0 to the peer; both the reliable and
            // ordered flags are true.
            trtcCloud.sendCustomCmdMsg(1, MessageInfoUtil.getCameraStateMessage(0), true, true);
        } else {
            videoEnabled = true;
            binding.tvVideoOpen.setText("摄像头已开");
            binding.imgVideoOff.setImageResource(R.mipmap.zentetec_img_zentetec_video_open);
            binding.tvYellowish.setVisibility(View.GONE);
            binding.ivYellow.setVisibility(View.GONE);
            trtcVideoLayout.hideTip(true);
            trtcVideoLayout.showFaceClose(false);
            trtcVideoLayout.setVideoAvailable(true);
            // Reopens with the current facing, so a camera switched to the back stays on the back;
            // the peer then gets state 1.
            avCall.openCamera(frontCamera, selfLayout.getVideoView());

            trtcCloud.sendCustomCmdMsg(1, MessageInfoUtil.getCameraStateMessage(1), true, true);
            LogUtils.e("==============6666666666");

        }
        return false;
    }

    //拒绝接听
    private void onRejectClick(View v) {
        // The room id prefers the call layer's current room and falls back to roomId when that is
        // 0: current 0 and roomId 8123 send "8123". The last argument is 1 here and 0 in
        // onHangupButtonClick.
        if (isCallEnded || avCall == null) {
            return;
        }

        stopCallAlerts();
        avCall.reject();
        presenter.sendCallEnd(this, (avCall.getCurRoomID() != 0 ? avCall.getCurRoomID() : roomId) + "", otherUserId, 1, 1);

        // Event 65 is posted only for an incoming call to a female user whose call source is 2.
        if (callType == CALL_TYPE_BEING_CALLED && !UserInfo.getInstance().isMan() && callSource == 2) {
            EventBus.getDefault().post(new MessageEvent(65));
        }
    }

    //接听
    private void onDialingClick(View v) {

        // Answering is gated first by CommonUtils2.ensureCertified and then by debounce. The call
        // is only answered after both permissions are granted.
        if (!CommonUtils2.ensureCertified(this)) {
            return;
        }
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        // Answers with the camera on, whereas onFaceOffClick sets false; both continue through
        // requestCameraPermission.
        videoEnabled = true;
        requestCameraPermission();
    }

    //美颜窗口关闭
    private void onBeautyPanelDismiss() {
        // Saves the processor's settings through BeautyStore, then applies the Mm11lml result
        // through AlbumItem when present; null checks skip either step.
        if (mBeautyProcessor != null) {
            BeautyStore.save(mBeautyProcessor.MlmmM.mM1Mm);
            m1m11M_2 resourceCache = mBeautyProcessor.mlMlMlmml;
            if (resourceCache != null) {
                Mml1MM1MM_2 authpackMan = resourceCache.Mm11lml();
                if (authpackMan != null) {
                    AlbumItem.apply(authpackMan);
                }
            }
        }

        setBottomButtonsVisibility(View.VISIBLE);

    }


    //初始化美颜
    public void setupBeautyEngine() {
        // trtcCloud is assigned for every user, but the beauty pipeline is set up only for female
        // users with beauty available: custom capture is turned off and the engine's init calls
        // initBeautyEngine when ready.
        trtcCloud = TRTCCloud.sharedInstance(this);
        if (!UserInfo.getInstance().isMan() && BeautyUtils.isHasBeauty()) {
            trtcCloud.enableCustomVideoCapture(false);
            BeautyEngine.getInstance().init(getApplicationContext(), this::initBeautyEngine);
        }
    }

    //获取美颜设置
    private void initBeautyEngine(boolean register) {
        // Installs a texture-in, texture-out frame hook: each local frame's texture runs through
        // the engine, and the returned texture id is written into the output frame.
        mBeautyEngine = BeautyEngine.getInstance();
        mBeautyProcessor = new ml11_2(0);
        if (trtcCloud != null) {
            trtcCloud.setLocalVideoProcessListener(TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D, TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE, new TRTCCloudListener.TRTCVideoFrameListener() {
                @Override
                public void onGLContextCreated() {
                    // GL-context setup prepares the processor before the engine; both are skipped
                    // when the engine reference is null.
                    if (mBeautyEngine != null) {
                        mBeautyProcessor.MlmmM();
                        mBeautyEngine.prepare(null);
                    }
                }

                @Override
                public int onProcessVideoFrame(TRTCCloudDef.TRTCVideoFrame trtcVideoFrame, TRTCCloudDef.TRTCVideoFrame trtcVideoFrame1) {
                    // Facing is read on every frame, so a camera switch affects the very next
                    // frame.
                    mBeautyEngine.setCameraFacing(frontCamera ? CameraFacingEnum.CAMERA_FRONT : CameraFacingEnum.CAMERA_BACK);
                    trtcVideoFrame1.texture.textureId = mBeautyEngine.processTexture(trtcVideoFrame.texture.textureId, trtcVideoFrame.width, trtcVideoFrame.height);
                    return 0;
                }

                @Override
                public void onGLContextDestory() {
                    LogUtils.eTag(TAG, "onGLContextDestory");
                    mBeautyEngine.release();
                }
            });
        }
    }

    /**
     * The answer button is touched only for incoming calls, so outgoing calls never get it back
     * from here.
     */
    public final void setBottomButtonsVisibility(int visibility) {
        binding.llHangup.setVisibility(visibility);
        binding.llBeauty.setVisibility(visibility);
        binding.llMoney.setVisibility(visibility);
        if (callType == CALL_TYPE_BEING_CALLED) {
            binding.llDialing.setVisibility(visibility);
        }
    }

    //服务器确认接听
    @Override
    public void onAnswerParams(AnswerResponse answerResponse) {
        // Server-confirmed answer: closes the live-anchor screen, stops ringing, stores the peer's
        // face flag and switches to the calling UI before accepting. An empty room id falls back
        // to roomId; otherwise the string is parsed, so "8123" becomes 8123.
        ActivityUtils.finishActivity(ShowLiveAnchorActivity.class, false);
        stopCallAlerts();
        faceOpen = answerResponse.isOpenFace(); //对方是否开启摄像头
        enterCallingState();

        if (answerResponse.getSource() == 2) {
            ToastUtil.toastShortMessage("视频匹配成功");
        }
        //检测房间号码是否为空
        if (StringUtils.isEmpty(answerResponse.getRoomId())) {
            avCall.accept(answerResponse.getPrivateMapKey(), roomId, videoEnabled, answerResponse.getSdkAppId(), answerResponse.getSinVal());
        } else {
            avCall.accept(answerResponse.getPrivateMapKey(), Integer.parseInt(answerResponse.getRoomId()), videoEnabled, answerResponse.getSdkAppId(), answerResponse.getSinVal());
        }
        // Opens the camera only when setupCalledView did not, that is when permission was missing
        // then; answering with the camera off closes it instead.
        if (videoEnabled && !selfCameraReady) {
            LogUtils.e("摄像头开启==" + answerResponse.getRoomId());
            avCall.openCamera(true, selfLayout.getVideoView());
        } else if (!videoEnabled) {
            avCall.closeCamera();
        }
        presenter.sendHeartbeat(this, otherUserId);
        // When getStealth is false, the peer is shown with the face-closed tip and gets a
        // placeholder model and layout.
        if (!answerResponse.getStealth()) {
            showOtherFaceClosed();
        }
    }

    /**
     * The placeholder uses the peer id as both id and name, with empty phone and avatar, and
     * becomes focusedUserId for event 103.
     */
    public final void showOtherFaceClosed() {
        faceOpen = false;
        binding.ivYellow.setVisibility(View.VISIBLE);
        binding.ivYellow.setImageResource(R.mipmap.zentetec_ic_video_face_close);
        binding.tvYellowish.setVisibility(View.VISIBLE);
        binding.tvYellowish.setText("对方不露脸视频");
        UserModel userModel = new UserModel();
        userModel.userId = otherUserId;
        userModel.phone = "";
        userModel.userName = otherUserId;
        userModel.userAvatar = "";
        userModels.add(userModel);
        userModelMap.put(userModel.userId, userModel);
        allocVideoLayout(userModel);
        focusedUserId = otherUserId;
    }

    @Override
    public void onSevereViolation(String tip, String state) {
        // Both callbacks post to the UI thread with runOnUiThread because they change views.
        runOnUiThread(() -> showYellowTip(tip, state));
    }

    @Override
    public void onCheckFailed() {
        runOnUiThread(this::hideYellowTip);
    }

    @Override
    public void onCallEndSent() {
        // After the end report the call is hung up, when still present, and the screen closes.
        AppLogger.i("isCalling===========");
        if (avCall != null) {
            avCall.hangup();
        }
        finishCall();
    }


    //余额不足
    @Override
    public void moneyNotEnough() {
        // One branch shows the trial-expired dialog; the other shows a toast and the recharge
        // dialog with the required diamond amount.
        if (ChannelChecker.isChannelTypeF()) {
            showFreeTrialExpired();
        } else {
            ToastUtil.toastShortMessage("钻石不足");

            DialogHelper.getInstance().showRechargeDialog(this, "CHAT", RechargeParameters.INSTANCE.takeRequiredDiamond());
        }
    }

    //遮挡对方画面并显示提示
    private void showYellowTip(String tip, String state) {

        // Masks the peer: sets remoteCameraOff, stops the remote stream, shows the yellow tip
        // unless the switch icon is visible, mirrors the mask into a running float window, and
        // sends custom command 4 with the state to the peer.
        if (binding.trtcLayoutManager == null) {
            return;
        }
        TRTCVideoLayout lStrangerTipLayout = binding.trtcLayoutManager.findCloudViewView(otherUserId);

        if (lStrangerTipLayout == null || avCall == null) {
            return;
        }

        //显示遮罩
        remoteCameraOff = true;
        lStrangerTipLayout.setVideoAvailableAndShowTip(false);
        avCall.stopRemoteView(otherUserId);

        if (!lStrangerTipLayout.isSwitchIconVisibility()) {
            binding.ivYellow.setImageResource(R.mipmap.zentetec_ic_video_yellow);
            binding.tvYellowish.setText(tip);
            binding.tvYellowish.setVisibility(View.VISIBLE);
            binding.ivYellow.setVisibility(View.VISIBLE);
        }
        if (floatService != null && ServiceUtils.isServiceRunning(FloatVideoWindowService.class)) {
            floatService.showYellowMask(true);
        }


        trtcCloud.sendCustomCmdMsg(4, MessageInfoUtil.getCallStateMessage(state), true, true);


        //一定秒数后恢复
        TimerDispatchHelper.getInstance().removeTimer("call_yellow");
        // The "call_yellow" timer is replaced, not stacked; when it ends, onYellowTimerEnd calls
        // onCheckFailed, which removes the mask.
        TimerDispatchHelper.getInstance().addTimer("call_yellow", presenter.getYellowCoverTime(), this::onYellowTimerEnd);
    }

    //恢复对方画面
    private void hideYellowTip() {
        // Reverse of showYellowTip: clears remoteCameraOff, restarts the remote stream into the
        // layout and hides the tips and the float mask; no command goes to the peer.
        if (binding.trtcLayoutManager == null) {
            return;
        }
        TRTCVideoLayout farLayout = binding.trtcLayoutManager.findCloudViewView(otherUserId);
        if (farLayout == null || avCall == null) {
            return;
        }
        remoteCameraOff = false;
        farLayout.setVideoAvailableAndShowTip(true);
        avCall.startRemoteView(otherUserId, farLayout.getVideoView());

        binding.tvYellowish.setVisibility(View.GONE);
        binding.ivYellow.setVisibility(View.GONE);

        if (floatService != null && ServiceUtils.isServiceRunning(FloatVideoWindowService.class)) {
            floatService.hideYellowMask();
        }
    }

    /**
     * Reacts only to its own timer key.
     */
    private void onYellowTimerEnd(String timerKey) {
        if (timerKey.equals("call_yellow")) {
            onCheckFailed();
        }
    }

    /**
     * Slides the gift-count banner in; after the 3-second "giftRemoveCall" timer the out animation
     * plays, and its end listener hides the banner.
     */
    public final void showGiftAnimation(String name, String avatarUrl, boolean isSelf, String giftName, String giftIconPath, int giftNumber) {
        binding.giftNumberView.setGiftInfo(isSelf, name, avatarUrl, giftName, giftIconPath, giftNumber);
        binding.giftNumberView.setVisibility(View.VISIBLE);
        binding.giftNumberView.startAnimation(giftInAnim);
        giftOutAnim.setAnimationListener(new Animation.AnimationListener() {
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
            public void onExecution(String s, int i) {

            }

            @Override
            public void onTimeEnd(String s) {
                if (s.equals("giftRemoveCall")) {
                    binding.giftNumberView.startAnimation(giftOutAnim);
                }
            }
        });
    }

    public final void showGiftDialog() {
        // Only one panel at a time: a dialog that is already showing returns early, and the
        // dismiss callback nulls giftDialog so the next tap builds a new one.
        if (giftDialog != null && giftDialog.getDialog() != null && giftDialog.getDialog().isShowing()) {
            return;
        }
        giftDialog = new GiftAndBackpackDialog(TCVideoCallActivity.this);
        giftDialog.addTab(GiftFragment.class.getSimpleName(), "礼物");
        giftDialog.addTab(VipKnapsackFragment.class.getSimpleName(), "特权");
        giftDialog.addTab(BackpackFragment.class.getSimpleName(), "背包");

        giftDialog.setGiftSelectListener(new GiftAndBackpackDialog.GiftSelectListener() {
            @Override
            public void onGiftSent(GiftListBean giftListBean, int giftNum) {
                // Totals of 5200 diamonds or more, for example 520 × 10, replace the tip with a
                // spending reminder and restart the 30-second tip task; counts above 1 also show
                // the count banner.
                if ((giftListBean.getDiamond() * giftNum) >= 5200) {
                    SpannableStringBuilder contentBuilder = ColorTextUtils.setSignalSpanClick("您当前有赠送大额礼物，官方提醒您理性消费，谨慎交友", R.color.read_dot_bg, null, "理性消费", "谨慎交友");
                    binding.tvTip.setText(contentBuilder);
                    startTipRefreshTimer();
                }
                if (giftNum > 1) {
                    showGiftAnimation("你", UserInfo.getInstance().getAvatar(), true, giftListBean.getTitle(), giftListBean.getStaticImgUrl(), giftNum);
                }
            }

            @Override
            public void onGiftChanged(GiftListBean giftListBean, int giftNum) {
            }

            @Override
            public void onGiftSelected(GiftListBean giftListBean, int giftNum) {
            }
        });
        giftDialog.setDialogCallback(new GiftAndBackpackDialog.GiftDialogCallback() {
            @Override
            public void onMessage(String message) {
            }

            @Override
            public void dismiss() {
                giftDialog = null;
            }
        });
        giftDialog.setChatInfo(buildChatInfo());
        giftDialog.setSvgaPlayer(binding.svgaPlayer);
        giftDialog.setAnimView(binding.animView);
        if (giftDialog == null) {
            return;
        }
        giftDialog.show(getSupportFragmentManager(), "gift");
    }

    /**
     * Restarts the 7-second "clear_view" timer; when it ends, clearSlideViews hides the slide
     * views.
     */
    public final void resetHideViewTimer() {

        TimerDispatchHelper.getInstance().removeTimer("clear_view");
        TimerDispatchHelper.getInstance().addTimer("clear_view", 7, this::clearSlideViews);
    }

    public final void bindGiftAndCameraClicks() {
        binding.llGiftFace.setOnClickListener(this::onGiftClick);
        binding.imgCamera.setOnClickListener(this::onSwitchCameraClick);
    }

    public final void registerMessageListeners() {
        // Gift messages are handled only when they come from the peer and
        // ActivityTracker.trackingEnabled is set. The JSON must hold giftGifPath, name, md5Key and
        // giftIconPath; giftNumber is optional and defaults to 0. A missing required key throws
        // JSONException, which the catch swallows, dropping the message.
        simpleMsgListener = new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
                if (customData == null) {
                    return;
                }

                try {
                    String data = new String(customData);
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }

                    if (!StringUtils.isEmpty(sender.getUserID()) && sender.getUserID().equals(otherUserId)) {
                        AppLogger.d("收到自定义消息===:" + data);
                        if (!ActivityTracker.trackingEnabled) {
                            return;
                        }
                        JSONObject jsonObject = new JSONObject(data);
                        String giftGifPath = jsonObject.getString("giftGifPath");
                        String name = jsonObject.getString("name");
                        String giftKey = jsonObject.getString("md5Key");
                        String giftIconPath = jsonObject.getString("giftIconPath");
                        int giftNumber = 0;
                        if (jsonObject.has("giftNumber")) {
                            giftNumber = jsonObject.getInt("giftNumber");
                        }
                        AppLogger.i(jsonObject.toString());
                        // .mp4 paths play through GiftAnimLoader keyed by md5Key, and .svga paths
                        // through the SVGA player; other paths can only show the count banner.
                        if (giftGifPath.endsWith(".mp4")) {
                            GiftAnimLoader.getInstance().playAnimation(binding.animView, giftKey, giftGifPath);
                        }
                        if (giftGifPath.endsWith(".svga")) {
                            SvgaUtils.loadSvgaUrlFitScreen(giftGifPath, binding.svgaPlayer);
                        }

                        if (giftNumber > 1) {
                            showGiftAnimation(sender.getNickName(), sender.getFaceUrl(), false, name, giftIconPath, giftNumber);
                        }
                    }
                } catch (Exception e) {

                }
            }
        };
        V2TIMManager.getInstance().addSimpleMsgListener(simpleMsgListener);

        // Topic messages from either participant, new or modified, go to handleTopicMessage.
        advancedMsgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                if (msg.getSender().equals(otherUserId) || msg.getSender().equals(UserInfo.getInstance().getUserId())) {
                    handleTopicMessage(msg);
                }
            }

            @Override
            public void onRecvMessageModified(V2TIMMessage msg) {
                super.onRecvMessageModified(msg);
                if (msg.getSender().equals(otherUserId) || msg.getSender().equals(UserInfo.getInstance().getUserId())) {
                    handleTopicMessage(msg);
                }
            }
        };
        V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener);
    }

    /**
     * Only custom data of type 23 continues. The remaining time decides the display: expireTime 95
     * 000 ms ahead gives 95 s, shown as "01:35", and starts the countdown; zero or less shows the
     * expired text and locks the options.
     */
    public final void handleTopicMessage(V2TIMMessage msg) {
        String cloudCustomData = msg.getCloudCustomData();
        if (TextUtils.isEmpty(cloudCustomData)) {
            return;
        }

        CloudCustomDataBean customDataBean = GsonUtils.fromJson(cloudCustomData, CloudCustomDataBean.class);
        // 23: 互动话题消息
        if (customDataBean.getMsgFromType() != 23) {
            return;
        }

        binding.tvInteractiveTopicsContent.setText(customDataBean.getQuestion());

        long expireTime = customDataBean.getExpireTime();
        long countdownMills = expireTime - System.currentTimeMillis();
        LogUtils.d(TAG, String.format("过期时间：%s,当前时间：%s,时间差：%s", expireTime, System.currentTimeMillis(), countdownMills));
        if (countdownMills <= 0) {
            binding.tvInteractiveTopicsCountdown.setText("已过期");
            binding.tvInteractiveTopicsCountdown.setTextColor(Color.parseColor("#4D000000"));
            topicAdapter.setExpired(true);
        } else {
            int seconds = (int) countdownMills / 1000;
            int minute = seconds / 60;
            int second = seconds % 60;
            binding.tvInteractiveTopicsCountdown.setText(String.format("%02d:%02d", minute, second));
            binding.tvInteractiveTopicsCountdown.setTextColor(Color.parseColor("#F9648E"));
            startTopicCountdown(expireTime, countdownMills);
        }

        // Uids are matched with contains, so one uid string listing several ids credits each of
        // them: uid "100,200" with self 100 and peer 200 records the content for both.
        List<CloudCustomDataBean.Answer> answers = customDataBean.getAnswers();
        if (answers != null && !answers.isEmpty()) {
            boolean isAnswer = false;
            for (CloudCustomDataBean.Answer answer : answers) {
                if (TextUtils.isEmpty(answer.getUid())) {
                    continue;
                }

                if (answer.getUid().contains(UserInfo.getInstance().getUserId())) {
                    topicAnswers.put(UserInfo.getInstance().getUserId(), answer.getContent());
                    isAnswer = true;
                }

                if (answer.getUid().contains(otherUserId)) {
                    topicAnswers.put(otherUserId, answer.getContent());
                }
            }

            // Answering hides the countdown; the panel reopens only when its collapsed icon is
            // gone, so a user-collapsed panel stays collapsed.
            if (isAnswer) {
                binding.tvInteractiveTopicsCountdown.setVisibility(View.GONE);
            } else {
                binding.tvInteractiveTopicsCountdown.setVisibility(View.VISIBLE);
            }

            if (binding.ivInteractiveTopic.getVisibility() == View.GONE) {
                binding.groupInteractiveTopic.setVisibility(View.VISIBLE);
            }

            // isAnswer is set on the adapter before the list, so the click guard in initView
            // already sees it.
            topicAdapter.setAnswer(isAnswer);
            topicAdapter.setList(answers);

            refreshTopicHint();
        }
    }

    //设置渐变色在文本上
    public final void applyGradientText(TextView textView) {
        // The gradient width approximates text width as textSize times character count, so 40 px ×
        // 4 chars gives 160 px; CLAMP keeps the end color beyond that.
        Shader shader = new LinearGradient(0, 0, textView.getPaint().getTextSize() * textView.getText().length(), 0,
                Color.parseColor("#F54490"), Color.parseColor("#FFA662"), Shader.TileMode.CLAMP);
        textView.getPaint().setShader(shader);
        textView.invalidate();
    }

    public void startTopicCountdown(long expireTime, long countdownMills) {
        // duration is the remaining whole seconds, so 95 500 ms gives 95; each tick shows duration
        // − countDown as mm:ss.
        int duration = (int) (countdownMills / 1000);
        LogUtils.d(TAG, "countDown: duration=" + duration);
        TimerDispatchHelper.getInstance().addTimer("interactive_topic", duration, new TimerDispatchHelper.OnTimerDispatchListener() {
            @Override
            public void onExecution(String timerKey, int countDown) {
                if (!timerKey.equals("interactive_topic")) {
                    return;
                }
                // requestSeconds is how far topicExpireTime lies before expireTime; when the shown
                // value reaches duration − requestSeconds, the panel hides and the timer is
                // cancelled. Duration 100 with a 30 000 ms gap hides at 70. While topicExpireTime
                // is 0, the target is negative.
                int requestSeconds = (int) ((expireTime - topicExpireTime) / 1000);
                int curCountDown = duration - countDown;
                if (curCountDown == (duration - requestSeconds)) {
                    binding.tvInteractiveTopicsCountdown.setTextColor(Color.parseColor("#4D000000"));
                    binding.groupInteractiveTopic.setVisibility(View.GONE);
                    binding.ivInteractiveTopic.setVisibility(View.GONE);
                    TimerDispatchHelper.getInstance().removeValueKeyOrCancelTimerKey("interactive_topic");
                    return;
                }
                int minute1 = curCountDown / 60;
                int second1 = curCountDown % 60;
                binding.tvInteractiveTopicsCountdown.setText(String.format("%02d:%02d", minute1, second1));
            }

            @Override
            public void onTimeEnd(String s) {
                // Expiry marks the options expired, starts the 2-minute hide countdown and
                // refreshes the hint.
                binding.tvInteractiveTopicsCountdown.setText("已过期");
                binding.tvInteractiveTopicsCountdown.setTextColor(Color.parseColor("#4D000000"));

                topicAdapter.setExpired(true);
                startCountDown();
                refreshTopicHint();
            }
        });
    }

    /**
     * Picks the hint from who has answered and whether the topic expired, with her or him wording
     * by the user's gender. When expired with both answered, no hint shows. When live with both
     * answered, "A" and "A" give the matching hint, and "A" and "B" give the hint quoting the
     * peer's "B".
     */
    public final void refreshTopicHint() {
        String myAnswer = topicAnswers.get(UserInfo.getInstance().getUserId());
        String otherAnswer = topicAnswers.get(otherUserId);

        String HINT = "";
        if (topicAdapter.isExpired()) {
            if (TextUtils.isEmpty(myAnswer) && TextUtils.isEmpty(otherAnswer)) {
                if (UserInfo.getInstance().isMan()) {
                    HINT = "问答已过期，错过了一次了解她的机会呢，好可惜";
                } else {
                    HINT = "小问答已过期，错过了一次了解他的机会呢，好可惜";
                }
            } else if (TextUtils.isEmpty(myAnswer) && !TextUtils.isEmpty(otherAnswer)) {
                if (UserInfo.getInstance().isMan()) {
                    HINT = "你未回答，无法解锁她的答案";
                } else {
                    HINT = "你未回答，无法解锁他的答案";
                }
            } else if (!TextUtils.isEmpty(myAnswer) && TextUtils.isEmpty(otherAnswer)) {
                if (UserInfo.getInstance().isMan()) {
                    HINT = "啊哦，她没有回答。也许她有更特别的想法？问问她吧~";
                } else {
                    HINT = "啊哦，他没有回答。也许他有更特别的想法？问问他吧~";
                }
            }

        } else {
            if (!TextUtils.isEmpty(myAnswer) && TextUtils.isEmpty(otherAnswer)) {
                if (UserInfo.getInstance().isMan()) {
                    HINT = "她还没回答哦，戳戳她，聊聊她的想法吧";
                } else {
                    HINT = "他还没回答哦，戳戳他，聊聊他的想法吧";
                }
            } else if (TextUtils.isEmpty(myAnswer) && !TextUtils.isEmpty(otherAnswer)) {
                if (UserInfo.getInstance().isMan()) {
                    HINT = "她已选好，正在等你回答~";
                } else {
                    HINT = "他已选好，正在等你回答~";
                }
            } else if (TextUtils.isEmpty(myAnswer) && TextUtils.isEmpty(otherAnswer)) {
                HINT = "";
            } else {
                if (myAnswer.equals(otherAnswer)) {
                    HINT = String.format("你们都选择了“%s”，很搭配呢~", myAnswer);
                } else if (!myAnswer.equals(otherAnswer)) {
                    if (UserInfo.getInstance().isMan()) {
                        HINT = String.format("她选择了“%s”，为什么选这个呢？问问她吧！", otherAnswer);
                    } else {
                        HINT = String.format("他选择了“%s”，为什么选这个呢？问问他吧！", otherAnswer);
                    }
                }
            }
        }

        // Every refresh with both answers moves topicExpireTime to now plus 2 minutes, which
        // startTopicCountdown uses to hide the panel early.
        if (!TextUtils.isEmpty(myAnswer) && !TextUtils.isEmpty(otherAnswer)) {
            topicExpireTime = System.currentTimeMillis() + (2 * 60 * 1000);
        }

        if (TextUtils.isEmpty(HINT)) {
            binding.tvInteractiveTopicSelect.setVisibility(View.GONE);
        } else {
            binding.tvInteractiveTopicSelect.setVisibility(View.VISIBLE);
            binding.tvInteractiveTopicSelect.setText(HINT);
        }
    }



    //主动挂断
    private void onHangupButtonClick(View v) {
        // Caller-side cancel while waiting: hangs up and reports the end with the same room-id
        // fallback as onRejectClick; it does not finish the activity itself.
        if (isCallEnded) {
            return;
        }
        if (avCall != null) {
            avCall.hangup();
            presenter.sendCallEnd(this, (avCall.getCurRoomID() != 0 ? avCall.getCurRoomID() : roomId) + "", otherUserId, 1, 0);
        }
    }


    private void onFaceOffClick(View v) {
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        // Answers with the camera off; the labels switch before the permission request, and
        // onAnswerParams later closes the camera.
        videoEnabled = false;
        binding.tvVideoOpen.setText("摄像头已关");
        binding.imgVideoOff.setImageResource(R.mipmap.zentetec_img_zentetec_video_close);
        requestCameraPermission();
    }

    //申请相机和麦克风权限，通过后接听
    public final void requestCameraPermission() {
        // Shows the explanation dialog, then requests camera and microphone together.
        String[] permissions = PermissionUtils2.CAMERA_AND_AUDIO;
        DialogHelper.getInstance().showPermissionDesDialog(this, "相机，麦克风权限说明",
                "需要开启相机和麦克风权限，以保证您能正常使用视频通话功能。", permissions);
        PermissionUtils2.request(this, new PermissionUtils2.PermissionCallback() {
            @Override
            public void onForwardToSettings(List<String> deniedList) {
                // Denied names are joined this way: " 相机 麦克风 " trims to "相机 麦克风" and becomes
                // "相机、麦克风", while a single denial stays "相机".
                String names = " ";
                for (String permission : deniedList) {
                    if (permission.equals(Manifest.permission.CAMERA)) {
                        names = names + "相机 ";
                    }
                    if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
                        names = names + "麦克风 ";
                    }
                }
                String trimmed = names.trim();
                String content = trimmed.contains(" ") ? trimmed.replaceAll(" ", "、") : trimmed;
                DialogHelper.getInstance().showPermissionDialog(TCVideoCallActivity.this, content);
            }

            @Override
            public void onRequestSuccess() {
                // After a grant, answer parameters are requested only for an incoming call, where
                // beingCallModel is set; the reply arrives in onAnswerParams, and event 97 is
                // posted alongside.
                Router.INSTANCE.isTalkLiveRoomFinish();
                if (beingCallModel != null) {
                    presenter.requestAnswerParams(TCVideoCallActivity.this, otherUserId, roomId, 1);
                    EventBus.getDefault().post(new MessageEvent(97));
                }
            }

            @Override
            public void onExplainResult(List<String> list) {
            }

            @Override
            public void onRequestFail() {
            }
        }, permissions);
    }

    //进入通话中的界面
    public void enterCallingState() {
        // Shared switch to the connected UI: speaker on, beauty panel closed, caller card and
        // cover media torn down, in-call buttons shown and rewired, and the call and hide timers
        // started.
        if (avCall != null) {
            avCall.setHandsFree(true);
        }
        if (mBeautyDialog != null) {
            mBeautyDialog.dismiss();
        }
        // The self-recorded notice is removed here; adjustTipHeight is posted so it runs after
        // layout, when getHeight returns the measured value.
        String tip = binding.tvTip.getText().toString();
        tip = tip.replace("用户自录视频，非实时画面", "");
        binding.tvTip.setText(tip);
        binding.tvTip.post(TCVideoCallActivity.this::adjustTipHeight);
        binding.groupSponsor.setVisibility(View.GONE);
        binding.banner.setVisibility(View.GONE);
        binding.llHangup.setVisibility(View.VISIBLE);
        binding.llDialing.setVisibility(View.GONE);
        binding.freeTagIv.setVisibility(View.GONE);
        binding.groupInviting.setVisibility(View.VISIBLE);

        binding.llGiftFace.setVisibility(View.VISIBLE);
        binding.tvCharging.setVisibility(View.GONE);
        binding.llMoney.setVisibility(View.GONE);
        binding.videoPlayer.setVisibility(View.GONE);
        binding.videoPlayer.release();
        binding.banner.stop();
        binding.clCallFree.setVisibility(View.VISIBLE);
        // Moves the tip bar below the status bar, since the layout runs full screen behind a
        // transparent status bar.
        ConstraintLayout.LayoutParams constraintLayout2 = (ConstraintLayout.LayoutParams) binding.includeTip.llTip.getLayoutParams();
        constraintLayout2.topMargin = BarUtils.getStatusBarHeight();
        binding.includeTip.llTip.setLayoutParams(constraintLayout2);

        startTipRefreshTimer();

        //接通后显示切换摄像头
        binding.imgCamera.setVisibility(View.VISIBLE);

        // Men who answered with the camera off get the face-closed placeholder on their own layout
        // instead of the big tip.
        if (UserInfo.getInstance().isMan()) {

            binding.llVideoOff.setVisibility(View.VISIBLE);
            if (!videoEnabled) {
                binding.tvYellowish.setVisibility(View.GONE);
                binding.ivYellow.setVisibility(View.GONE);
                binding.tvVideoOpen.setText("摄像头已关");
                binding.imgVideoOff.setImageResource(R.mipmap.zentetec_img_zentetec_video_close);

                TRTCVideoLayout trtcVideoLayout = binding.trtcLayoutManager.findCloudViewView(selfModel.userId);
                trtcVideoLayout.hideTip(false);
                trtcVideoLayout.showFaceClose(true);
                trtcVideoLayout.setVideoAvailable(false);
            }
        }


        binding.llFaceOff.setVisibility(View.GONE);
        binding.llBeauty.setVisibility(View.GONE);
        // From here on, hang-up opens the retention dialog instead of ending the call directly.
        binding.llHangup.setOnClickListener(this::onHangupClick);
        binding.ivVideoSmall.setOnClickListener(this::onSmallWindowClick);
        binding.llVideoOff.setOnClickListener(this::onVideoToggleClick);

        //计时器
        startCallTimer();

        binding.svgaPlayer.setOnTouchListener(this::onSvgaTouch);

        resetHideViewTimer();
        setupSlideViews();
    }

    /**
     * Registers the views that a rightward swipe, or a tap outside the small video, clears and
     * restores together.
     */
    public final void setupSlideViews() {
        binding.slideContainerLayout.addClearViews(binding.videoPlayer,
                binding.banner,
                binding.viewTop,
                binding.guideIndicator,
                binding.userInfo,
                binding.tvSponsorVideoTag,
                binding.tvTip,
                binding.tvTime,
                binding.clCallFree,
                binding.llMoney,
                binding.tvCharging,
                binding.llHangup,
                binding.llVideoOff,
                binding.llBeauty,
                binding.llFaceOff,
                binding.llDialing,
                binding.freeTagIv,
                binding.llGiftFace
        );
        binding.slideContainerLayout.setSlideDirection(SlideDirection.RIGHT);
    }

    private void onSmallWindowClick(View v) {
        // From API 23 the overlay permission is needed; without it, the overlay settings page
        // opens for this package and nothing is minimized on this tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                startActivity((new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()))));
            } else {
                minimizeToFloat();
            }
        } else {
            minimizeToFloat();
        }
    }

    //最小化
    public final void minimizeToFloat() {
        // Sends the task back and hands the layout manager and call object to the float service
        // through static CallConfig fields. It then stops the remote stream here and binds the
        // service with the peer id and face flag; onResume undoes the binding on return.
        moveTaskToBack(true);
        CallConfig.mVideoViewLayout = binding.trtcLayoutManager;
        CallConfig.mITRTCAVCall = avCall;
        CallConfig.callType = 1;
        CallConfig.isSmallYellow = false;
        if (avCall != null) {
            avCall.stopRemoteView(otherUserId);
        }
        Intent intent = new Intent(this, FloatVideoWindowService.class);
        intent.putExtra("userId", otherUserId);
        intent.putExtra("isOpenFace", faceOpen);
        serviceBound = this.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);//绑定
    }

    //30秒后去掉自录视频提示
    public final void startTipRefreshTimer() {
        // Cancels any pending run, then after 30 seconds removes the self-recorded notice from
        // tvTip; the background step does nothing, and only onSuccess changes the text.
        ThreadUtils.cancel(countTask);
        countTask = new ThreadUtils.ThreadTask<Object>() {
            @Override
            public Object doInBackground() {
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                binding.tvTip.setText(binding.tvTip.getText().toString().replace("用户自录视频，非实时画面", ""));
            }
        };
        ThreadUtils.executeWithDelay(countTask, 30, TimeUnit.SECONDS);
    }

    public final void startCallTimer() {
        // A non-null runnable means the timer already runs, so it starts once per call; ticks are
        // posted every 1000 ms on the timer thread.
        if (timeRunnable != null) {
            return;
        }
        elapsedSeconds = 0;
        binding.tvTime.setText(formatDuration(0));
        if (timeRunnable == null) {
            timeRunnable = this::onTimerTick;
        }
        timerHandler.postDelayed(timeRunnable, 1000);
    }

    private void onTimerTick() {
        // Counts on the timer thread and posts the text update to the UI thread; it reposts itself
        // until releaseTimer removes it.
        elapsedSeconds++;
        if (binding.tvTime != null) {
            runOnUiThread(this::updateTimeText);
        }
        timerHandler.postDelayed(timeRunnable, 1000);
    }

    private void updateTimeText() {
        binding.tvTime.setText(formatDuration(elapsedSeconds));
    }

    public final String formatDuration(int seconds) {
        // 125 gives "通话时长 02:05"; minutes are not capped, so 3725 gives "62:05".
        return String.format("通话时长 %02d:%02d", seconds / 60, seconds % 60);
    }

    public final void releaseTimer() {
        // Quits the looper, drops pending ticks and clears timeRunnable, which lets startCallTimer
        // run again.
        if (timeThread != null) {
            timeThread.quit();
        }
        if (timerHandler != null) {
            timerHandler.removeCallbacks(timeRunnable);
        }
        timeThread = null;
        timeRunnable = null;
        elapsedSeconds = 0;

    }

    public final void releaseCall(boolean onPause) {
        // Only the first run does any work: isCallEnded makes later calls from onPause or
        // onDestroy return.
        if (isCallEnded) {
            return;
        }
        isCallEnded = true;

        if (avCall != null) {
            avCall.setOnGetServerRoomIdCallBack(null);
        }


        TRTCAVCallImpl.isCallViewDestory = true;
        // 释放计时器
        releaseTimer();
        TUIKitLog.e(TAG, "视频onPause");
        ThreadUtils.cancel(countTask);
        countTask = null;

        // With the waiting flag true, onCreate drops being-called launches until a start method
        // clears it.
        TRTCAVCallImpl.sharedInstance(this).setWaitingLastActivityFinished(true);
        stopCallAlerts();
        if (mBeautyEngine != null) {
            mBeautyEngine.release();
        }
        binding.videoPlayer.release();

        // Unanswered call: stop local preview and audio and leave the room; connected call: hang
        // up. CallConfig.reSet then clears the shared flags.
        if (CallConfig.isToAnswer && avCall != null) {
            TUIKitLog.e(TAG, "未接听结束进程，视频主动挂断");
            avCall.getTRTCCloud().stopLocalPreview();
            avCall.getTRTCCloud().stopLocalAudio();
            avCall.getTRTCCloud().exitRoom();
        } else if (CallConfig.isCalling && avCall != null) {
            TUIKitLog.e(TAG, "通话中结束进程，视频主动挂断");
            avCall.hangup();

        }


        TRTCAVCallImpl.sharedInstance(this).clearCurRoomRemoteUserSet();
        CallConfig.reSet();

        if (serviceBound) {
            serviceBound = false;  //置为未绑定
            this.unbindService(serviceConnection);
        }

        // Removes the beauty hook from the static cloud before nulling it.
        if (trtcCloud != null) {
            trtcCloud.enableCustomVideoCapture(false);
            trtcCloud.setLocalVideoProcessListener(TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D, TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE, null);
            trtcCloud = null;
        }

        // The listener is removed before the shared instance is destroyed, so no further call
        // event reaches this screen.
        if (avCall != null) {
            avCall.removeListener(callListener);
            avCall.closeCamera();
            avCall = null;
            TRTCAVCallImpl.destroySharedInstance();
        }
        if (hangupPopup != null) {
            hangupPopup.onDestroy();
            hangupPopup = null;
        }


        // 移除Timer
        TimerDispatchHelper.getInstance().removeTimer("net_bad");
        TimerDispatchHelper.getInstance().removeTimer("giftRemoveCall");
        TimerDispatchHelper.getInstance().removeTimer("clear_view");
        TimerDispatchHelper.getInstance().removeTimer("openFace");
        TimerDispatchHelper.getInstance().removeTimer("call_not_money");
        TimerDispatchHelper.getInstance().removeTimer("call_yellow");
        V2TIMManager.getInstance().removeSimpleMsgListener(simpleMsgListener);
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener);
        serverRoomIdCallback = null;
        simpleMsgListener = null;
        advancedMsgListener = null;

        // Call events are routed back to App.avCallListener once this screen lets go.
        AVCallManager.getInstance().setTRTCAVCallListener(App.avCallListener).init(App.getInstance());
    }

    public final void stopCallAlerts() {
        CallAlertManager.getInstance().stopCallAlert();
    }

    //关闭通话
    @Override
    public void endCall() {
        finishCall();
    }

    public final void finishCall() {
        // finishAndRemoveTask also removes the task from the recent list, beyond finishing the
        // activity.
        finishAndRemoveTask();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.e("========onNewIntent");
    }

    private void toggleInteractiveOpen(View view) {
        mInteractiveOpen = !mInteractiveOpen;
    }

    /**
     * Sticky main-thread subscriber at priority 2, so it also receives the last sticky event of a
     * type when it registers.
     */
    @Subscribe(priority = 2, sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MessageEvent event) {

        // Type 16 while connected re-applies tips after the big and small views swap. A masked
        // peer gets the mask tip, and a hidden face shows the yellow tip on the big view or a
        // placeholder on the small view.
        if (event.getType() == 16 && CallConfig.isCalling) {
            boolean isBigView = binding.trtcLayoutManager.getBigLayoutIsSelf(); //获得是否是大窗口
            TRTCVideoLayout show = binding.trtcLayoutManager.findCloudViewView(isBigView ? selfModel.userId : otherUserId);
            if (remoteCameraOff) {
                TRTCVideoLayout hide = binding.trtcLayoutManager.findCloudViewView(otherUserId);
                if (isBigView) {
                    binding.tvYellowish.setVisibility(View.GONE);
                    binding.ivYellow.setVisibility(View.GONE);
                    hide.setVideoAvailableAndShowTip(false);
                } else {
                    binding.tvYellowish.setVisibility(View.VISIBLE);
                    binding.ivYellow.setVisibility(View.VISIBLE);
                    hide.setVideoAvailableAndShowTip(true);
                }
            } else if (isBigView && !videoEnabled) {
                show.setVideoAvailable(false);
                binding.ivYellow.setImageResource(R.mipmap.zentetec_ic_video_face_close);
                binding.tvYellowish.setText("您不露脸视频");
                binding.tvYellowish.setVisibility(View.VISIBLE);
                binding.ivYellow.setVisibility(View.VISIBLE);
                show.hideTip(true);
                show.showFaceClose(false);
            } else if (!isBigView && !faceOpen) {
                show.setVideoAvailable(false);
                binding.ivYellow.setImageResource(R.mipmap.zentetec_ic_video_face_close);
                binding.tvYellowish.setText("对方不露脸视频");
                binding.tvYellowish.setVisibility(View.VISIBLE);
                binding.ivYellow.setVisibility(View.VISIBLE);
                show.hideTip(true);
                show.showFaceClose(false);
            } else if (!isBigView && !videoEnabled) {
                TRTCVideoLayout hide = binding.trtcLayoutManager.findCloudViewView(selfModel.userId);
                hide.setVideoAvailable(false);

                hide.hideTip(true);
                hide.showFaceClose(true);
                binding.tvYellowish.setVisibility(View.GONE);
                binding.ivYellow.setVisibility(View.GONE);
            } else if (isBigView && !faceOpen) {
                TRTCVideoLayout hide = binding.trtcLayoutManager.findCloudViewView(otherUserId);
                hide.setVideoAvailable(false);
                hide.hideTip(true);
                hide.showFaceClose(true);
                binding.tvYellowish.setVisibility(View.GONE);
                binding.ivYellow.setVisibility(View.GONE);
            }
        } else if (event.getType() == 25) {
            LogUtils.e("匹配超时或者解散退出");
            finishCall();
        } else if (event.getType() == 36) {
            // Type 36 clears all sticky events, then after the 2-second "openFace" timer reports
            // the peer's video as available to callListener.
            LogUtils.e(TAG, "粘性事件===");
            EventBus.getDefault().removeAllStickyEvents();
            TimerDispatchHelper.getInstance().addTimer("openFace", 2, new TimerDispatchHelper.OnTimerDispatchListener() {
                @Override
                public void onExecution(String s, int i) {

                }

                @Override
                public void onTimeEnd(String s) {
                    if (s.equals("openFace")) {
                        callListener.onUserVideoAvailable(otherUserId, true);
                    }
                }
            });
        } else if (event.getType() == 48) {
            // Type 48, low balance: shows the recharge tip and counts down the rest of the current
            // minute, so elapsedSeconds 135 gives 60 − 15 = 45. The text shows countdown − i and
            // switches to the imminent-interruption text once that falls below 15.
            binding.includeMoney.clMoneyTip.setVisibility(View.VISIBLE);
            binding.includeMoney.tvRecharge.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                @Override
                public void onDebouncingClick(View v) {
                    DialogHelper.getInstance().showRechargeDialog(TCVideoCallActivity.this, "CHAT", RechargeParameters.INSTANCE.takeRequiredDiamond());
                }
            });
            int countdown = 60 - elapsedSeconds % 60;      //当前这一分钟剩余的秒数
            TimerDispatchHelper.getInstance().addTimer("call_not_money", countdown, new TimerDispatchHelper.OnTimerDispatchListener() {
                @Override
                public void onExecution(String s, int i) {
                    if ("call_not_money".equals(s) && countdown - i < 15) {
                        binding.includeMoney.tvTime.setText("通话即将中断");
                    } else if ("call_not_money".equals(s)) {
                        SpannableStringBuilder callCostStringBuilder = ColorTextUtils.setSignalSpanClick("通话将在 " + (countdown - i) + "秒 后断开", (countdown - i) + "秒", R.color.call_money_tip, null);
                        binding.includeMoney.tvTime.setText(callCostStringBuilder);
                    }
                }

                @Override
                public void onTimeEnd(String s) {

                }
            });
        } else if (event.getType() == 1 || event.getType() == 107) {
            // Types 1 and 107 mark the user as paying in per-user preferences, stop the balance
            // countdown, hide its tip and reload call details.
            SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_is_pay", true);
            TimerDispatchHelper.getInstance().removeTimer("call_not_money");
            binding.includeMoney.clMoneyTip.setVisibility(View.GONE);
            presenter.fetchCallDetailsForView(this, otherUserId, true, 1, roomId);
        } else if (event.getType() == 103) {
            // Type 103: when the focused user changes, taps on the new user's view toggle
            // mInteractiveOpen; nothing happens while focusedUserId is null.
            String finalUserId = event.getStringValue();
            if (focusedUserId != null && !focusedUserId.equals(finalUserId)) {
                focusedUserId = finalUserId;
                TRTCVideoLayout userView = binding.trtcLayoutManager.findCloudViewView(finalUserId);
                userView.setOnClickListener(view -> toggleInteractiveOpen(view));
            }
        }
    }

    private void adjustTipHeight() {
        // Tips taller than 200 px lose one line, so 240 px with a line height of 50 becomes 190
        // px.
        int height = binding.tvTip.getHeight();
        if (height > 200) {
            height -= binding.tvTip.getLineHeight();
            binding.tvTip.setHeight(height);
        }
    }

    @Override
    public Resources getResources() {
        // AutoSize density adaptation to a 375-wide design runs only on the main thread; other
        // threads get the resources unadjusted.
        if (ThreadUtils.isMainThread()) {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
            AutoSizeCompat.autoConvertDensity(super.getResources(), 375, true);
        }
        return super.getResources();
    }

    @Override
    public Map<String, String> addCommonParams(Map<String, String> parameter) {
        // Copies extraParams into the caller's map, overwriting keys that already exist, and
        // returns that same map.
        for (Map.Entry<String, String> entry : extraParams.entrySet()) {
            parameter.put(entry.getKey(), entry.getValue());
        }
        return parameter;
    }

    @Override
    public ITRTCAVCall getCall() {
        // Null once releaseCall has run.
        return avCall;
    }

    @Override
    public int getFirstPollingTime() {
        return firstInterval;
    }

    @Override
    public CallDetailsResponse.CallCheckConfig getCheckConfig() {
        return callCheckConfig;
    }

    @Override
    public List<CallDetailsResponse.CallCheckRule> getCallCheckRules() {
        return callCheckRules;
    }

    @Override
    public void onViolationWarning(String tip, String state) {
        // Only notifies the peer with custom command 3 and the state; unlike showYellowTip, the
        // local view is not masked.
        trtcCloud.sendCustomCmdMsg(3, MessageInfoUtil.getCallStateMessage(state), true, true);
    }

    //我的视频通话时长
    @Override
    public int getCallDuration() {
        // Seconds counted by the call timer; 0 before connecting and again after releaseTimer.
        return elapsedSeconds;
    }


}

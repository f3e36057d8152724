/*
 * Runs one voice call screen: it either rings for an incoming call or dials out, depending on the
 * type extra that the static start methods put in the launch intent. onCreate reads that type.
 * initData then hooks the shared call engine's listener, starts the timer thread and shows the
 * ringing or waiting layout while the presenter fetches the other user's details, which
 * onCallDetails renders. Answering goes through the microphone permission request, the presenter's
 * answer parameters and onAnswerParams. That path and the engine's user-enter callback both switch
 * to the calling layout and start the second counter. Call state is shared with other screens
 * through static CallConfig fields, the engine's waiting flag and EventBus messages, and
 * releaseCall undoes all of it once, guarded by mIsCallStopped.
 */
package com.zy.gamapp.ui.chat.videocall;

import android.Manifest;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.model.ITRTCAVCall;
import com.tencent.liteav.model.IntentParams;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.liteav.model.TRTCAVCallListener;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.config.CallConfig;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.TipCustomMessage;
import com.tencent.qcloud.tim.uikit.utils.ColorTextUtils;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.banner.transformer.AlphaPageTransformer;
import com.zy.gamapp.App;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.databinding.TRTCVoiceCallDataBinding;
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
import com.zy.gamapp.service.FloatVideoWindowService;
import com.zy.gamapp.ui.adapter.CallPhotosAdapter;
import com.zy.gamapp.ui.chat.chat.BackpackFragment;
import com.zy.gamapp.ui.chat.chat.GiftFragment;
import com.zy.gamapp.ui.chat.chat.VipKnapsackFragment;
import com.zy.gamapp.ui.daily.DailyTaskActivity;
import com.zy.gamapp.ui.dynamic.PhotoInfo;
import com.zy.gamapp.ui.mine.setting.XXBeautySettingActivity;
import com.zy.gamapp.ui.mine.web.GameWebActivity;
import com.zy.gamapp.ui.wiget.HtmlTextHelper;
import com.zy.gamapp.utils.AppLogger;
import com.zy.gamapp.utils.ThreadUtils;
import com.zy.gamapp.utils.PermissionUtils2;
import com.zy.gamapp.utils.CommonUtils2;
import com.zy.gamlib.base.utils.SvgaUtils;
import com.zy.gamlib.base.utils.AppLogger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.analytics.ChannelChecker;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

import app.livechat.RechargeParameters;

import app.camera.preset.CallView;
import app.camera.preset.VideoCallPresenter;

import startup.AppInitializer;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 音频通话界面
 * <p>
 * 该文件用于描述TRTC音频通话的接打电话逻辑，处理音频通话的提示音播放，计时器、和界面UI更新逻辑;
 */
public class TCAudioCallActivity extends BaseActivity<TRTCVoiceCallDataBinding, VideoCallPresenter> implements CallView {
    public static final String TAG = TCAudioCallActivity.class.getName();
    /**
     * The values of mCallType, passed in the PARAM_TYPE extra.
     */
    public static final int TYPE_BEING_CALL = 1;
    public static final int TYPE_CALL = 2;
    public static final int TYPE_FLOAT_CALL = 3;
    public static final String PARAM_LAYOUT = "param_layout";
    public static final String PARAM_LAYOUT_TOP = "param_layout_top";
    public static final String PARAM_LAYOUT_RECOVER_FULL = "param_layout_recover_full";
    public static final String PARAM_OTHER_INVITING_USER = "other_inviting_user_model";
    public static final String PARAM_USER = "user_model";
    public static final String PARAM_BEINGCALL_USER = "beingcall_user_model";
    /**
     * Seconds elapsed since the call connected. tickTime raises it on the timer thread,
     * stopTimeCount resets it to 0, and it feeds the hangup dialog, the evaluation event and the
     * float window.
     */
    public int mTimeCount;
    /**
     * Filled only for outgoing calls from the PARAM_USER extra; only element 0 is dialled and used
     * for room and user id.
     */
    public List<UserModel> mCallUserModelList = new ArrayList<>();        //呼叫的用户列表
    public UserModel mSponsorUserModel;                   //主叫信息
    public UserModel mSelfModel;             //个人用户信息
    public int mCallType;                         //通话类型
    public int mRoomId;                      //房间号
    public String mOtherUserId;                       //对方的userId
    public String mLayoutType;
    public String mBalance;
    public int mFreeCallTime;
    public boolean mIsPayUser;                    //是否为付费用户
    public ITRTCAVCall mITRTCAVCall;
    public static final String PARAM_TYPE = "type";

    /**
     * Keyed by userId, so a repeated userId in the list keeps the later model.
     */
    public Map<String, UserModel> mCallUserModelMap = new HashMap<>();

    /**
     * These three back the call timer: the handler runs on mTimeHandlerThread, and a null
     * mTimeRunnable means the timer is not running.
     */
    public Handler mTimeHandler;
    public HandlerThread mTimeHandlerThread;
    public Runnable mTimeRunnable;
    public String mHeadImgUrl = "";
    /**
     * Set by releaseCall; it makes releaseCall run only once, and it makes the reject and cancel
     * handlers do nothing after release.
     */
    public boolean mIsCallStopped = false;
    public ThreadUtils.ThreadTask<Object> mHideTipTask;
    public boolean mIsHandsFree = false;
    public boolean mIsMuteMic = false;
    public static final String PARAM_GROUP_ID = "group_id";
    /**
     * Holds the bindService result from showFloatWindow, so onResume and releaseCall unbind only
     * when a bind actually succeeded.
     */
    public boolean mIsServiceBound;
    public TranslateAnimation mGiftInAnim;
    public TranslateAnimation mGiftOutAnim;
    public GiftAndBackpackDialog mGiftDialog;
    public V2TIMSimpleMsgListener mSimpleMsgListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A missing type extra is treated as an incoming call.
        mCallType = getIntent().getIntExtra(PARAM_TYPE, TYPE_BEING_CALL);
        mLayoutType = getIntent().getStringExtra(PARAM_LAYOUT);
        TUIKitLog.i(TAG, "mCallType: " + mCallType);
        AppInitializer.ensureInitialized();
        if (mCallType == TYPE_BEING_CALL) {
            //上一个通话界面尚未结束时忽略本次启动
            if (TRTCAVCallImpl.sharedInstance(this).isWaitingLastActivityFinished()) {
                TUIKitLog.w(TAG, "ignore activity launch");
                // Android requires super.onCreate even for an activity that finishes at once, so
                // it runs before finishCall on this early path.
                super.onCreate(savedInstanceState);
                finishCall();
                return;
            }
        }

        super.onCreate(savedInstanceState);

        initView();
        initData();
        // initCallControls calls mITRTCAVCall, which initData assigns before any of its early
        // returns, so this order must stay.
        initCallControls();

        initSimpleMsgListener();

        initGiftAnimations();
        // Registration happens only on the full path; releaseCall is the matching unregister.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        TUIKitLog.i(TAG, "onDestroy");
        // When onPause already released a finishing activity, mIsCallStopped makes this call
        // return at once; otherwise it releases without stopping the engine call.
        releaseCall(false);
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //通话界面屏蔽返回键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key keeps the user from leaving the call screen without going
            // through a hangup control.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public final void initGiftAnimations() {
        mGiftInAnim = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.gift_in);
        mGiftOutAnim = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.gift_out);
    }


    public final void initData() {
        Intent intent = getIntent();
        // Both the incoming and outgoing paths read the extras below, and each finishes the
        // activity when its required model is missing.
        mSelfModel = ProfileManager.getInstance().getUserModel();
        CallConfig.callType = 0;
        mITRTCAVCall = TRTCAVCallImpl.sharedInstance(this);
        mITRTCAVCall.addListener(mTRTCAVCallListener);
        // The engine asks for a room id through this callback; the presenter gets the mOtherUserId
        // and mRoomId values in effect when it fires, not those at registration.
        mITRTCAVCall.setOnGetServerRoomIdCallBack(new TRTCAVCallImpl.OnGetServerRoomIdCallBack() {
            @Override
            public void getRoomId(TRTCAVCallImpl.OnGetServerRoomIdCallBackState state) {
                presenter.requestServerRoomId(TCAudioCallActivity.this, mOtherUserId, mRoomId, state);
            }
        });
        // Ticks run on this dedicated thread so the one-second loop does not depend on the main
        // looper; tickTime posts the text update back to the UI thread.
        mTimeHandlerThread = new HandlerThread("time-count-thread");
        mTimeHandlerThread.start();
        mTimeHandler = new Handler(mTimeHandlerThread.getLooper());
        if (mCallType == TYPE_BEING_CALL) {
            //正在被叫
            mSponsorUserModel = (UserModel) intent.getSerializableExtra(PARAM_BEINGCALL_USER);
            // Without a caller model there is nothing to answer, so the screen closes and reports
            // that the other side hung up.
            if (mSponsorUserModel == null) {
                finishCall();
                ToastUtils.showShort("对方已挂断");
                return;
            }
            mRoomId = mSponsorUserModel.roomId;
            mOtherUserId = mSponsorUserModel.userId;
            CallConfig.isToAnswer = true;
            showBeingCallView();
            CallAlertManager.getInstance().startCallAlert(true);
            // The false flag marks this as the callee side; the outgoing branch passes true for
            // the same request.
            presenter.fetchCallDetails(this, mSponsorUserModel.userId, false, 0, mRoomId);
        } else {
            //发起呼叫
            IntentParams p = (IntentParams) intent.getSerializableExtra(PARAM_USER);
            if (p != null) {
                mCallUserModelList = p.mUserModels;
                // An empty list or a null first entry ends the screen, because startCall and the
                // room id both read element 0.
                if (mCallUserModelList == null || mCallUserModelList.isEmpty() || mCallUserModelList.get(0) == null) {
                    finishCall();
                    return;
                }
                CallConfig.isToAnswer = true;
                mRoomId = mCallUserModelList.get(0).roomId;
                mOtherUserId = mCallUserModelList.get(0).userId;
                for (UserModel model : mCallUserModelList) {
                    mCallUserModelMap.put(model.userId, model);
                }
                // The call is placed before the waiting layout and ringback start, and the
                // presenter's detail request runs in parallel to fill in the other user's profile.
                startCall();
                showWaitingView();
                CallAlertManager.getInstance().startCallAlert(false);
                presenter.fetchCallDetails(this, mCallUserModelList.get(0).userId, true, 0, mRoomId);
            }
        }
    }

    public final void startCall() {
        UserModel model = mCallUserModelList.get(0);
        // Dials only the first user in the list, passing that user's room id and key.
        mITRTCAVCall.call(model.userId, 1, true, model.roomId, model.privateMapKey);
    }

    public void showBeingCallView() {
        mBinding.groupSponsor.setVisibility(View.VISIBLE);
        mBinding.llHangup.setVisibility(View.VISIBLE);
        mBinding.llDialing.setVisibility(View.VISIBLE);
        mBinding.groupInviting.setVisibility(View.GONE);
        mBinding.clCallFree.setVisibility(View.GONE);
        mBinding.imgSpeaker.setVisibility(View.GONE);
        mBinding.ivVideoSmall.setVisibility(View.GONE);
        mBinding.tvTime.setVisibility(View.INVISIBLE);
        // The container and the icon get the same reject handling, so a tap on either ends the
        // incoming call.
        mBinding.llHangup.setOnClickListener(this::onRejectLayoutClick);
        mBinding.ivHangup.setOnClickListener(this::onRejectClick);
        mBinding.llDialing.setOnClickListener(this::onAnswerLayoutClick);
        mBinding.ivAnswer.setOnClickListener(this::onAnswerClick);
    }

    public void showWaitingView() {
        mBinding.groupSponsor.setVisibility(View.VISIBLE);
        mBinding.tvSponsorVoiceTag.setText("等待对方接受邀请...");
        mBinding.llHangup.setVisibility(View.VISIBLE);
        // The hangup area cancels the outgoing call here; showCallingView later replaces this
        // listener with the confirm-dialog version.
        mBinding.llHangup.setOnClickListener(this::onCancelLayoutClick);
        mBinding.ivHangup.setOnClickListener(this::onCancelClick);
        mBinding.llGiftFace.setVisibility(View.GONE);
        mBinding.llDialing.setVisibility(View.GONE);
        mBinding.llMute.setVisibility(View.GONE);
        mBinding.groupInviting.setVisibility(View.GONE);
        mBinding.imgSpeaker.setVisibility(View.VISIBLE);
        mBinding.clCallFree.setVisibility(View.GONE);
        mBinding.ivVideoSmall.setVisibility(View.GONE);
        mBinding.tvTime.setVisibility(View.INVISIBLE);
    }

    public final void initView() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        //清除所有通知
        if (manager != null) {
            manager.cancelAll();
        }
        // Keeps the screen awake for the whole call, and FLAG_SECURE stops the system from
        // capturing the window in screenshots or screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The tip and money bars are the shared toolbar layout: its back, title and menu have no job here.
        for (com.zy.gamapp.databinding.ToolBarBinding bar : new com.zy.gamapp.databinding.ToolBarBinding[]{mBinding.includeTip, mBinding.includeMoney}) {
            bar.toolbarBackAll.setVisibility(View.GONE);
            bar.toolbarTitle.setVisibility(View.GONE);
            bar.toolbarTvMenu.setVisibility(View.GONE);
        }
    }

    @Override
    public void initPresenter() {
        // Reuses an existing presenter and attaches it to this view in either case.
        if (presenter == null) {
            presenter = new VideoCallPresenter();
        }
        presenter.onAttach(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_voice;
    }

    public final void updateCallTips() {
        // Used only for the compact top layout: the caller sees the waiting text and no answer
        // button.
        if (mCallType == TYPE_BEING_CALL) {
            mBinding.tvCallTips.setText("对方正在呼叫你...");
            mBinding.ivAnswer.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvCallTips.setText("等待对方接受邀请...");
            mBinding.ivAnswer.setVisibility(View.GONE);
        }
    }

    public final void stopCallAlert() {
        CallAlertManager.getInstance().stopCallAlert();
    }

    public final void startHideTipTask() {
        // Cancelling the previous task first means only the latest request hides the tip, and the
        // 30-second delay restarts from now.
        ThreadUtils.cancel(mHideTipTask);
        mHideTipTask = new ThreadUtils.ThreadTask<Object>() {

            @Override
            public Object doInBackground() {
                return null;
            }

            @Override
            public void onSuccess(Object o) {
                mBinding.includeTip.llTip.setVisibility(View.GONE);
            }
        };
        ThreadUtils.executeBySingleWithDelay(mHideTipTask, 30L, TimeUnit.SECONDS);
    }

    public final void showHangupConfirmDialog() {
        BaseXpopup baseXpopup = new BaseXpopup(this);
        // The no-reward warning needs all three conditions. For example, mTimeCount 20, not a
        // paying user and a balance that parses to 3 gives the warning, while mTimeCount 45 gives
        // the softer text.
        if (mTimeCount < 30 && !mIsPayUser && CommonUtils2.parseDoubleSafe(mBalance) > 0) {
            baseXpopup.setContent("通话时长少于30秒，主动挂断后无奖励，再聊一会促进感情？");
        } else {
            baseXpopup.setContent("相遇不易，确认不继续聊一下吗？");
        }
        baseXpopup.setTitle("");
        baseXpopup.setCancelText("残忍拒绝");
        baseXpopup.setConfirmText("再聊一会");
        baseXpopup.setOnBtnClickListener(new BaseXpopup.OnBtnClickListener() {
            @Override
            public void cancel() {
                // Taps within 500 ms of the previous one are ignored, so one hangup does not post
                // two evaluations.
                if (DoubleClickUtils.isFastDoubleClickL(500)) {
                    return;
                }
                // The evaluation event carries the room id, the elapsed seconds and the other user
                // id, and it is posted before the engine hangup.
                EventBus.getDefault().post(new MessageEvent(39,
                        new EvaluationBean(mRoomId, mTimeCount, mOtherUserId, "", "")));
                mITRTCAVCall.hangup();
                ToastUtil.toastShortMessage("通话已结束");
                EventBus.getDefault().post(new MessageEvent(162,3));
                finishCall();
            }

            @Override
            public void onConfirm() {
            }
        });
        new XPopup.Builder(this)
                .mMlM1(Color.BLACK)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .mmMllM(false)
                .m1mlM1(false)
                .asCustom(baseXpopup)
                .show();
    }

    public final void startTimeCount() {
        // A non-null runnable means counting already started, so a second call (for example from a
        // repeated showCallingView) does not reset the count or post a second loop.
        if (mTimeRunnable != null) {
            return;
        }
        mTimeCount = 0;
        // Shows 00:00 right away; the first increment comes one second later.
        mBinding.tvTime.setText(getShowTime(0));
        if (mTimeRunnable == null) {
            mTimeRunnable = this::tickTime;
        }
        mTimeHandler.postDelayed(mTimeRunnable, 1000L);
    }

    private void tickTime() {
        // The counter is changed on the timer thread and read on the UI thread through
        // updateTimeText.
        mTimeCount++;
        if (mBinding.tvTime != null) {
            runOnUiThread(this::updateTimeText);
        }
        // Each tick schedules the next, so the loop runs until stopTimeCount removes the runnable.
        mTimeHandler.postDelayed(mTimeRunnable, 1000L);
    }

    public final String getShowTime(int totalTime) {
        // Splits seconds into minutes and seconds with two digits each; 125 gives 02:05, and 3725
        // gives 62:05 because minutes are not wrapped into hours.
        return String.format("通话时长 %02d:%02d", totalTime / 60, totalTime % 60);
    }

    private void updateTimeText() {
        mBinding.tvTime.setText(getShowTime(mTimeCount));
    }

    public final void stopTimeCount() {
        if (mTimeHandlerThread != null) {
            // Quitting the looper discards pending ticks; clearing the runnable below lets a later
            // startTimeCount pass its guard.
            mTimeHandlerThread.quit();
        }
        if (mTimeHandler != null) {
            mTimeHandler.removeCallbacks(mTimeRunnable);
        }
        mTimeHandlerThread = null;
        mTimeRunnable = null;
        mTimeCount = 0;
    }

    public static void startCallSomeone(Context context, List<UserModel> list) {
        TUIKitLog.i(TAG, "startCallSomeone");
        // Clearing the waiting flag before the launch keeps onCreate from ignoring this new call.
        TRTCAVCallImpl.sharedInstance(context).setWaitingLastActivityFinished(false);
        Intent intent = new Intent(context, TCAudioCallActivity.class);
        intent.putExtra(PARAM_TYPE, TYPE_CALL);
        intent.putExtra(PARAM_USER, new IntentParams(list));
        // 如果从H5打开
        if (ActivityUtils.getTopActivity() instanceof GameWebActivity) {
            intent.putExtra(PARAM_LAYOUT, PARAM_LAYOUT_TOP);
        }
        // The new-task flag is needed because the context passed in may not be an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startBeingCall(Context context, UserModel model, List<UserModel> list) {
        // Closes the beauty settings screen before showing the incoming call.
        ActivityUtils.finishActivity(XXBeautySettingActivity.class);
        TUIKitLog.i(TAG, "startBeingCall");
        TRTCAVCallImpl.sharedInstance(context).setWaitingLastActivityFinished(false);
        Intent intent = new Intent(context, TCAudioCallActivity.class);
        intent.putExtra(PARAM_TYPE, TYPE_BEING_CALL);
        intent.putExtra(PARAM_BEINGCALL_USER, model);
        // The other-invitee list is stored under its own key; onCreate and initData never read it.
        intent.putExtra(PARAM_OTHER_INVITING_USER, new IntentParams(list));
        // 如果从H5打开
        if (ActivityUtils.getTopActivity() instanceof GameWebActivity) {
            intent.putExtra(PARAM_LAYOUT, PARAM_LAYOUT_TOP);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startCallSomePeople(Context context, List<UserModel> list, String groupId) {
        TUIKitLog.i(TAG, "startCallSomePeople");
        TRTCAVCallImpl.sharedInstance(context).setWaitingLastActivityFinished(false);
        Intent intent = new Intent(context, TCAudioCallActivity.class);
        // This is the same as startCallSomeone except for the added group id extra.
        intent.putExtra(PARAM_GROUP_ID, groupId);
        intent.putExtra(PARAM_TYPE, TYPE_CALL);
        intent.putExtra(PARAM_USER, new IntentParams(list));
        // 如果从H5打开
        if (ActivityUtils.getTopActivity() instanceof GameWebActivity) {
            intent.putExtra(PARAM_LAYOUT, PARAM_LAYOUT_TOP);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void onRejectClick(View view) {
        if (mIsCallStopped) {
            return;
        }
        if (mITRTCAVCall != null) {
            stopCallAlert();
            mITRTCAVCall.reject();
            // Uses the engine's current room id when it is non-zero and otherwise falls back to
            // mRoomId; for example, 0 and 1234 send "1234". The last argument is 1 here and 0 in
            // the cancel handlers.
            presenter.sendCallEnd(this, mITRTCAVCall.getCurRoomID() != 0 ? mITRTCAVCall.getCurRoomID() + "" : mRoomId + "", mOtherUserId,
                    0, 1);
        }
    }

    private void onRejectLayoutClick(View view) {
        if (mIsCallStopped) {
            return;
        }
        if (mITRTCAVCall != null) {
            stopCallAlert();
            mITRTCAVCall.reject();
            presenter.sendCallEnd(this, mITRTCAVCall.getCurRoomID() != 0 ? mITRTCAVCall.getCurRoomID() + "" : mRoomId + "", mOtherUserId,
                    0, 1);
        }
    }

    /**
     * The caller's cancel hangs up instead of rejecting and does not stop the ringback itself;
     * releaseCall stops it later.
     */
    private void onCancelLayoutClick(View view) {
        if (mIsCallStopped) {
            return;
        }
        if (mITRTCAVCall != null) {
            mITRTCAVCall.hangup();
            presenter.sendCallEnd(this, mITRTCAVCall.getCurRoomID() != 0 ? mITRTCAVCall.getCurRoomID() + "" : mRoomId + "", mOtherUserId,
                    0, 0);
        }
    }

    private void onAnswerLayoutClick(View view) {
        // An uncertified user or a fast repeat tap stops here; otherwise the answer continues
        // through the permission flow.
        if (!CommonUtils2.ensureCertified(this)) {
            return;
        }
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        requestMicPermission();
    }

    private void onAnswerClick(View view) {
        if (!CommonUtils2.ensureCertified(this)) {
            return;
        }
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        requestMicPermission();
    }

    public final void checkFloatPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                // Without overlay permission, the full-screen layout sends the user to the system
                // settings page, while the top and recovered layouts fall back to the in-app
                // float.
                if (!PARAM_LAYOUT_TOP.equals(mLayoutType) && !PARAM_LAYOUT_RECOVER_FULL.equals(mLayoutType)) {
                    startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName())));
                } else {
                    showInAppFloat();
                }
            } else {
                showFloatWindow();
            }
        } else {
            showFloatWindow();
        }
    }

    public final void showFloatWindow() {
        AppLogger2.verbose("fkTestFloat", "smallWindow");
        // The task goes to the back first, and the elapsed time and avatar are saved in CallConfig
        // so the floating window can continue the display.
        moveTaskToBack(true);
        CallConfig.callTime = mTimeCount;
        CallConfig.callHeadUrl = mHeadImgUrl;
        CallConfig.callType = 0;
        Intent intent = new Intent(this, FloatVideoWindowService.class);
        intent.putExtra("userId", mOtherUserId);
        // The connection callbacks are empty; binding is used only to start the service and pass
        // the other user id.
        mIsServiceBound = bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Type 1 and the other user id tell the gift dialog who receives the gifts; the name is left
     * empty.
     */
    public ChatInfo buildChatInfo() {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(1);
        chatInfo.setId(mOtherUserId);
        chatInfo.setChatName("");
        return chatInfo;
    }

    public TRTCAVCallListener mTRTCAVCallListener = new TRTCAVCallListener() {
        @Override
        public void onCallEnd() {
            // Posts the same end event as a confirmed hangup before closing.
            EventBus.getDefault().post(new MessageEvent(162, 3));
            finishCall();
        }

        @Override
        public void onInvited(int callType, String inviter, List<String> userlist, boolean isfirstCall, int callScenes, boolean isFromGroup) {

        }

        @Override
        public void onGroupCallInviteeListUpdate(List<String> userList) {

        }

        @Override
        public void onUserEnter(String userId) {
            // The remote user joining means the call is connected: ringing stops, the volume is
            // raised and the flags switch from answering to calling.
            stopCallAlert();
            VolumeHelper.getInstance(TCAudioCallActivity.this).raiseVoiceCallVolume();
            CallConfig.isCalling = true;
            CallConfig.isToAnswer = false;
            // The view change is posted to the UI thread because this callback is not assumed to
            // arrive on it.
            runOnUiThread(() -> showCallingView());

            ToastUtil.toastShortMessage("通话已接通");
        }

        @Override
        public void onUserLeave(String userId) {

        }

        @Override
        public void onReject(String userId) {

            ToastUtil.toastShortMessage("对方拒绝通话");
        }

        @Override
        public void onNoResp(String userId) {

            // Only the caller gets the no-answer text; for the callee the timeout shows up in
            // onCallingTimeout instead.
            if (mCallType == TYPE_CALL) {
                ToastUtil.toastShortMessage("呼叫超时，对方可能不在手机旁边");
            }
        }

        @Override
        public void onLineBusy(String userId) {

            ToastUtil.toastShortMessage("对方忙碌中,请稍后再试");
        }

        @Override
        public void onCallingCancel() {
            if (mSponsorUserModel != null) {
                TUIKitLog.i(TAG, mSponsorUserModel.userName + getString(R.string.cancle_calling));
            }

            ToastUtil.toastShortMessage("对方已取消了通话");
            finishCall();
        }

        @Override
        public void onCallingTimeout() {
            if (mSponsorUserModel != null) {
                TUIKitLog.i(TAG, mSponsorUserModel.userName + getString(R.string.call_time_out));
            }
            // The callee gets the missed-call text here, but the screen closes for both sides.
            if (mCallType == TYPE_BEING_CALL) {
                ToastUtil.toastShortMessage("长时间未接听，通话取消");
            }
            finishCall();
        }

        @Override
        public void onError(int errCode, final String errMsg) {
            LogUtils.e(TAG, "关闭==============发送错误[" + errCode + "]:" + errMsg);
            // Each listed code maps to its own message. The microphone and speaker codes also hang
            // up first, and every error, listed or not, ends with finishCall.
            if (errCode == -3318) {
                ToastUtils.showShort("对方已退出房间");
            } else if (errCode == -3301) {
                ToastUtils.showShort("进入房间失败");
            } else if (errCode == -3317) {
                ToastUtils.showShort("进房参数 sdkAppId 错误");
            } else if (errCode == -3319) {
                ToastUtils.showShort("进房参数 userID 不正确");
            } else if (errCode == -3320) {
                ToastUtils.showShort("进房参数 userSig 不正确");
            } else if (errCode == -3308) {
                ToastUtils.showShort("进房参数 userSig 不正确");
            } else if (errCode == -1302 || errCode == -1319 || errCode == -1317) {
                if (mITRTCAVCall != null) {
                    mITRTCAVCall.hangup();
                }
                ToastUtil.toastLongMessage("请检查您的麦克风是否被占用，麦克风权限是否开启");
            } else if (errCode == -1321) {
                if (mITRTCAVCall != null) {
                    mITRTCAVCall.hangup();
                }
                ToastUtil.toastLongMessage("请检查您的扬声器是否被占用，可尝试重启设备解决");
            }
            finishCall();
        }

        @Override
        public void onSelfEnter() {

        }

        @Override
        public void onUserAccept(boolean first, String userId) {

        }

        @Override
        public void onUserAudioAvailable(String userId, boolean isVideoAvailable) {

        }

        @Override
        public void onUserVideoAvailable(String userId, boolean isVideoAvailable) {

        }

        //bIsCurrent=YES说明是自己的网络
        @Override
        public void onNetWorkCalBack(boolean bIsCurrent, int quality) {
            // Only qualities 5 and 6 show the notice, with separate texts for the local side and
            // the remote side.
            if (quality == 5 || quality == 6) {
                if (bIsCurrent) {
                    mBinding.tvNetwork.setText("您当前网络不佳");
                } else {
                    mBinding.tvNetwork.setText("对方当前网络不佳");
                }
                mBinding.tvNetwork.setVisibility(View.VISIBLE);
                // The timer tagged net_bad hides the notice when it ends; a later bad report adds
                // the timer again under the same tag.
                TimerDispatchHelper.getInstance().addTimer("net_bad", 5, new TimerDispatchHelper.OnTimerDispatchListener() {
                    @Override
                    public void onTimeEnd(String tag) {
                        if (tag.equals("net_bad")) {
                            mBinding.tvNetwork.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onExecution(String tag, int number) {

                    }

                });
            }

        }

        @Override
        public void onUserVoiceVolume(Map<String, Integer> volumeMap) {

        }

        @Override
        public void onWarning(int warningCode, String warningMsg) {

        }

        @Override
        public void onRecvCustomCmdMsg(int cmdID, TipCustomMessage msg) {
            // Command 2 is the id onMuteClick uses to send its mute state; a custom type of 1
            // shows the icon for the other side's muted microphone, and any other type hides it.
            if (cmdID == 2) {
                if (msg.getCustomType() == 1) {
                    mBinding.ivCloseMute.setVisibility(View.VISIBLE);
                } else {
                    mBinding.ivCloseMute.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public Map<String, String> addCommonParams(Map<String, String> params) {
        return null;
    }

    @Override
    public ITRTCAVCall getCall() {
        return null;
    }

    @Override
    public void onCheckFailed() {

    }

    @Override
    public int getFirstPollingTime() {
        return 0;
    }

    @Override
    public void onSevereViolation(String s1, String s2) {

    }

    @Override
    public void onViolationWarning(String s1, String s2) {

    }

    @Override
    public void onCallDetails(CallDetailsResponse data) {
        // Stores the free time and paying flag, then fills the avatar, names, photo banner,
        // profile line, risk tip and charging texts from the same response.
        mFreeCallTime = data.getVideoTime();
        mIsPayUser = data.isPayUser();
        List<ResourceBean> albumList = data.getAlbumList();
        String lastCity = data.getTargetUserBase().getLastCity();
        String job = data.getTargetUserBase().getJob();
        mHeadImgUrl = data.getTargetUserBase().getHeadImgUrl();
        GlideEngine.loadCircleImage(mBinding.imgSponsorAvatar, mHeadImgUrl);
        GlideEngine.loadCornerImage(mBinding.ivTopHead, mHeadImgUrl, null, 8);
        mBinding.tvSponsorUserName.setText(data.getTargetUserBase().getNickName());
        mBinding.tvName.setText(data.getTargetUserBase().getNickName());
        if (data.getTargetUserBase() != null && data.getTargetUserBase().getOfficialAccount() == 1) {
            mBinding.ivOfficial.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivOfficial.setVisibility(View.GONE);
        }
        List<PhotoInfo> infoList = new ArrayList<>();
        // Album photos fill the banner. With no album, the banner shows the avatar alone, unless
        // the avatar is the default image, in which case the banner is hidden.
        if (albumList != null && albumList.size() > 0) {
            for (ResourceBean bean : albumList) {
                infoList.add(new PhotoInfo(bean.getResourceUrl()));
            }
            mBinding.banner.setAdapter(new CallPhotosAdapter(infoList));
        } else {
            if (mHeadImgUrl.equals("https://cdn.example/common/default_head_img_male.png")) {
                mBinding.banner.setVisibility(View.GONE);
            } else {
                infoList.add(new PhotoInfo(mHeadImgUrl));
                mBinding.banner.setAdapter(new CallPhotosAdapter(infoList));
            }

        }
        mBinding.banner.setPageTransformer(new AlphaPageTransformer());
        // Keeps up to five neighbouring pages alive, which smooths the page transform.
        mBinding.banner.getViewPager2().setOffscreenPageLimit(5);
        mBinding.banner.setIndicator(mBinding.guideIndicator, false);
        mBinding.banner.setIndicatorNormalColor(Color.parseColor("#66FFFFFF"));
        mBinding.banner.setIndicatorSelectedColor(Color.parseColor("#FFFFFFFF"));
        mBinding.banner.addBannerLifecycleObserver(this);

        String mAge = data.getTargetUserBase().getAge();
        StringBuilder msgAppearance = new StringBuilder("");
        // An empty age or "0" is left out, so no age text and no gender icon appear.
        if (!StringUtils.isEmpty(mAge) && !"0".equals(mAge)) {
            msgAppearance.append(mAge).append("岁").append(" ");
        }
        if (!StringUtils.isEmpty(lastCity)) {
            msgAppearance.append(lastCity).append(" ");
        }
        if (!TextUtils.isEmpty(job)) {
            // Only the part after the first hyphen is shown; for example, "IT-Engineer" adds
            // "Engineer", and a job without a hyphen adds nothing.
            String[] list = CommonUtils2.splitString(job, "-");
            if (list != null && list.length > 1) {
                msgAppearance.append(list[1]).append(" ");
            }
        }
        if (!StringUtils.isEmpty(data.getTargetUserBase().getHighly())) {
            msgAppearance.append(data.getTargetUserBase().getHighly()).append(" ");
        }

        // Each added item ends with one space, so the space count caps the line at four items.
        // With age, city and height (3 spaces), weight is added and purpose and emotional status
        // are skipped.
        if (countSpaces(msgAppearance.toString()) < 4 && !StringUtils.isEmpty(data.getTargetUserBase().getWeight())) {
            msgAppearance.append(data.getTargetUserBase().getWeight()).append(" ");
        }
        if (countSpaces(msgAppearance.toString()) < 4 && !StringUtils.isEmpty(data.getTargetUserBase().getPurpose())) {
            msgAppearance.append(data.getTargetUserBase().getPurpose()).append(" ");
        }
        if (countSpaces(msgAppearance.toString()) < 4 && !StringUtils.isEmpty(data.getTargetUserBase().getEmotionalStatus())) {
            msgAppearance.append(data.getTargetUserBase().getEmotionalStatus()).append(" ");
        }
        // The gender icon goes with the age text: gender 1 uses the male icon, and any other value
        // uses the female one.
        if (msgAppearance.toString().contains("岁")) {
            Drawable drawable;
            if (data.getTargetUserBase().getGender() == 1) {
                drawable = ContextCompat.getDrawable(this, R.mipmap.zentetec_ic_detail_man);
            } else {
                drawable = ContextCompat.getDrawable(this, R.mipmap.zentetec_ic_detail_women);
            }
            int dp = ConvertUtils.dp2px(2);
            // Bounds are widened by 2 dp beyond the icon's minimum size; setCompoundDrawables
            // draws nothing unless bounds are set.
            drawable.setBounds(0, 0, drawable.getMinimumWidth() + dp, drawable.getMinimumHeight() + dp);

            mBinding.tvSponsorCity.setCompoundDrawables(drawable, null, null, null);
            mBinding.tvSponsorCity.setCompoundDrawablePadding(ConvertUtils.dp2px(1));
        }
        mBinding.tvSponsorCity.setVisibility(View.VISIBLE);
        mBinding.tvSponsorCity.setText(msgAppearance);

        mBinding.includeTip.tvTip.setText(data.getRiskTip());
        // The free tag appears only while the answer area is visible, for a paying user with at
        // least one coupon and a diamond value above zero.
        if (data.getVideoCouponNum() > 0 && mBinding.llDialing.getVisibility() == View.VISIBLE &&
                data.isPayUser() &&
                !StringUtils.isEmpty(data.getDiamond()) && Double.parseDouble(data.getDiamond()) > 0) {
            mBinding.freeTagIv.setVisibility(View.VISIBLE);
        }
        bindCharging(data);
    }

    public int countSpaces(String string) {
        // Counts single-space occurrences; "20岁 City Engineer " gives 3.
        String regEx = " ";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(string);
        int i = 0;
        while (matcher.find())
            i++;
        return i;
    }

    @Override
    public void bindCharging(CallDetailsResponse data) {

        // The bottom text is parsed as HTML with inline images, the top cost text and the in-call
        // free-time text go through HtmlTextHelper, and each goes to its own view.
        CharSequence oneContent = Html.fromHtml(data.getDialingBottomText(), HtmlTextHelper.imageGetter(mBinding.tvCharging, 2), null);
        mBinding.tvCharging.setText(oneContent);

        CharSequence textInfo = HtmlTextHelper.parse(data.getDialingTopText(), mBinding.callCostTv, 1);
        mBinding.callCostTv.setText(textInfo);

        CharSequence freeText = HtmlTextHelper.parse(data.getCallingText(), mBinding.tvFreeTimeDes, 1);
        mBinding.tvFreeTimeDes.setText(freeText);

    }

    @Override
    public void endCall() {
        finishCall();
    }

    @Override
    public void onAnswerParams(AnswerResponse data) {
        // Ringing stops before the engine accepts. An empty roomId in the response falls back to
        // the room from the caller model, and a non-empty one must parse as an int.
        stopCallAlert();
        if (StringUtils.isEmpty(data.getRoomId())) {
            mITRTCAVCall.accept(data.getPrivateMapKey(), mRoomId, true, data.getSdkAppId(), data.getSinVal());
        } else {
            mITRTCAVCall.accept(data.getPrivateMapKey(), Integer.parseInt(data.getRoomId()), true, data.getSdkAppId(), data.getSinVal());
        }
        // The engine's onUserEnter may later call showCallingView again; the method comment
        // explains why that repeat is harmless.
        showCallingView();
    }

    @Override
    public List<CallDetailsResponse.CallCheckRule> getCallCheckRules() {
        return null;
    }

    @Override
    public CallDetailsResponse.CallCheckConfig getCheckConfig() {
        return null;
    }

    @Override
    public void onCallDetailsLoaded(CallDetailsResponse data) {

    }

    /**
     * This can run twice for one call, from onAnswerParams and from onUserEnter. startTimeCount
     * ignores the second call and startHideTipTask restarts its delay, so repeating it is
     * harmless.
     */
    public void showCallingView() {
        // The calling layout hides the ringing and answer parts and shows the controls for mute,
        // speaker, gift and small window.
        mBinding.groupSponsor.setVisibility(View.GONE);
        mBinding.freeTagIv.setVisibility(View.GONE);
        mBinding.llHangup.setVisibility(View.VISIBLE);
        mBinding.llDialing.setVisibility(View.GONE);
        mBinding.llMute.setVisibility(View.VISIBLE);
        mBinding.ivVideoSmall.setVisibility(View.VISIBLE);
        mBinding.llGiftFace.setVisibility(View.VISIBLE);
        mBinding.imgSpeaker.setVisibility(View.VISIBLE);
        mBinding.includeTip.llTip.setVisibility(View.VISIBLE);
        mBinding.includeTip.tvTip.setSelected(true);
        mBinding.tvTime.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) mBinding.includeTip.llTip.getLayoutParams();
        // Moves the tip bar below the status bar, because the calling layout draws under it.
        params.topMargin = BarUtils.getStatusBarHeight();
        mBinding.includeTip.llTip.setLayoutParams(params);
        mBinding.groupInviting.setVisibility(View.VISIBLE);
        mBinding.clCallFree.setVisibility(View.VISIBLE);
        mBinding.tvCharging.setVisibility(View.GONE);
        mBinding.llMoney.setVisibility(View.GONE);

        mBinding.llHangup.setOnClickListener(this::onCallingHangupClick);
        mBinding.ivVideoSmall.setOnClickListener(this::onSmallWindowClick);

        startHideTipTask();
        startTimeCount();
        // In the top layout the call goes straight to the in-app float once connected.
        if (PARAM_LAYOUT_TOP.equals(mLayoutType)) {
            showInAppFloat();
        }
    }


    public final void initCallControls() {
        mBinding.llGiftFace.setOnClickListener(this::onGiftClick);
        mBinding.llMute.setOnClickListener(this::onMuteClick);
        // Applies the initial speaker and mute states to the engine and the icons before the user
        // touches either.
        mITRTCAVCall.setHandsFree(mIsHandsFree);
        mBinding.imgSpeaker.setOnClickListener(this::onSpeakerClick);
        mBinding.imgMute.setActivated(mIsMuteMic);
        mBinding.imgSpeaker.setActivated(mIsHandsFree);
    }

    private void onGiftClick(View view) {
        // A gift dialog does not open while an SVGA gift animation is still playing or on a fast
        // repeat tap.
        if (!mBinding.svgaPlayer.isAnimating() && !DoubleClickUtils.isFastDoubleClick()) {
            showGiftDialog();
        }
    }

    private void onMuteClick(View view) {
        // The flag, the engine state, the icon and the label change together, and then the new
        // state is sent to the other side as command 2 with value 1 for muted and 0 for open.
        mIsMuteMic = !mIsMuteMic;
        mITRTCAVCall.setMicMute(mIsMuteMic);
        mBinding.imgMute.setActivated(mIsMuteMic);
        mBinding.imgMute.setImageResource(mIsMuteMic ? R.mipmap.zentetec_ic_close_microphone_pre : R.mipmap.zentetec_ic_video_microphone);
        mBinding.tvMute.setText(mIsMuteMic ? "闭麦" : "开麦");
        //通知对方当前麦克风状态
        mITRTCAVCall.getTRTCCloud().sendCustomCmdMsg(2, MessageInfoUtil.getMuteStateMessage(mIsMuteMic ? 1 : 0), true, true);
    }

    private void onSpeakerClick(View view) {
        // The flag flips before the engine call, so the toast, engine and icon all use the new
        // state.
        mIsHandsFree = !mIsHandsFree;
        ToastUtil.toastShortMessage(mIsHandsFree ? "扬声器已开" : "扬声器已关");
        mITRTCAVCall.setHandsFree(mIsHandsFree);
        mBinding.imgSpeaker.setActivated(mIsHandsFree);
        mBinding.imgSpeaker.setImageResource(mIsHandsFree ? R.mipmap.zentetec_ic_open_speaker : R.mipmap.zentetec_ic_open_speaker_pre);
    }

    public final void showGiftDialog() {

        // Each open builds a fresh dialog with the gift, privilege and backpack tabs.
        mGiftDialog = new GiftAndBackpackDialog(this);
        mGiftDialog.addTab(GiftFragment.class.getSimpleName(), "礼物");
        mGiftDialog.addTab(VipKnapsackFragment.class.getSimpleName(), "特权");
        mGiftDialog.addTab(BackpackFragment.class.getSimpleName(), "背包");
        mGiftDialog.setGiftSelectListener(new GiftAndBackpackDialog.GiftSelectListener() {
            @Override
            public void onGiftSelected(GiftListBean listBean, int giftNum) {

            }

            @Override
            public void onGiftSendFailed(GiftListBean listBean, int giftNum) {

            }

            @Override
            public void onGiftSent(GiftListBean listBean, int giftNum) {
                // Total cost is the unit diamond price times the count. For example, 1314 × 4 =
                // 5256 reaches the 5200 threshold and shows the rational-spending tip for another
                // 30 seconds.
                if (listBean.getDiamond() * giftNum >= 5200) {
                    mBinding.includeTip.llTip.setVisibility(View.VISIBLE);
                    SpannableStringBuilder spanBuilder = ColorTextUtils.setSignalSpanClick("您当前有赠送大额礼物，官方提醒您理性消费，谨慎交友",
                            R.color.read_dot_bg, null, "理性消费", "谨慎交友");
                    mBinding.includeTip.tvTip.setText(spanBuilder);
                    startHideTipTask();
                }
                // Multi-gift sends show the count banner with the user's own avatar; single gifts
                // skip it.
                if (giftNum > 1) {
                    showGiftNumber("你", UserInfo.getInstance().getAvatar(), true, listBean.getTitle(), listBean.getStaticImgUrl(), giftNum);
                }

            }
        });
        mGiftDialog.setChatInfo(buildChatInfo());
        mGiftDialog.setSvgaPlayer(mBinding.svgaPlayer);
        mGiftDialog.setAnimView(mBinding.animView);
        if (mGiftDialog == null)
            return;
        mGiftDialog.show(this.getSupportFragmentManager(), "gift");
    }

    public void showFreeTrialUsedUpDialog() {
        ChargeExitDialog chargeExitDialog = new ChargeExitDialog(this);
        chargeExitDialog.setTitle("温馨提示");
        chargeExitDialog.setContent("免费试用次数已用尽，可通过充值或完成任务继续使用");
        chargeExitDialog.setOnCloseListener(new ChargeExitDialog.ChargeExitListener() {
            @Override
            public void onTask() {
                DailyTaskActivity.start(TCAudioCallActivity.this);
                // The task choice closes the dialog after starting the task screen; the recharge
                // choice leaves it open.
                chargeExitDialog.dismiss();
            }

            @Override
            public void onRecharge() {
                DialogHelper.getInstance().showRechargeDialog(TCAudioCallActivity.this, "CHAT", RechargeParameters.INSTANCE.takeRequiredDiamond());
            }

            @Override
            public void close() {

            }
        });
        new XPopup.Builder(this)
                .lmmm1Mm1(false)
                .mMlM1(Color.BLACK)
                .asCustom(chargeExitDialog)
                .show();
    }


    public final void requestMicPermission() {

        // The explanation dialog is shown before the system request, for the same audio
        // permissions.
        DialogHelper.getInstance().showPermissionDesDialog(this, "麦克风权限说明", "需要开启麦克风权限，以保证您能正常使用语音通话功能。", PermissionUtils2.RECORD_AUDIO_PERMISSIONS);
        PermissionUtils2.requestPermissions(this, new PermissionUtils2.PermissionCallback() {
            @Override
            public void onRequestSuccess() {
                // Only an incoming call, which has a caller model, goes on to answer.
                // requestAnswerParams leads to onAnswerParams.
                if (mSponsorUserModel != null) {
                    finishTalkLiveRoom();
                    // Any live room is closed first, and event 97 is posted after the answer
                    // request.
                    presenter.requestAnswerParams(TCAudioCallActivity.this, mOtherUserId, mRoomId, 0);
                    EventBus.getDefault().post(new MessageEvent(97));
                }
            }

            @Override
            public void onExplainResult(List<String> deniedPermissions) {

            }

            @Override
            public void onRequestFail() {

            }

            @Override
            public void onForwardToSettings(List<String> deniedPermissions) {
                String permission = "";
                // The loop builds the denied-permission name passed to the settings dialog; only
                // RECORD_AUDIO adds a word.
                for (String p : deniedPermissions) {
                    if (p.equals(Manifest.permission.RECORD_AUDIO)) {
                        permission = permission + "麦克风";
                    }
                }
                DialogHelper.getInstance().showPermissionDialog(TCAudioCallActivity.this, " " + permission);
            }
        }, PermissionUtils2.RECORD_AUDIO_PERMISSIONS);
    }

    public final void finishTalkLiveRoom() {
        Router.INSTANCE.isTalkLiveRoomFinish();
    }

    @Override
    public int getCallDuration() {
        return 0;
    }

    public final void releaseCall(boolean isDestroy) {
        // Runs once per activity; both onPause and onDestroy can reach it, and the first call
        // wins.
        if(mIsCallStopped){
            return;
        }
        if (mBinding != null) {
            mBinding.banner.destroy();
        }
        TRTCAVCallImpl.isCallViewDestory = true;
        stopTimeCount();
        mIsCallStopped = true;
        ThreadUtils.cancel(mHideTipTask);
        // While set, the incoming-call path in onCreate ignores launches, until a static start
        // method clears it.
        TRTCAVCallImpl.sharedInstance(this).setWaitingLastActivityFinished(true);
        stopCallAlert();

        // A caller who ends the call before anyone answers only stops local audio and leaves the
        // room. A connected call is hung up through the engine. Neither branch runs when both
        // flags are false.
        if (CallConfig.isToAnswer && mCallType == TYPE_CALL && mITRTCAVCall != null) {
            LogUtils.e("未接听结束进程，语音主动挂断");
            mITRTCAVCall.getTRTCCloud().stopLocalAudio();
            mITRTCAVCall.getTRTCCloud().exitRoom();
        } else if (CallConfig.isCalling && mITRTCAVCall != null) {
            LogUtils.e("通话中结束进程，语音主动挂断");
            //说明正在通话中，直接挂断即可
            mITRTCAVCall.hangup();
        }
        TRTCAVCallImpl.sharedInstance(this).clearCurRoomRemoteUserSet();
        EventBus.getDefault().unregister(this);
        TRTCAVCallImpl instance= TRTCAVCallImpl.sharedInstance(App.getInstance());
        // Only the onPause release, which passes true, stops the engine call, and it skips the
        // stop when CallConfig marks the call as cancelled.
        if (isDestroy && !CallConfig.isCancelCall) {
            instance.stopCall();
        }

        // The reset comes after every read of isToAnswer, isCalling and isCancelCall above,
        // because it would change what they report.
        CallConfig.reSet();
        if (mIsServiceBound){
            mIsServiceBound=false;
            unbindService(mServiceConnection);
        }
        if(mITRTCAVCall!=null){
            mITRTCAVCall.removeListener(mTRTCAVCallListener);
        }
        // The listener is cleared after removal; a repeat release cannot reach this line because
        // of the guard at the top.
        V2TIMManager.getInstance().removeSimpleMsgListener(mSimpleMsgListener);
        mSimpleMsgListener=null;
    }

    @Override
    public void onResume() {
        super.onResume();
        TUIKitLog.i(TAG, "onResume");
        AppLogger2.verbose("fkTestFloat", "onResume layoutType=" + mLayoutType);
        // The layout type comes from the launch intent or the latest onNewIntent, so a restored
        // task can switch between the top and full layouts.
        if (PARAM_LAYOUT_TOP.equals(mLayoutType)) {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
            mBinding.clFullCall.setVisibility(View.GONE);
            mBinding.clTopCall.setVisibility(View.VISIBLE);
            updateCallTips();
        } else {
            ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(true).init();
            mBinding.clFullCall.setVisibility(View.VISIBLE);
            mBinding.clTopCall.setVisibility(View.GONE);
        }
        // Coming back to the screen ends the floating window: the service is unbound and then
        // stopped.
        if (mIsServiceBound) {
            mIsServiceBound = false;
            unbindService(mServiceConnection);
            stopService(new Intent(App.getInstance(), FloatVideoWindowService.class));
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleanup runs here when finishing, so the engine stop and timer removal happen before
        // onDestroy, whose own release then returns early.
        if (isFinishing()) {
            TimerDispatchHelper.getInstance().removeTimer("giftRemoveCall");
            TimerDispatchHelper.getInstance().removeTimer("call_not_money");
            releaseCall(true);
        }
    }

    @Override
    public void onCallEndSent() {
        AppLogger.d("isCalling===========");
        // The end request has reached the server, so the engine hangs up locally and the screen
        // closes.
        if (mITRTCAVCall != null) {
            mITRTCAVCall.hangup();
        }
        finishCall();
    }

    @Override
    public void moneyNotEnough() {
        // One channel type gets the free-trial dialog; every other channel gets a toast and the
        // recharge dialog.
        if (ChannelChecker.isChannelTypeF()) {
            showFreeTrialUsedUpDialog();
        } else {
            ToastUtil.toastShortMessage("钻石不足");
            DialogHelper.getInstance().showRechargeDialog(this, "CHAT", RechargeParameters.INSTANCE.takeRequiredDiamond());
        }
    }

    private void onCancelClick(View view) {
        if (mIsCallStopped) {
            return;
        }
        if (mITRTCAVCall != null) {
            mITRTCAVCall.hangup();
            presenter.sendCallEnd(this, mITRTCAVCall.getCurRoomID() != 0 ? mITRTCAVCall.getCurRoomID() + "" : mRoomId + "", mOtherUserId,
                    0, 0);
        }
    }

    private void onSmallWindowClick(View view) {
        checkFloatPermission();
    }

    private void onCallingHangupClick(View view) {
        showHangupConfirmDialog();
    }

    public final void finishCall() {
        // Finishes the activity and removes its task from the recent apps list, because call
        // screens are launched in a new task.
        finishAndRemoveTask();
    }

    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Handled on the main thread with priority 2. Type 25 closes the screen, 48 starts the
        // low-balance countdown, 1 clears it, and 170 ends the call with an evaluation.
        if (event.getType() == 25) {
            finishCall();
        } else if (event.getType() == 48) {
            mBinding.includeMoney.clMoneyTip.setVisibility(View.VISIBLE);
            mBinding.includeMoney.tvRecharge.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                @Override
                public void onDebouncingClick(View view) {
                    DialogHelper.getInstance().showRechargeDialog(TCAudioCallActivity.this, "CHAT", RechargeParameters.INSTANCE.takeRequiredDiamond());
                }
            });
            // Counts down to the next full minute of call time; for example, mTimeCount 130 gives
            // 130 % 60 = 10, so 50 seconds remain.
            int remainSeconds = 60 - (mTimeCount % 60);

            TimerDispatchHelper.getInstance().addTimer("call_not_money", remainSeconds, new TimerDispatchHelper.OnTimerDispatchListener() {
                @Override
                public void onTimeEnd(String tag) {

                }

                @Override
                public void onExecution(String tag, int number) {
                    // remainSeconds minus number is the seconds left. Below 15 the text switches
                    // to a fixed warning, so with remainSeconds 50 and number 40 the 10 seconds
                    // left show "通话即将中断".
                    if ("call_not_money".equals(tag) && (remainSeconds - number) < 15) {
                        mBinding.includeMoney.tvTime.setText("通话即将中断");
                    } else if ("call_not_money".equals(tag)) {
                        int second = remainSeconds - number;
                        SpannableStringBuilder spanBuilder = ColorTextUtils.setSignalSpanClick("通话将在 " + second + "秒 后断开",
                                second + "秒", R.color.call_money_tip, null);
                        mBinding.includeMoney.tvTime.setText(spanBuilder);
                    }
                }
            });
        } else if (event.getType() == 1) {
            TimerDispatchHelper.getInstance().removeTimer("call_not_money");
            mBinding.includeMoney.clMoneyTip.setVisibility(View.GONE);
            // The paying flag is stored in preferences scoped to the current user id.
            SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_is_pay", true);
        } else if (event.getType() == 170) {
            // This does the same as the confirm dialog's hangup, but without its double-click
            // guard and without the type-162 event.
            EventBus.getDefault().post(new MessageEvent(39,
                    new EvaluationBean(mRoomId, mTimeCount, mOtherUserId, "", "")));
            mITRTCAVCall.hangup();
            ToastUtil.toastShortMessage("通话已结束");
            finishCall();
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("========", "onNewIntent");
        // Only the layout type is taken from the new intent; onResume applies it next.
        mLayoutType = intent.getStringExtra(PARAM_LAYOUT);
        AppLogger2.verbose("fkTestFloat", "onNewIntent layoutType=" + mLayoutType);
    }

    public final void showInAppFloat() {
        AppLogger2.verbose("fkTestFloat", "showInAppFloat");
        // Saves the same CallConfig values as showFloatWindow, but signals the in-app float
        // through event 162 with 1 instead of binding the service.
        moveTaskToBack(true);
        CallConfig.callTime = mTimeCount;
        CallConfig.callHeadUrl = mHeadImgUrl;
        CallConfig.callType = 0;
        EventBus.getDefault().post(new MessageEvent(162, 1));
    }

    public final void initSimpleMsgListener() {
        mSimpleMsgListener = new V2TIMSimpleMsgListener() {
            // 收到 C2C 自定义(信令)消息
            @Override
            public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
                // Messages from anyone other than the call partner are ignored.
                if (sender.getUserID().equals(mOtherUserId)) {
                    String customMsg = new String(customData);
                    AppLogger.i("收到自定义消息===:" + customMsg);
                    if (!TextUtils.isEmpty(customMsg)) {
                        try {
                            // getString throws when a key is missing, and the empty catch drops
                            // the whole message; giftNumber is optional and defaults to 0.
                            JSONObject jsonObject = new JSONObject(customMsg);
                            String giftGifPath = jsonObject.getString("giftGifPath");
                            String name = jsonObject.getString("name");
                            String md5Key = jsonObject.getString("md5Key");
                            String giftIconPath = jsonObject.getString("giftIconPath");
                            int num = 0;
                            if (jsonObject.has("giftNumber")) {
                                num = jsonObject.getInt("giftNumber");
                            }
                            AppLogger.d(jsonObject.toString());
                            // The file extension picks the player: .mp4 goes to the video
                            // animation view and .svga to the SVGA player; any other path plays
                            // nothing.
                            if (giftGifPath.endsWith(".mp4")) {
                                GiftAnimLoader.getInstance().playAnimation(mBinding.animView, md5Key, giftGifPath);
                            }
                            if (giftGifPath.endsWith(".svga")) {
                                SvgaUtils.loadSvgaUrlFitScreen(giftGifPath, mBinding.svgaPlayer);
                            }
                            // Received multi-gift counts show the sender's name and avatar, with
                            // fromUser false.
                            if (num > 1) {
                                showGiftNumber(sender.getNickName(), sender.getFaceUrl(), false, name, giftIconPath, num);
                            }
                        } catch (JSONException ignored) {
                        }
                    }
                }
            }
        };
        //添加信令监听器
        V2TIMManager.getInstance().addSimpleMsgListener(mSimpleMsgListener);
    }

    public final void showGiftNumber(String userName, String head, boolean fromUser, String giftName, String name, int giftCount) {
        mBinding.giftNumberView.setGiftInfo(fromUser, userName, head, giftName, name, giftCount);
        mBinding.giftNumberView.setVisibility(View.VISIBLE);
        // The view slides in now, and the timer tagged giftRemoveCall, with a count of 3, later
        // starts the slide-out, whose end hides the view.
        mBinding.giftNumberView.startAnimation(mGiftInAnim);
        // Each call replaces the slide-out listener, so only one hide handler stays attached.
        mGiftOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LogUtils.e("=================onAnimationEnd");
                mBinding.giftNumberView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        TimerDispatchHelper.getInstance().addTimer("giftRemoveCall", 3, new TimerDispatchHelper.OnTimerDispatchListener() {
            @Override
            public void onTimeEnd(String tag) {
                if (tag.equals("giftRemoveCall")) {
                    mBinding.giftNumberView.startAnimation(mGiftOutAnim);
                }
            }

            @Override
            public void onExecution(String tag, int number) {

            }

        });


    }
}

/*
 * Shows a popup with a couple's guard status and tasks, loaded from the server when the popup is
 * created. Callers set loversId, targetUserId, the blacklist flag and the callback before it is
 * shown, because onCreate builds the list and sends the load request using those values. The
 * response fills the avatars, clock-in state, anniversary text, remaining time and task rows.
 * Clicks on clock-in, tasks and renewal either send further requests that update the shared flags
 * and rows in place, or hand off to the callback and dismiss. A countdown starts when an hour or
 * less remains and is cancelled on dismiss.
 */
package com.zy.gamapp.ui.home.guard;

import android.content.Context;
import android.graphics.Color;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.utils.ColorTextUtils;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.R;
import com.zy.gamlib.base.view.DeleteDialog;
import com.zy.gamapp.helper.CountDownTimerHelper;
import com.zy.gamapp.model.responseBean.LoverTaskResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;
import com.zy.gamapp.utils.GlideKtxUtils;
import com.zy.gamapp.utils.CommonUtils2;
import com.zy.gamlib.base.view.ViewKtKt;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务弹窗 - 与 dialog_love_task.xml 绑定
 */
public class LoveTaskDialog extends BasePopupView {
    /**
     * Lets the host handle what the popup can't finish itself: video-call and first-gift tasks,
     * after which the popup dismisses; renewal clicks and failure code 1015, both routed to
     * onRefresh; and the end of the countdown.
     */
    public interface LoveTaskCallback {
        void onVideoCallTask();
        void onFirstGiftTask();
        void onRefresh();
        void onCountDownFinish();//倒计时结束
    }

    // 视图
    public TextView loveDetailsTv;      // 恋爱详情
    public TextView memorialDayDiff;    // 距离最近纪念日
    public TextView renewalTv;    // 延续守护 / 邀请续费

    public TextView signStatusTv;       // 签到状态
    public ImageView rightHead, rightHeadFrame;
    public ImageView leftHead, leftHeadFrame;
    public ImageView signIcon;          // 签到图标
    public ImageView signedIcon;        // 签到状态图标
    public RelativeLayout signRl;       // 签到布局
    public ImageView memorialIcon;      // 纪念日图标
    public RelativeLayout memorialRl;   // 纪念日布局

    public ConstraintLayout headLayout; // 头像布局
    public ImageView starIcon;
    public TextView expireDateTv;       // 剩余时间
    public RecyclerView taskRecycler;   // 任务列表

    // 数据
    public List<LoverTaskResponse.LoverTask> taskList = new ArrayList<>();
    public LoveTaskAdapter taskAdapter;
    public LoveTaskCallback callback;

    /**
     * Sent as "id" when loading and clocking in, and as "loversId" when claiming rewards.
     */
    public String loversId;//守护关系id
    /**
     * Goes into toUserId when the current user isMan() and into userId otherwise; the current
     * user's id fills the other slot.
     */
    public String targetUserId;//当前登录用户的交友对象id

    public boolean clockedIn;//是否签到
    /**
     * Cleared only after the remove-from-blacklist request succeeds; while it is true, sign and
     * task clicks open the blacklist dialog instead.
     */
    public boolean blacklisted;//是否加入黑名单
    /**
     * Set only by the countdown's finish listener; after that, memorial clicks toast instead of
     * opening MemorialDayActivity.
     */
    public boolean memorialExpired;//是否已经到期

    /**
     * Kept so onDismiss can cancel the timer; it stays null until a countdown starts and is nulled
     * again on dismiss.
     */
    public CountDownTimerHelper countDownHelper;

    public LoveTaskDialog(@NonNull Context context) {
        super(context);
    }

    public void setLoversId(String loversId) {
        this.loversId = loversId;
    }

    public void setTargetUserId(String userId) {
        this.targetUserId = userId;
    }

    public void setBlack(boolean blacklisted) {
        this.blacklisted = blacklisted;
    }

    public void setCallback(LoveTaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_love_task;
    }

    @Override
    public int getInnerLayoutId() {
        return R.layout.dialog_love_task;
    }

    @Override
    public int getMaxHeight() {
        // Caps the popup at 80% of screen height; for example, a 2000px screen gives 1600.
        return (int) (ScreenUtils.getScreenHeight() * 0.8);
    }

    @Override
    public int getMaxWidth() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Views are bound first because the adapter setup, the load callback and the listeners all
        // use these fields.
        bindViews();

        taskAdapter = new LoveTaskAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        taskRecycler.setLayoutManager(layoutManager);
        taskRecycler.setAdapter(taskAdapter);

        loadLoverTask();
        // Runs after taskAdapter is created, since it registers the item-child listener on that
        // adapter.
        bindListeners();
    }

    public final void bindViews() {
        loveDetailsTv = findViewById(R.id.love_details_tv);

        rightHead = findViewById(R.id.right_head);
        rightHeadFrame = findViewById(R.id.right_head_frame);
        leftHead = findViewById(R.id.left_head);
        leftHeadFrame = findViewById(R.id.left_head_frame);

        signIcon = findViewById(R.id.sign_icon);
        signedIcon = findViewById(R.id.signed_iv);
        signStatusTv = findViewById(R.id.sign_status_tv);
        signRl = findViewById(R.id.sign_rl);

        memorialIcon = findViewById(R.id.memorial_icon);
        memorialDayDiff = findViewById(R.id.memorial_day_diff);
        memorialRl = findViewById(R.id.memorial_rl);

        headLayout = findViewById(R.id.head_cl);
        starIcon = findViewById(R.id.star_icon);
        expireDateTv = findViewById(R.id.expire_date_tv);
        taskRecycler = findViewById(R.id.task_rcv);

        renewalTv = findViewById(R.id.tvRenewal);

        // This label is replaced by the countdown's finish listener if the guard runs out.
        if (UserInfo.getInstance().isMan()) {
            renewalTv.setText("延续守护");
        } else {
            renewalTv.setText("邀请续费");
        }
    }

    public final void bindListeners() {
        memorialRl.setOnClickListener(v -> onMemorialClick(v));//纪念日点击
        signRl.setOnClickListener(v -> onSignClick(v));//签到点击
        renewalTv.setOnClickListener(v -> onRenewalClick(v));//续费点击
        taskAdapter.setOnItemChildClickListener((adapter, view, position) -> onTaskChildClick(adapter, view, position));
    }

    public final void loadLoverTask() {
        ArrayMap<String, Object> params = new ArrayMap<>();

        // The current user's id fills userId for a man and toUserId otherwise, and targetUserId
        // fills the other slot.
        if (UserInfo.getInstance().isMan()) {
            //男用户
            params.put("userId", UserInfo.getInstance().getUserId());
            params.put("toUserId", targetUserId);
        } else {
            //女用户
            params.put("toUserId", UserInfo.getInstance().getUserId());
            params.put("userId", targetUserId);
        }
        params.put("id", loversId);//守护关系id

        // The context is cast to LifecycleOwner, so a context that isn't one throws
        // ClassCastException. On failure only a toast is shown and the views keep their layout
        // defaults.
        NetUtils.requestDiamondData((LifecycleOwner) getContext(), 79, "guardLovers", params, LoverTaskResponse.class, new HttpCallback<LoverTaskResponse>() {
            @Override
            public void onSuccess(LoverTaskResponse data) {
                //成功
                bindTaskResponse(data.getResponseBean());
            }

            @Override
            public void onFailure(int code, String msg) {
                //失败
                ToastUtil.toastShortMessage(msg);
            }
        });
    }

    public final void bindTaskResponse(LoverTaskResponse response) {
        //头像
        GlideKtxUtils.loadCircleImg(response.getUserHeadImg(), leftHead);
        GlideKtxUtils.loadCircleImg(response.getToUserHeadImg(), rightHead);

        // Clock states 0 and 3 both count as not clocked in. Any other value sets clockedIn, after
        // which sign clicks only show a toast. clockedIn is only ever set to true, here or after a
        // successful clock-in.
        if (response.getClockState() == 3 || response.getClockState() == 0) {
            //未打卡
            signStatusTv.setText("今日未打卡");
            signedIcon.setImageResource(R.mipmap.zentetec_ic_missing_nosign);
            signStatusTv.setTextColor(Color.parseColor("#E4296B"));
        } else {
            signedIcon.setImageResource(R.mipmap.zentetec_ic_missing_signed);
            signStatusTv.setText("今日甜蜜达成");
            signStatusTv.setTextColor(Color.parseColor("#919191"));
            clockedIn = true;
        }

        //距离最近的纪念日
        memorialDayDiff.setText(response.getRecentAnniversary());

        // Only the closeness part is coloured; for example, 12 days and 80 closeness give
        // "相恋12天\n80亲密度" with "80亲密度" highlighted.
        String loveDetails = "相恋" + response.getLoversDay() + "天" + "\n" + response.getCloseNum() + "亲密度";
        loveDetailsTv.setText(ColorTextUtils.setSignalSpanClick(loveDetails, response.getCloseNum() + "亲密度", "#E4296B", 12, null));

        //剩余时间
        long leftSeconds = response.getLeftSeconds();
        String remainTime = formatRemainTime(leftSeconds);
        // The countdown starts only at 3600 seconds or less. For example, 5400 s shows "1小时" and
        // stays fixed, while 1800 s shows "30分钟" and then ticks.
        if (leftSeconds <= 3600L) {
            //剩余小于一小时倒计时
            startCountDown(leftSeconds);
        }
        expireDateTv.setText(ColorTextUtils.setSignalSpanClick("剩余时间:" + remainTime, remainTime, "#E4296B", null));

        //恋爱任务列表
        taskList.clear();
        if (response.getClockTask() != null) {
            //包含每日签到任务
            taskList.add(response.getClockTask());
        }
        if (response.getLoversTaskList() != null && !response.getLoversTaskList().isEmpty()) {
            //恋爱任务
            taskList.addAll(response.getLoversTaskList());
        }
        taskAdapter.setList(taskList);
    }

    private void onMemorialClick(View v) {
        // The expiry check comes first, so an expired guard never opens the memorial screen.
        if (memorialExpired) {
            ToastUtil.toastShortMessage("守护已过期");
            return;
        }
        MemorialDayActivity.start(getContext(), targetUserId);
    }

    private void onSignClick(View v) {
        // The blacklist check comes before the clocked-in check, so a blacklisted pair always gets
        // the removal prompt.
        if (blacklisted) {
            //移除黑名单
            showBlacklistDialog(getContext(), CommonUtils2.parseLongSafe(targetUserId));
            return;
        }

        if (clockedIn) {
            ToastUtil.toastShortMessage("今天已打卡，明天继续吧");
            return;
        }

        //打卡任务
        clockIn();
    }

    private void onTaskChildClick(BaseQuickAdapter adapter, View view, int position) {
        LoverTaskResponse.LoverTask item = taskAdapter.getData().get(position);
        if (blacklisted) {
            //移除黑名单
            showBlacklistDialog(getContext(), CommonUtils2.parseLongSafe(targetUserId));
            return;
        }

        // Without a callback no task click does anything, including claiming rewards.
        if (callback == null) {
            return;
        }

        int id = view.getId();

        // Clock-in task buttons read the item's overall state, and only state 2 can be claimed;
        // fast repeat taps are dropped, a check that task_btn does not make.
        if (id == R.id.iv_sign_task || id == R.id.task_sign_btn) {//签到任务
            if (DoubleClickUtils.isFastDoubleClick()) return;

            if (item.getState() == 2) {
                //已经完成任务, 可以领取
                receiveTaskReward(position, item.getTaskId());
            } else {
                //任务还未完成, 不可以领取
                ToastUtil.toastShortMessage("任务还未完成，无法领取");
            }
        } else if (id == R.id.task_btn) {
            // Other tasks read userState for a man and toUserState otherwise. State 0 or 1 sends
            // video-call and first-gift tasks to the callback and closes the popup, state 2 claims
            // the reward, and other states or task ids do nothing.
            if (UserInfo.getInstance().isMan()) {
                //用户男
                if (item.getUserState() == 0 || item.getUserState() == 1) {
                    if (item.getTaskId().equals("lovers_video_call_time5")
                            || item.getTaskId().equals("lovers_video_call_time20")) {
                        //视频通话任务
                        callback.onVideoCallTask();
                        dismiss();
                    } else if (item.getTaskId().equals("lovers_first_send_gift")) {
                        //第一次送礼物
                        callback.onFirstGiftTask();
                        dismiss();
                    }
                } else if (item.getUserState() == 2) {
                    //点击领取奖励
                    receiveTaskReward(position, item.getTaskId());
                }
            } else {
                //用户女
                if (item.getToUserState() == 0 || item.getToUserState() == 1) {
                    if (item.getTaskId().equals("lovers_video_call_time5")
                            || item.getTaskId().equals("lovers_video_call_time20")) {
                        //视频通话任务
                        callback.onVideoCallTask();
                        dismiss();
                    } else if (item.getTaskId().equals("lovers_first_send_gift")) {
                        //第一次送礼物
                        callback.onFirstGiftTask();
                        dismiss();
                    }
                } else if (item.getToUserState() == 2) {
                    //点击领取奖励
                    receiveTaskReward(position, item.getTaskId());
                }
            }
        }
    }

    /**
     * Renewal does nothing without a callback; otherwise it only asks the host to refresh.
     */
    private void onRenewalClick(View v) {
        if (callback != null) {
            callback.onRefresh();
        }
    }

    /**
     * Uses the same userId/toUserId orientation as loadLoverTask.
     */
    public final void clockIn() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        if (UserInfo.getInstance().isMan()) {
            params.put("userId", UserInfo.getInstance().getUserId());
            params.put("toUserId", targetUserId);
        } else {
            //当前用户为女,toUserId为当前用户的ID
            params.put("toUserId", UserInfo.getInstance().getUserId());
            params.put("userId", targetUserId);
        }
        params.put("id", loversId);//守护关系id

        NetUtils.requestLiveOwner((LifecycleOwner) getContext(), 81, "guardLovers", params, new HttpCallback<BaseResponse>() {
            // On success the clocked-in look from bindTaskResponse is applied without reloading,
            // and clockedIn blocks further sign attempts.
            @Override
            public void onSuccess(BaseResponse data) {
                //成功
                signedIcon.setImageResource(R.mipmap.zentetec_ic_missing_signed);
                signStatusTv.setText("今日甜蜜达成");
                signStatusTv.setTextColor(Color.parseColor("#919191"));
                clockedIn = true;
                ToastUtil.toastShortMessage("打卡成功");
            }

            @Override
            public void onFailure(int code, String msg) {
                //失败
                ToastUtil.toastShortMessage(msg);
                // Every failure shows the message; only code 1015 also asks the host to refresh.
                if (code == 1015) {
                    if (callback != null) {
                        callback.onRefresh();
                    }
                }
            }
        });
    }

    /**
     * Sends only loversId and taskId. On success the row at position is marked with state 3 on the
     * current user's side, which sends later clicks on it to neither branch.
     */
    public final void receiveTaskReward(int position, String taskId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("loversId", loversId);//守护id
        params.put("taskId", taskId);//任务id

        NetUtils.requestLiveOwner((LifecycleOwner) getContext(), 83, "loversTaskRecord", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                //成功
                if (UserInfo.getInstance().isMan()) {
                    //已领取
                    taskAdapter.getData().get(position).setUserState(3);
                } else {
                    //已领取
                    taskAdapter.getData().get(position).setToUserState(3);
                }

                // Passing the adapter's own data back redraws the changed row.
                taskAdapter.setList(taskAdapter.getData());

                ToastUtil.toastShortMessage("领取成功");
            }

            @Override
            public void onFailure(int code, String msg) {
                //失败
                ToastUtil.toastShortMessage(msg);

                if (code == 1015) {
                    if (callback != null) {
                        callback.onRefresh();
                    }
                }
            }
        });
    }

    public final void startCountDown(long seconds) {
        // Counts down from seconds*1000 ms, with 1000 passed to setDuration, and is tied to the
        // lifecycle owner of expireDateTv. Each tick rewrites the text: for example, 90 s left
        // shows "1分钟" and 59 s shows "59秒".
        countDownHelper = CountDownTimerHelper.create()
                .bindLifecycle(ViewKtKt.getLifecycleOwner(expireDateTv))
                .setStartMillis(seconds * 1000)
                .setDuration(1000)
                .setTickListener(millisUntilFinished -> {
                    //时间回调
                    expireDateTv.setText("剩余时间：" + formatRemainTime(millisUntilFinished / 1000));
                }).setFinishListener(() -> {
                    //完成回调
                    memorialExpired = true;

                    // On finish, memorial clicks are blocked and the renewal label switches to
                    // new-guard wording before the host is told.
                    if (UserInfo.getInstance().isMan()) {
                        renewalTv.setText("立即守护");
                    } else {
                        renewalTv.setText("邀请守护");
                    }

                    if (callback != null) {
                        //守护到期
                        callback.onCountDownFinish();
                    }
                });
        countDownHelper.start();
    }

    /**
     * Shows only the largest non-zero unit, truncated. For example, 90061 s gives "1天" and 7199 s
     * gives "1小时"; zero or negative input falls through to seconds, such as "0秒".
     */
    public final String formatRemainTime(long remainTime) {
        long days = remainTime / (24 * 60 * 60);
        long hours = (remainTime % (24 * 60 * 60)) / 3600;
        long minutes = (remainTime % 3600) / 60;

        if (days > 0) {
            return days + "天";
        } else if (hours > 0) {
            return hours + "小时";
        } else if (minutes > 0) {
            return minutes + "分钟";
        } else {
            return remainTime + "秒";
        }
    }

    /**
     * Returns early while a blacklist dialog is already showing, so repeated taps don't stack
     * dialogs; confirming runs addToBlacklist with the same id.
     */
    public void showBlacklistDialog(Context context, long username) {
        //点击移除黑名单
        if (blacklistDialog != null && blacklistDialog.isShow()) {
            return;
        }

        blacklistDialog = new DeleteDialog(context);
        blacklistDialog.setTitle("温馨提示");
        blacklistDialog.setContent("您已将对方拉入黑名单，是否将对方移出黑名单");
        blacklistDialog.setCancelTxt("否");
        blacklistDialog.setSureTxt("是");

        blacklistDialog.setCallBack(() -> addToBlacklist((LifecycleOwner) context, username));

        new XPopup.Builder(context)
                .mMlM1(Color.BLACK)
                .asCustom(blacklistDialog).show();
    }

    /**
     * On success it clears blacklisted and removes the user from the chat kit's black list, so
     * later sign and task clicks proceed normally; failure only toasts.
     */
    public void addToBlacklist(LifecycleOwner owner, long username) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());//用户ID
        params.put("targetUserId", username);//对方ID
        params.put("likeType", 4);

        NetUtils.requestLiveResponse(owner, 19, "userLike", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                //成功，未拉入黑名单
                blacklisted = false;
                //移除黑名单
                C2CChatManagerKit.getInstance().deleteBlack(String.valueOf(username));
            }

            @Override
            public void onFailure(int code, String msg) {
                //失败
                ToastUtil.toastShortMessage(msg);
            }
        });
    }

    /**
     * Kept so showBlacklistDialog can tell whether its dialog is still on screen.
     */
    public DeleteDialog blacklistDialog;

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Stops the countdown when the popup closes and drops the reference; a new one starts only
        // from a later bindTaskResponse.
        if (countDownHelper != null) {
            countDownHelper.cancel();
            countDownHelper = null;
        }
    }
}

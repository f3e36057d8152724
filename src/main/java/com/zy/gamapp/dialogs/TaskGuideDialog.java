/*
 * Presents a centred list of beginner tasks and acts on taps, either claiming a finished task's
 * reward or sending the user to where the task is done. The caller sets a preloaded TaskResponse,
 * which is shown once onActivityCreated has sized the window. Every onResume fetches the list
 * again through loadSignTasks, so returning from a jumped-to screen refreshes it. Server results
 * reach showTasks via applyTasks, and a successful claim triggers reloadTasks and so another
 * fetch. When the list comes back empty, the dialog reports completion to CompleteCallback and
 * closes itself.
 */
package com.zy.gamapp.dialogs;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseDialog;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.helper.FateMatchManager;
import com.zy.gamapp.model.responseBean.TaskResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.H5UrlHelper;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;
import com.zy.gamapp.ui.adapter.TaskGuideAdapter;
import com.zy.gamapp.ui.home.HomeActivity;
import com.zy.gamapp.utils.CommonUtils2;

import java.util.HashMap;
import java.util.List;

import event.EventBusHelper;
import app.livechat.RechargeParameters;

/**
 * 新人任务引导弹窗（带关闭功能）
 */
public class TaskGuideDialog extends BaseDialog {
    public TaskGuideAdapter adapter;

    /**
     * Called only from showTasks when no tasks remain, just before the dialog closes.
     */
    public CompleteCallback completeCallback;
    public RecyclerView taskRecycler;
    public ImageView closeBtn;
    /**
     * Shown on first display; if it is left null, showTasks treats it as empty and the dialog
     * closes at once.
     */
    public TaskResponse taskResponse;
    public boolean pendingRefresh;

    public interface CompleteCallback {
        void onAllTasksDone();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_task_guide;
    }

    @Override
    public int getDialogStyle() {
        return R.style.Theme_Dialog;
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void initView(View rootView) {
        closeBtn = rootView.findViewById(R.id.iv_close);
        taskRecycler = rootView.findViewById(R.id.task_rcv);
        closeBtn.setOnClickListener(this::onCloseClick);

        adapter = new TaskGuideAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        taskRecycler.setLayoutManager(layoutManager);
        taskRecycler.setAdapter(adapter);

        // The action is decided by taps on a row's child views, not by taps on the row itself.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onTaskChildClick(adapter, view, position);
        });
    }

    private void onCloseClick(View v) {
        this.dismiss();
    }

    private void onTaskChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Status 5 rows are ignored, status 4 rows are claimed, and any other status jumps; e.g. a
        // row with status 2 goes to handleTaskJump.
        TaskResponse.OpadTasks task = (TaskResponse.OpadTasks) adapter.getData().get(position);
        if (task.getStatus() == 5) {
            return;
        } else if (task.getStatus() == 4) {//已完成，待领取
            claimReward(task.getTaskId());
        } else {//其他状态，跳转
            handleTaskJump(task);
        }
    }

    /**
     * Static forwarder called from the claim callback; it only runs the instance fetch.
     */
    public static void reloadTasks(TaskGuideDialog taskGuideDialog) {
        taskGuideDialog.loadSignTasks();
    }

    public final void loadSignTasks() {
        //load sign in tasks
        ArrayMap<String, Object> data = new ArrayMap<>();
        data.put("signSubGroupId", "man_beginner_day_sign_new");
        // The cast requires the hosting context to be a LifecycleOwner; otherwise this line throws
        // ClassCastException.
        NetUtils.requestRechargeData((LifecycleOwner) getContext(), 114, "userTaskObtainRewardVo", data, TaskResponse.class, new HttpCallback<TaskResponse>() {
            @Override
            public void onSuccess(TaskResponse t) {
                applyTasks(TaskGuideDialog.this, t.getResponseBean());
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.toastShortMessage(msg);
            }
        });
    }

    public static void applyTasks(TaskGuideDialog taskGuideDialog, TaskResponse responseBean) {
        taskGuideDialog.showTasks(responseBean);
    }

    public final void showTasks(TaskResponse responseBean) {
        // A null response, a missing list and an empty list are all treated as every task being
        // done.
        if (responseBean == null || responseBean.getOpaTasks() == null || responseBean.getOpaTasks().isEmpty()
        ) {
            ToastUtil.toastShortMessage("新手任务已全部完成");
            if (completeCallback != null) {
                completeCallback.onAllTasksDone();
            }
            // The callback runs while the dialog is still showing, and the dialog closes
            // afterwards.
            dismiss();
            return;
        }
        List<TaskResponse.OpadTasks> opaTasks = responseBean.getOpaTasks();
        adapter.setList(opaTasks);
    }

    /**
     * 领取任务奖励状态
     *
     * @param code
     */
    public final void claimReward(String code) {
        // 构建请求参数，领取指定code的任务奖励
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("taskId", code);
        // On success the list is fetched again, so the claimed row shows its new status; a failure
        // only shows the server message.
        NetUtils.requestLiveResponse((LifecycleOwner) getContext(), 186, "userTaskObtainRewardVo", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse t) {
                ToastUtil.toastShortMessage("奖励领取成功");
                reloadTasks(TaskGuideDialog.this);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.toastShortMessage(msg);
            }
        });
    }

    public final void handleTaskJump(TaskResponse.OpadTasks task) {
        // Sign-in task ids are matched by substring and take no action when tapped.
        if (task.getTaskId().contains("man_beginner_day_sign") || task.getTaskId().contains("man_beginner_day_sign_new")) {

        } else {
            if (task.getJumpType() == 1) {//跳转h5
                // Only URLs starting with "http", which includes https, are opened; others are
                // ignored.
                if (task.getJumpUrl().startsWith("http")) {
                    HashMap<String, String> hs = new HashMap<>();
                    H5UrlHelper.openWebPage(getContext(), task.getJumpUrl(), "", "任务列表", hs);
                }
            } else if (task.getJumpType() == 2) {//跳转原生
                // The video-match task starts matching directly; any other native target opens
                // only when the jump URL names an activity.
                if (task.getTaskId().equals("man_beginner_match_video")) {
                    FateMatchManager.getInstance().startMatchIfAllowed(getContext());
                } else if (CommonUtils2.isActivityName(task.getJumpUrl())) {
                    CommonUtils2.startNewTaskActivity(getContext(), task.getJumpUrl());
                }
            } else if (task.getJumpType() == 3) {//弹出弹窗
                // Only the two named dialogs are recognised; any other value does nothing.
                if (task.getJumpUrl().equals("recharge_dialog")) {
                    DialogHelper.getInstance().showRechargeDialog(getContext(), "OTHER", RechargeParameters.INSTANCE.takeRequiredDiamond());
                } else if (task.getJumpUrl().equals("buy_vip_dialog")) {
                    DialogHelper.getInstance().showBuyVipDialog(getContext(), "");
                }
            } else if (task.getJumpType() == 4) {//打开指定页面
                // A jump URL that parses to 0 posts no event, but every activity other than
                // HomeActivity is still finished.
                int jumpPage = CommonUtils2.parseIntSafe(task.getJumpUrl());
                if (jumpPage != 0) {
                    MessageEvent event = new MessageEvent(jumpPage);
                    EventBusHelper.getInstance().post(event);
                }
                ActivityUtils.finishOtherActivities(HomeActivity.class);
            } else {
                // Any other jump type posts a fixed event and returns home. Only this branch also
                // closes the dialog; the other branches keep it open so that onResume can reload
                // it.
                MessageEvent event = new MessageEvent(23);
                EventBusHelper.getInstance().post(event);
                ActivityUtils.finishOtherActivities(HomeActivity.class);
                // 关闭弹窗
                this.dismiss();
            }
        }
    }

    public void setCompleteCallback(CompleteCallback completeCallback) {
        this.completeCallback = completeCallback;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 设置弹窗大小和位置
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Centres the window with no offset and sets the animation style used when it opens and
        // closes.
        params.x = 0;
        params.y = 0;
        params.gravity = Gravity.CENTER;
        params.windowAnimations = R.style.MenuPopup;
        window.setAttributes(params);
        // The width is 80% of the screen, e.g. 864 px on a 1080 px screen, and the height follows
        // the content.
        window.setLayout(
                (int) (ScreenUtils.getScreenWidth() * 0.8),
                WindowManager.LayoutParams.WRAP_CONTENT
        );

        // Shows the preloaded tasks without waiting for the network; onResume then fetches a fresh
        // list.
        showTasks(taskResponse);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first after onActivityCreated, so the preloaded list
        // is soon replaced by server data.
        loadSignTasks();
    }

    @Override
    public void networkError(int code, String message) {

    }

    public void setTaskResponse(TaskResponse taskResponse) {
        this.taskResponse = taskResponse;
    }
}

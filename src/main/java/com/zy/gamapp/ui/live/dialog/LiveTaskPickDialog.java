/*
 * Shows a centred popup describing one live-room task and, when either its button or its close
 * icon is tapped, requests that task's reward from the server and closes at once. Callers fill the
 * title, reward, summary, icon, task id and config id through chained setters before the popup is
 * created, since onCreate copies the texts and icon into the views only once.
 */
package com.zy.gamapp.ui.live.dialog;

import android.content.Context;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.zy.gamapp.LiveTaskPickDataBinding;
import com.zy.gamapp.R;
import com.zy.gamapp.dialogs.BaseCenterPopWindow;
import com.zy.gamapp.model.responseBean.LiveRoomResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.utils.GlideImageLoader;

public class LiveTaskPickDialog extends BaseCenterPopWindow<LiveTaskPickDataBinding, Object> {

    public String title;
    public String reward;
    public String iconUrl;
    public String summary;
    public String taskId;
    public int confId;

    public LiveTaskPickDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    public void onCreate() {
        super.onCreate();

        dataBinding.titleTv.setText(title);
        dataBinding.rewardTv.setText(reward);
        dataBinding.summaryTv.setText(summary);

        GlideImageLoader.loadPlaceholderImage(getContext(), dataBinding.iconIv, iconUrl);

        // Both taps send the request and dismiss without waiting for it; the outcome appears
        // afterwards only as a toast.
        dataBinding.getBtn.setOnClickListener(view -> {
            getReward();
            dismiss();
        });
        dataBinding.closeIv.setOnClickListener(view -> {
            getReward();
            dismiss();
        });
    }

    /**
     * 领取奖励
     */
    private void getReward() {
        // taskId is null and confId zero when their setters were never called; both are sent as
        // they are.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("confId", confId);
        params.put("taskId", taskId);

        NetUtils.requestLiveStatus("liveTaskGet", 12, "liveTaskReqDto", params, LiveRoomResponse.class, new HttpCallback<LiveRoomResponse>() {
            @Override
            public void onSuccess(LiveRoomResponse response) {
                ToastUtil.toastShortMessage("领取成功");

            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.toastShortMessage(msg);
            }
        });
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_live_task_pick;
    }


    @Override
    public int getMaxWidth() {
        // Caps the popup width at three quarters of the screen, for example 810 pixels on a
        // 1080-pixel-wide screen.
        return (int) (ScreenUtils.getScreenWidth() * 0.75);
    }

    /**
     * Each setter returns this so calls can be chained before the popup is shown.
     */
    public LiveTaskPickDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public LiveTaskPickDialog setReward(String reward) {
        this.reward = reward;
        return this;
    }

    public LiveTaskPickDialog setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public LiveTaskPickDialog setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public LiveTaskPickDialog setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public LiveTaskPickDialog setConfId(int confId) {
        this.confId = confId;
        return this;
    }
}

/*
 * Shows per-user notification preferences as switches and saves each change to an SPUtils store
 * named by the current user id, where a missing key reads as true. Tapping a row reads the stored
 * value and passes it to toggleSetting. Turning a setting on writes true immediately. Turning it
 * off opens a DeleteDialog whose callback, applySettingOff, writes false and updates the switch.
 * The background-call row also checks notification permission first, starts CallForegroundService
 * before enabling, and stops it only when the user confirms turning it off.
 */
package com.zy.gamapp.ui.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.NotificationDataBing;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamlib.base.view.DeleteDialog;
import com.zy.gamapp.service.CallForegroundService;
import com.zy.gamapp.utils.CommonUtils2;
import com.zy.gamapp.utils.PermissionUtils2;

public class NotificationSettingActivity extends BaseActivity<NotificationDataBing, BasePresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_setting;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.include.toolbarTitle.setText("消息通知");
        binding.include.toolbarBackAll.setOnClickListener(v -> finish());
        // The foreground row's initial state comes from CommonUtils2 rather than from a preference
        // read in this class.
        binding.tvForegroundServiceSwitch.setChecked(CommonUtils2.shouldOpenForegroundService());
        // Every stored preference defaults to true, so a user with no saved values sees these
        // switches on.
        binding.tvMessageRingSwitch.setChecked(SPUtils.getInstance(UserInfo.getInstance().getUserId()).getBoolean("sp_notify_beep", true));
        binding.rlMessageRing.setOnClickListener(this::onMessageRingClick);
        // Touching a switch forwards a click to its row
        binding.tvMessageRingSwitch.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) binding.rlMessageRing.performClick();
            // Returning true consumes every touch, so the switch never flips on its own; its state
            // changes only through toggleSetting, which keeps it in step with the stored value.
            return true;
        });
        binding.tvMessageVibrationSwitch.setChecked(SPUtils.getInstance(UserInfo.getInstance().getUserId()).getBoolean("sp_open_message_vibration", true));
        binding.rlMessageVibration.setOnClickListener(this::onMessageVibrationClick);
        binding.tvMessageVibrationSwitch.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) binding.rlMessageVibration.performClick();
            return true;
        });
        binding.tvCallRingSwitch.setChecked(SPUtils.getInstance(UserInfo.getInstance().getUserId()).getBoolean("sp_open_call_ring", true));
        binding.rlCallRing.setOnClickListener(this::onCallRingClick);
        binding.tvCallRingSwitch.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) binding.rlCallRing.performClick();
            return true;
        });
        binding.tvCallVibrationSwitch.setChecked(SPUtils.getInstance(UserInfo.getInstance().getUserId()).getBoolean("sp_open_call_vibration", true));
        binding.rlCallVibration.setOnClickListener(this::onCallVibrationClick);
        binding.tvCallVibrationSwitch.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) binding.rlCallVibration.performClick();
            return true;
        });
        binding.tvNotifySwitch.setChecked(SPUtils.getInstance(UserInfo.getInstance().getUserId()).getBoolean("sp_open_notify", true));
        binding.rlNotify.setOnClickListener(this::onNotifyClick);
        binding.tvNotifySwitch.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) binding.rlNotify.performClick();
            return true;
        });
        binding.rlSystemForegroundService.setOnClickListener(this::onSystemForegroundServiceClick);
        binding.tvForegroundServiceSwitch.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) binding.rlSystemForegroundService.performClick();
            return true;
        });

        // The label is computed only when the activity is created, from the system's notification
        // permission.
        if (NotificationUtils.areNotificationsEnabled()) {
            binding.tvOpenSetting.setText("已开启");
            binding.tvOpenSetting.setTextColor(Color.parseColor("#FB517A"));
        } else {
            binding.tvOpenSetting.setText("已关闭");
            binding.tvOpenSetting.setTextColor(Color.parseColor("#A6000000"));
        }
        // The method reference works because openSystemNotificationSettings is static and takes a
        // View.
        binding.rlSystemNotification.setOnClickListener(NotificationSettingActivity::openSystemNotificationSettings);
    }

    private void onNotifyClick(View v) {
        boolean value = SPUtils.getInstance(UserInfo.getInstance().getUserId()).getBoolean("sp_open_notify", true);
        // The stored value is the current state, and the text is chosen for the opposite state.
        // For example, a stored value of true selects the "closed" text, which applySettingOff
        // shows after the user confirms.
        toggleSetting("sp_open_notify", value, !value ? "已打开顶部消息提醒" : "已关闭顶部消息提醒", binding.tvNotifySwitch, "关闭后，APP内不再出现横幅弹窗消息提醒");
    }

    private void onMessageVibrationClick(View v) {
        boolean value = SPUtils.getInstance(UserInfo.getInstance().getUserId()).getBoolean("sp_open_message_vibration", true);
        toggleSetting("sp_open_message_vibration", value, !value ? "已打开消息震动" : "已关闭消息震动", binding.tvMessageVibrationSwitch, "关闭后，收到消息或呼叫时没有震动提示");
    }

    private void onMessageRingClick(View v) {
        boolean value = SPUtils.getInstance(UserInfo.getInstance().getUserId()).getBoolean("sp_notify_beep", true);
        toggleSetting("sp_notify_beep", value, !value ? "已打开消息提示音" : "已关闭消息提示音", binding.tvMessageRingSwitch, "关闭后，收到消息或呼叫时没有声音提示");
    }

    private void onCallVibrationClick(View v) {
        boolean value = SPUtils.getInstance(UserInfo.getInstance().getUserId()).getBoolean("sp_open_call_vibration", true);
        toggleSetting("sp_open_call_vibration", value, !value ? "已打开呼叫震动" : "已关闭呼叫震动", binding.tvCallVibrationSwitch, "关闭后，收到消息或呼叫时没有震动提示");
    }

    private void onCallRingClick(View v) {
        boolean value = SPUtils.getInstance(UserInfo.getInstance().getUserId()).getBoolean("sp_open_call_ring", true);
        toggleSetting("sp_open_call_ring", value, !value ? "已打开呼叫铃声" : "已关闭呼叫铃声", binding.tvCallRingSwitch, "关闭后，收到消息或呼叫时没有声音提示");
    }

    // Turning a setting on applies at once; turning it off asks for confirmation first
    public void toggleSetting(String callVibration, boolean isChecked, String open, Switch aSwitch, String message) {
        // isChecked is the state before the tap, so false means the setting is being turned on.
        if (!isChecked) {
            aSwitch.setChecked(true);
            ToastUtil.toastShortMessage(open);
            SPUtils.getInstance(UserInfo.getInstance().getUserId()).put(callVibration, true);
        } else {
            // The switch and the stored value stay unchanged unless the dialog runs its callback.
            final DeleteDialog d = new DeleteDialog(this);
            d.setTitle("温馨提示");
            d.setContent(message);
            // Here open holds the caller's "off" text, because the caller picks the text from the
            // current state.
            d.setCallBack(() -> applySettingOff(callVibration, aSwitch, open));
            new XPopup.Builder(NotificationSettingActivity.this)
                    .mMlM1(Color.BLACK)
                    .Mm1Mlm1m1(d)
                    .show();
        }
    }

    private void applySettingOff(String key, Switch aSwitch, String close) {
        // The foreground-service key is the only one with a side effect beyond the stored flag.
        if (key.equals("sp_open_foreground_service")) {
            CallForegroundService.stop(NotificationSettingActivity.this);
        }
        aSwitch.setChecked(false);
        ToastUtil.toastShortMessage(close);
        // The key is written to the store named by the current user id, so each account keeps its
        // own settings.
        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put(key, false);
    }

    private void onSystemForegroundServiceClick(View v) {
        // Without notification permission, the method returns before touching the service, the
        // switch or the stored value.
        if (!NotificationUtils.areNotificationsEnabled()){
            ToastUtil.toastShortMessage("请先开启通知权限");
            return;
        }
        boolean isOpened = CommonUtils2.shouldOpenForegroundService();
        // When the setting is off, the service is started here and toggleSetting then takes its
        // immediate "on" branch. When it is on, the service keeps running until the confirmation
        // callback stops it.
        if (!isOpened) {
            CallForegroundService.start(NotificationSettingActivity.this);
        }
        toggleSetting("sp_open_foreground_service", isOpened, !isOpened ? "已开启后台通话提醒" : "已关闭后台通话提醒", binding.tvForegroundServiceSwitch, "关闭后，可能收不到消息通知");
    }

    public static void openSystemNotificationSettings(View v) {
        PermissionUtils2.openNotificationSettings();
    }

    /**
     * Callers build the launch intent here; the intent carries no extras.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, NotificationSettingActivity.class);
    }
}

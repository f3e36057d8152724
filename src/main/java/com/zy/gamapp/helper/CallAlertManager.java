/*
 * Drives the incoming-call alert: startCallAlert plays the call ringtone through MediaPlayerHelper
 * and, if asked, starts a repeating vibration, and stopCallAlert stops both. Each half is gated by
 * a per-user preference read from SPUtils storage keyed by the current user ID, so settings follow
 * the logged-in account.
 */
package com.zy.gamapp.helper;

import android.content.Context;
import android.media.AudioAttributes;
import android.os.Vibrator;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.App;
import com.zy.gamapp.R;

public class CallAlertManager {
    public static volatile CallAlertManager instance; // 使用volatile修饰，确保多线程下的可见性

    /**
     * 获取CallAlertManager的唯一实例
     * @return CallAlertManager的唯一实例
     */
    public static CallAlertManager getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, the
        // inner check stops two racing threads from both creating one, and volatile makes the
        // finished object visible to other threads.
        if (instance == null) {
            synchronized (CallAlertManager.class) {
                if (instance == null) {
                    instance = new CallAlertManager();
                }
            }
        }
        return instance;
    }

    /**
     * 启动呼叫警报（播放铃声和震动）。
     *
     * @param enableVibration 是否启用震动效果
     */
    public void startCallAlert(boolean enableVibration) {
        // 检查是否开启来电铃声
        boolean isRingtoneEnabled = SPUtils.getInstance(UserInfo.getInstance().getUserId()).getBoolean("sp_open_call_ring",true);
        // A missing preference defaults to true, so the ringtone plays until the user turns it
        // off.
        if (isRingtoneEnabled) {
            // 播放来电铃声
            MediaPlayerHelper.getInstance(App.getSdkContext()).playRawResource(R.raw.call, true);
        }

        if (enableVibration) {
            // 启动震动效果
            startVibration();
        }
    }

    /**
     * 停止呼叫警报（停止播放铃声和取消震动）。
     */
    public void stopCallAlert() {
        // 停止播放来电铃声
        MediaPlayerHelper.getInstance(App.getSdkContext()).stop();

        // 取消震动效果
        VibrateUtils.cancel();
    }

    /**
     * 启动震动效果。
     */
    public void startVibration() {
        // 检查是否开启来电震动
        boolean isVibrationEnabled = SPUtils.getInstance(UserInfo.getInstance().getUserId()).getBoolean("sp_open_call_vibration",true);

        // With repeat index 0 one cycle is wait 1000 ms, vibrate 1000 ms, wait 2500 ms, vibrate
        // 1000 ms, a 5500 ms loop that keeps repeating until cancelled, as stopCallAlert does.
        if (isVibrationEnabled) {
            // 定义震动模式：暂停 -> 震动 -> 暂停 -> 震动
            vibratePattern(App.getSdkContext(), new long[]{1000, 1000, 2500, 1000});
        }
    }

    /**
     * 根据指定模式执行震动。
     *
     * @param context 当前的Context
     * @param pattern 震动模式，包含时间间隔（单位：毫秒）
     */
    public void vibratePattern(Context context, long[] pattern) {
        // The Vibrator is looked up on each call, so no reference is held between starting and
        // stopping.
        final Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        int repeatIndex = 0; // 0表示从头开始循环震动，直到被取消

        vibrator.vibrate(pattern, repeatIndex, new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_ALARM)
                .build());
    }
}

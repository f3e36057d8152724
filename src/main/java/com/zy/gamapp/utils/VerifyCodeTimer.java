/*
 * A CountDownTimer that drives a resend countdown on a TextView. Each tick disables the view and
 * shows the remaining seconds; on finish the view is re-enabled, styled again and the optional
 * listener is told. One static instance is shared: startCountDown creates it only when none
 * exists, and the caller must still call start(). cancelCountDown stops the timer and clears the
 * instance, while onFinish leaves it set.
 */
package com.zy.gamapp.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import annotations.NonNull2;

public class VerifyCodeTimer extends CountDownTimer {
    public TextView textView;
    public static VerifyCodeTimer instance;

    public interface OnTimerFinishListener {
        void onFinish();
    }

    public OnTimerFinishListener listener;

    public VerifyCodeTimer(TextView textView, long millisInFuture, long countDownInterval, OnTimerFinishListener listener) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.listener = listener;
    }

    /**
     * When an instance already exists, the new arguments are ignored and the existing timer is
     * returned unchanged, including one that has already finished.
     */
    public static synchronized CountDownTimer startCountDown(@NonNull2 TextView textView, long millisInFuture, long countDownInterval, OnTimerFinishListener listener) {
        if (instance == null) {
            instance = new VerifyCodeTimer(textView, millisInFuture, countDownInterval, listener);
        }
        return instance;
    }

    public static void cancelCountDown() {
        if (instance != null) {
            instance.cancel();
            instance = null;
        }
    }

    /**
     * Restores the view's enabled state, full alpha, text and colour before notifying the
     * listener, which may be null.
     */
    @Override
    public void onFinish() {
        // 计时结束，重新启用 TextView 并更新文本
        textView.setEnabled(true);
        textView.setAlpha(1.0F);
        textView.setText("再次发送");
        textView.setTextColor(Color.parseColor("#FD557A"));
        if (listener != null) {
            listener.onFinish();
        }
    }

    /**
     * The seconds come from integer division, so 59 800 ms left shows "再次发送 59s". The view is
     * disabled again on every tick.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // 更新 TextView 的文本内容
        textView.setText("再次发送 " + millisUntilFinished / 1000 + "s");
        textView.setEnabled(false);
    }
}

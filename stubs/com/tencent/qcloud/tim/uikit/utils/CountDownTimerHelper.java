// Stand-in: the TUIKit chat UI kit (CountDownTimerHelper).
package com.tencent.qcloud.tim.uikit.utils;

import android.os.CountDownTimer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/** A count-down built step by step; it stops when its lifecycle owner is destroyed. */
public class CountDownTimerHelper implements LifecycleObserver {
    public interface FinishDelegate { void onFinish(); }

    public interface TickDelegate { void onTick(long millisUntilFinished); }

    private long millisInFuture;
    private long countDownInterval = 1000;
    private FinishDelegate finishDelegate;
    private TickDelegate tickDelegate;
    private CountDownTimer timer;

    public static CountDownTimerHelper getCountDownTimer() { return new CountDownTimerHelper(); }

    public CountDownTimerHelper setMillisInFuture(long millis) { millisInFuture = millis; return this; }

    public CountDownTimerHelper setCountDownInterval(long interval) { countDownInterval = interval; return this; }

    public CountDownTimerHelper setFinishDelegate(FinishDelegate d) { finishDelegate = d; return this; }

    public CountDownTimerHelper setTickDelegate(TickDelegate d) { tickDelegate = d; return this; }

    public void start() {
        cancel();
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long left) { if (tickDelegate != null) tickDelegate.onTick(left); }

            @Override
            public void onFinish() { if (finishDelegate != null) finishDelegate.onFinish(); }
        }.start();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void cancel() {
        if (timer != null) timer.cancel();
        timer = null;
    }
}

/*
 * Builds an Android countdown that passes its tick and finish events to optional listeners, set
 * through chained setters after create(), and can stop itself when a bound lifecycle owner is
 * destroyed. The setters only store fields. createTimer copies those fields into a
 * ListenerCountDownTimer, which start() builds on first use and reuses after that. Because of that
 * reuse, listener or timing changes made after the first start() take effect only once
 * createTimer() runs again or onDestroy() clears the timer.
 */
package com.zy.gamapp.helper;

import android.os.CountDownTimer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.zy.gamapp.utils.AppLogger;

/**
 * 倒计时帮助类
 * 1. 以可读性强的方式构造器对象
 * 2. 可以绑定生命周期
 */
public class CountDownTimerHelper implements LifecycleObserver {

    public static final long TICK_INTERVAL = 1000;

    public long startMillis = 0;
    public long duration;

    public ListenerCountDownTimer timer;
    public TickListener tickListener;
    public FinishListener finishListener;

    /**
     * A later call restarts the existing timer from its full time rather than building a new one.
     */
    public void start() {
        if(timer==null){
            createTimer();
        }
        timer.start();
    }

    public void createTimer() {
        if (timer != null) {
            timer.cancel();
            timer=null;
        }
        // A non-positive duration is replaced by a value one second longer than the total, and it
        // is written back to the field so later timers keep it; for example startMillis 60000 with
        // duration 0 gives 61000.
        if(duration <= 0) {
            duration = startMillis + TICK_INTERVAL;
        }
        // startMillis is the total countdown time and duration is passed as the interval between
        // ticks.
        timer = new ListenerCountDownTimer(startMillis, duration);
        timer.setTickListener(tickListener);
        timer.setFinishListener(finishListener);
    }

    public void cancel() {
        if (timer != null) {
            AppLogger.log("取消定时==");
            timer.cancel();
        }
    }

    /**
     * Fires the finish listener directly, without cancelling the countdown.
     */
    public void finish() {
        if (timer != null) {
            AppLogger.log("取消定时==");
            timer.onFinish();
        }
    }

    /**
     * Runs on ON_DESTROY of an owner passed to bindLifecycle; clearing timer makes the next
     * start() build a fresh one.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public static CountDownTimerHelper create() {
        return new CountDownTimerHelper();
    }

    /**
     * 倒计时结束的回调
     *
     * @return
     */
    public CountDownTimerHelper setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
        return this;
    }

    /**
     * 绑定生命周期
     * @param owner
     * @return
     */
    public CountDownTimerHelper bindLifecycle(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
        return this;
    }

    /**
     * 倒计时的总时长
     *
     * @return
     */
    public CountDownTimerHelper setStartMillis(long startMillis) {
        this.startMillis = startMillis;
        return this;
    }

    public CountDownTimerHelper setTickListener(TickListener tickListener) {
        this.tickListener = tickListener;
        return this;
    }

    /**
     * Sets the value createTimer passes as the tick interval, in milliseconds.
     */
    public CountDownTimerHelper setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public static class ListenerCountDownTimer extends android.os.CountDownTimer {

        public FinishListener finishListener;
        public TickListener tickListener;

        public void setFinishListener(FinishListener finishListener) {
            this.finishListener = finishListener;
        }

        public void setTickListener(TickListener tickListener) {
            this.tickListener = tickListener;
        }

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public ListenerCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (finishListener != null) {
                finishListener.onFinish();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tickListener != null) {
                tickListener.onTick(millisUntilFinished);
            }
        }
    }

    public interface TickListener {
        void onTick(long millisUntilFinished);
    }

    public interface FinishListener {
        void onFinish();
    }

}

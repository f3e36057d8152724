// Stand-in: the TUIKit chat UI kit's named count-down timers (TimerDispatchHelper).
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/** Named count-downs on the main thread: one tick a second with the seconds gone, then onTimeEnd. A tag runs once. */
public class TimerDispatchHelper {
    public interface OnTimerDispatchListener {
        void onTimeEnd(String tag);

        default void onExecution(String tag, int number) {
            MlmmM_2.MlmmM(this, tag, number);
        }
    }

    public static final class TimerTask implements Runnable {
        final String tag;
        final OnTimerDispatchListener listener;
        final int seconds;
        int remaining;

        TimerTask(String tag, int seconds, OnTimerDispatchListener listener) {
            this.tag = tag;
            this.seconds = seconds;
            this.remaining = seconds;
            this.listener = listener;
        }

        @Override
        public void run() {
            TimerDispatchHelper helper = getInstance();
            if (helper.tasks.get(tag) != this) return;
            remaining--;
            if (remaining <= 0) {
                helper.tasks.remove(tag);
                listener.onTimeEnd(tag);
            } else {
                listener.onExecution(tag, seconds - remaining);
                helper.handler.postDelayed(this, 1000);
            }
        }
    }

    private static final TimerDispatchHelper INSTANCE = new TimerDispatchHelper();
    final Map<String, TimerTask> tasks = new HashMap<>();
    final Handler handler = new Handler(Looper.getMainLooper());

    public static TimerDispatchHelper getInstance() { return INSTANCE; }

    public void addTimer(String tag, int seconds, OnTimerDispatchListener listener) {
        removeTimer(tag);
        TimerTask task = new TimerTask(tag, seconds, listener);
        tasks.put(tag, task);
        handler.postDelayed(task, 1000);
    }

    public TimerTask getTimerTask(String tag) { return tasks.get(tag); }

    public void removeTimer(String tag) {
        TimerTask task = tasks.remove(tag);
        if (task != null) handler.removeCallbacks(task);
    }

    public void removeValueKeyOrCancelTimerKey(String tag) { removeTimer(tag); }

    public void clearTimer() {
        for (TimerTask t : tasks.values()) handler.removeCallbacks(t);
        tasks.clear();
    }
}

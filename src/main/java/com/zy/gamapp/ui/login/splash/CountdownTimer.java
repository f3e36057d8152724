/*
 * Counts down from a total in one-second steps on a Handler. start or resume posts the tick
 * runnable after 1000 ms, and each tick subtracts 1000, then either reports the remaining time and
 * reposts itself or clears running and reports finish. pause and stop remove the pending tick but
 * keep remainingMillis, while reset also restores it to the total.
 */
package com.zy.gamapp.ui.login.splash;

import android.os.Handler;

/**
 * 倒计时
 */


public class CountdownTimer {
  public long totalMillis; // 总倒计时时长
  public long remainingMillis; // 剩余时间
  public Handler handler; // 调度用Handler
  public boolean running; // 是否正在运行
  public TickListener listener; // 回调接口
  public Runnable tickRunnable;

  public interface TickListener {
    void onTick(long millisUntilFinished); // 倒计时回调
    void onFinish(); // 结束回调
  }

  public CountdownTimer(long totalMillis, TickListener listener) {
    this.totalMillis = totalMillis;
    this.remainingMillis = totalMillis;
    // The no-argument Handler binds to the Looper of the constructing thread, so every tick and
    // callback runs on that thread.
    this.handler = new Handler();
    this.running = false;
    this.listener = listener;
    this.tickRunnable = new Runnable() {
      @Override
      public void run() {
        // Example: a total of 3000 gives onTick(2000), onTick(1000), then onFinish when the value
        // reaches 0. A total that is not a multiple of 1000 finishes at the first step at or below
        // 0.
        remainingMillis -= 1000; // 更新剩余时间
        if (remainingMillis > 0) {
          if (listener != null) {
            listener.onTick(remainingMillis); // 触发回调
          }
          handler.postDelayed(this, 1000); // 继续调度
        } else {
          running = false;
          if (listener != null) {
            listener.onFinish(); // 结束回调
          }
        }
      }
    };
  }


  public void start() {
    if (!running) {
      running = true;
      handler.postDelayed(tickRunnable, 1000); // 启动
    }
  }

  public void pause() {
    if (running) {
      running = false;
      handler.removeCallbacks(tickRunnable); // 停止
    }
  }

  public void reset() {
    remainingMillis = totalMillis; // 重置时间
    running = false;
    handler.removeCallbacks(tickRunnable); // 停止定时任务
  }


  public long getRemainingMillis() { return remainingMillis; } 

  public void resume() {
    // Unlike start, resume refuses once the time has run out, so a finished timer needs reset
    // before it can run again.
    if (!running && remainingMillis > 0) {
      running = true;
      handler.postDelayed(tickRunnable, 1000); // 恢复倒计时
    }
  }

  public void stop() {
    running = false;
    handler.removeCallbacks(tickRunnable); // 停止倒计时
  }

}

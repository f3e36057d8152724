/*
 * When a named timer ends, forwards that name and the held helper to the static
 * NotifyBarrageHelper.onBarrageTimeEnd.
 */
package com.zy.gamapp.helper;

import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;

public final class BarrageTimerListener implements TimerDispatchHelper.OnTimerDispatchListener {

    private final NotifyBarrageHelper barrageHelper;

    public BarrageTimerListener(NotifyBarrageHelper barrageHelper) {
        this.barrageHelper = barrageHelper;
    }

    @Override
    public final void onTimeEnd(String timerName) {
        NotifyBarrageHelper.onBarrageTimeEnd(barrageHelper, timerName);
    }
}

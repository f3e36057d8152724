// Stand-in: the TUIKit chat UI kit (default body of OnTimerDispatchListener.onExecution).
package com.tencent.qcloud.tim.uikit.utils;

public final class MlmmM_2 {
    private MlmmM_2() {
    }

    /** A listener that only cares about the end of its timer ignores each tick. */
    public static void MlmmM(TimerDispatchHelper.OnTimerDispatchListener listener, String tag, int number) {
    }
}

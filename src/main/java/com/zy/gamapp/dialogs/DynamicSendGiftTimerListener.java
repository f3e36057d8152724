/*
 * Forwards timer callbacks to a gift dialog. Each tick goes to MlmmM_2 with this listener, the key
 * and the value. A finished timer's key goes to the dialog's handleTimeEnd.
 */
package com.zy.gamapp.dialogs;

import com.tencent.qcloud.tim.uikit.utils.MlmmM_2;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;

/**
 * Hands the key of a finished timer back to the gift dialog.
 */
public final class DynamicSendGiftTimerListener implements TimerDispatchHelper.OnTimerDispatchListener {
    public final DynamicSendGiftDialog dialog;

    public DynamicSendGiftTimerListener(DynamicSendGiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onExecution(String key, int value) {
        MlmmM_2.MlmmM(this, key, value);
    }

    @Override
    public final void onTimeEnd(String key) {
        DynamicSendGiftDialog.handleTimeEnd(dialog, key);
    }
}

package com.zy.gamapp.dialogs;

import android.app.Dialog;
import android.content.Context;

/**
 * A moment's send-gift dialog that stays up while its timer runs: the timer, started with a
 * DynamicSendGiftTimerListener, hands its key back when it ends and the dialog closes.
 */
public class DynamicSendGiftDialog extends Dialog {
    public DynamicSendGiftDialog(Context context) {
        super(context);
    }

    public static void handleTimeEnd(DynamicSendGiftDialog dialog, String key) {
        if (dialog.isShowing()) dialog.dismiss();
    }
}

/*
 * Bundles a PlayBill, its LivePlaybillDialog and a list position into one callback object.
 * Confirming forwards all three, plus the confirmed value, to the dialog's callSaveProgramName,
 * while start and cancel pass this object to CallbackDispatcher.
 */
package com.zy.gamapp.ui.live.dialog;

import com.zy.gamapp.ui.live.bean.PlayBill;

import callback.CallbackDispatcher;
import callback.DialogCallback;

public final class PlaybillActionTask implements DialogCallback {

    public final PlayBill bill;
    public final LivePlaybillDialog dialog;
    public final int slot;

    public PlaybillActionTask(PlayBill playBill, LivePlaybillDialog playbillDialog, int adapterPosition) {
        this.bill = playBill;
        this.dialog = playbillDialog;
        this.slot = adapterPosition;
    }

    @Override
    public final void onConfirm(Object obj) {
        LivePlaybillDialog.callSaveProgramName(bill, dialog, slot, obj);
    }

    @Override
    public void start() {
        CallbackDispatcher.start(this);
    }

    @Override
    public void cancel() {
        CallbackDispatcher.cancel(this);
    }
}

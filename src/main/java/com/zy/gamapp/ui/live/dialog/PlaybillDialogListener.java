/*
 * Button listener for the playbill dialog: confirming hands the stored dialog to
 * LivePlaybillDialog.callHidePrograms, and cancelling passes this listener to DialogUtils.dismiss.
 */
package com.zy.gamapp.ui.live.dialog;

import com.zy.gamapp.dialogs.BaseXpopup;
import com.zy.gamapp.dialogs.DialogUtils;

public final class PlaybillDialogListener implements BaseXpopup.OnBtnClickListener {
    public final LivePlaybillDialog playbillDialog;

    public PlaybillDialogListener(LivePlaybillDialog liveplaybilldialog) {
        this.playbillDialog = liveplaybilldialog;
    }

    @Override
    public void cancel() {
        DialogUtils.dismiss(this);
    }

    @Override
    public final void onConfirm() {
        LivePlaybillDialog.callHidePrograms(playbillDialog);
    }
}

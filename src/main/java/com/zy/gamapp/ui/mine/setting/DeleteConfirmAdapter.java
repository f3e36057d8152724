/*
 * Serves as a DeleteDialog confirm callback. It keeps the UpdateDialogListener it is given in a
 * final field, and onSure has an empty body.
 */
package com.zy.gamapp.ui.mine.setting;

import com.zy.gamlib.base.view.DeleteDialog;

/**
 * 删除确认回调，确认时不做处理
 */
public class DeleteConfirmAdapter implements DeleteDialog.SureCallBack {

    public final UpdateDialogListener updateDialogListener;

    public DeleteConfirmAdapter(UpdateDialogListener updateDialogListener) {
        this.updateDialogListener = updateDialogListener;
    }

    @Override
    public void onSure() {
    }
}

package com.zy.gamapp.ui.mine.setting;

import com.zy.gamapp.dialogs.DeleteDialog;

/**
 * 删除确认回调，确认时不做处理
 */
public class DeleteConfirmAdapter implements DeleteDialog.DeleteConfirmListener {

    /**
     * Stored but never read in this class.
     */
    public final AboutUpdateListener updateDialogListener;

    public DeleteConfirmAdapter(AboutUpdateListener updateDialogListener) {
        this.updateDialogListener = updateDialogListener;
    }

    @Override
    public void onSure() {
    }
}

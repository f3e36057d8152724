/*
 * Wraps a captured Context as a dialog confirm listener, so a confirm click runs
 * DialogHelper.onContextDialogConfirm with that Context.
 */
package com.zy.gamapp.helper;

import android.content.Context;

import com.zy.gamapp.dialogs.BaseXpopup;

public final class ContextDialogCallback implements BaseXpopup.OnBtnClickListener {

    public final Context context;

    public ContextDialogCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onConfirm() {
        DialogHelper.onContextDialogConfirm(context);
    }
}

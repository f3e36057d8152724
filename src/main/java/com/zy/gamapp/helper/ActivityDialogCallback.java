/*
 * Wraps a captured Activity as a dialog confirm listener, so a confirm click runs
 * DialogHelper.onActivityDialogConfirm with that Activity.
 */
package com.zy.gamapp.helper;

import android.app.Activity;

import com.zy.gamapp.dialogs.BaseXpopup;

public final class ActivityDialogCallback implements BaseXpopup.OnBtnClickListener {

    public final Activity activity;

    public ActivityDialogCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        DialogHelper.onActivityDialogConfirm(activity);
    }
}

/*
 * Forwards popup button clicks: confirm passes the stored activity to
 * BlacklistPresenter.handleConfirm, and cancel hands this callback to PopupHelper.attach.
 */
package com.zy.gamlib.base.download;

import android.app.Activity;

import app.svga.PopupHelper;

import com.zy.gamapp.dialogs.BaseXpopup;

public final class ActivityPopupCallback implements BaseXpopup.OnBtnClickListener {
    public final Activity activity;

    public ActivityPopupCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        BlacklistPresenter.handleConfirm(activity);
    }

    @Override
    public void cancel() {
        PopupHelper.attach(this);
    }
}

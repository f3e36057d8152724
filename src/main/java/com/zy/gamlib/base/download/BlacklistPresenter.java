package com.zy.gamlib.base.download;

import android.app.Activity;

import com.zy.gamapp.helper.DialogHelper;

/** The confirm of an activity's popup: hands on to the app's dialog helper, as ActivityDialogCallback does. */
public final class BlacklistPresenter {
    private BlacklistPresenter() {
    }

    public static void handleConfirm(Activity activity) {
        DialogHelper.onActivityDialogConfirm(activity);
    }
}

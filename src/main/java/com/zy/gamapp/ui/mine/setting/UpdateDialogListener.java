package com.zy.gamapp.ui.mine.setting;

import com.zy.gamapp.dialogs.BaseXpopup;

/** The about screen's update dialog: "更新" downloads the new version. */
public class UpdateDialogListener implements BaseXpopup.OnBtnClickListener {
    public final AboutActivity activity;

    public UpdateDialogListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.presenter.downloadApk(activity.downloadUrl);
    }

    @Override
    public void cancel() {
    }
}

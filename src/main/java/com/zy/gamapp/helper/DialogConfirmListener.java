/*
 * Button listener for a dialog. It keeps the helper, activity, message and callback it was built
 * with. On confirm it passes all four to DialogHelper.showConfirm, and on cancel it passes itself
 * to DialogUtils.dismiss.
 */
package com.zy.gamapp.helper;

import androidx.appcompat.app.AppCompatActivity;

import com.zy.gamapp.dialogs.BaseXpopup;
import com.zy.gamapp.dialogs.DialogUtils;

public final class DialogConfirmListener implements BaseXpopup.OnBtnClickListener {

   public final DialogHelper helper;
   public final AppCompatActivity activity;
   public final String message;
   public final HelperCallbacks.DialogCallback callback;

    public DialogConfirmListener(
            DialogHelper helper, AppCompatActivity activity, String message, HelperCallbacks.DialogCallback callback) {
        this.helper = helper;
        this.activity = activity;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public final void onConfirm() {
        DialogHelper.showConfirm(helper, activity, message, callback);
    }

    @Override
    public void cancel() {
        // Cancel never calls the stored callback.
        DialogUtils.dismiss(this);
    }
}

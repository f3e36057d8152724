/*
 * Dialog callback that keeps the permission tip dialog, the activity and the home presenter so a
 * result, cast to a String, can be handed to the presenter's static permission handler. Show and
 * cancel are routed to the shared dispatcher with this callback.
 */
package app.home;

import androidx.appcompat.app.AppCompatActivity;

import com.zy.gamapp.dialogs.PermissionTipDialog;

import callback.CallbackDispatcher;
import callback.DialogCallback;

public final class PermissionDialogCallback implements DialogCallback {

    public final PermissionTipDialog dialog;
    public final AppCompatActivity activity;
    public final HomePresenter presenter;

    public PermissionDialogCallback(HomePresenter presenter, PermissionTipDialog dialog, AppCompatActivity activity) {
        super();
        this.dialog = dialog;
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public void onShow() {
        CallbackDispatcher.dispatchShow(this);
    }

    @Override
    public void cancel() {
        CallbackDispatcher.cancel(this);
    }

    @Override
    public final void onResult(Object data) {
        // A result that is not a String makes this cast throw ClassCastException.
        HomePresenter.handlePermissionResult(presenter, dialog, activity, (String) data);
    }
}

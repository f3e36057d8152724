package app.home;

import androidx.appcompat.app.AppCompatActivity;

import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.dialogs.PermissionTipDialog;
import com.zy.gamapp.ui.home.homefragment.PermissionDispatcher;
import com.zy.gamapp.utils.PermissionUtils2;

/** The home screen's presenter: its permission tip's confirm asks the system, the answer going to permissionCallback. */
public class HomePresenter extends BasePresenter<HomeView> {
    public PermissionUtils2.PermissionCallback permissionCallback;

    public static void handlePermissionResult(HomePresenter presenter, PermissionTipDialog dialog, AppCompatActivity activity, String permission) {
        PermissionDispatcher.onPermissionResult(new PermissionDispatcher(presenter.permissionCallback), dialog, activity, permission);
    }

    /** A timer the home screen set (ChatTimerListener) has run out: the home view refreshes. */
    public static void handleTimeEnd(HomePresenter presenter, AppCompatActivity activity, String roomId) {
        presenter.mvpView.onRefresh();
    }
}

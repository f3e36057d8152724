package com.zy.gamapp.ui.home.homefragment;

import androidx.appcompat.app.AppCompatActivity;

import com.zy.gamapp.dialogs.PermissionTipDialog;
import com.zy.gamapp.utils.PermissionUtils2;

/** What a permission tip's confirm leads to: the tip closes and the system asks for the permission, its answer going to the callback. */
public class PermissionDispatcher {
    public final PermissionUtils2.PermissionCallback callback;

    public PermissionDispatcher(PermissionUtils2.PermissionCallback callback) {
        this.callback = callback;
    }

    public static void onPermissionResult(PermissionDispatcher handler, PermissionTipDialog dialog, AppCompatActivity activity, String permission) {
        dialog.dismiss();
        PermissionUtils2.requestPermissions(activity, handler.callback, permission);
    }
}

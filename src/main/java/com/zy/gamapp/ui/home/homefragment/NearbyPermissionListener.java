/*
 * Bridges permission tip dialog events. Confirm and cancel are forwarded to CallbackDispatcher
 * with this listener, and a result goes to PermissionDispatcher.onPermissionResult together with
 * the stored dispatcher, dialog and activity.
 */
package com.zy.gamapp.ui.home.homefragment;

import androidx.appcompat.app.AppCompatActivity;

import com.zy.gamapp.dialogs.PermissionTipDialog;

import callback.CallbackDispatcher;
import callback.DialogCallback;

/**
 * 权限提示对话框的回调处理器
 */
public final class NearbyPermissionListener implements DialogCallback {

    public final PermissionDispatcher handler;
    public final PermissionTipDialog tipDialog;
    public final AppCompatActivity activity;
    public NearbyPermissionListener(PermissionDispatcher handler, PermissionTipDialog tipDialog,
                             AppCompatActivity activity) {
        this.handler = handler;
        this.tipDialog = tipDialog;
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        CallbackDispatcher.onConfirm(this);
    }

    @Override
    public void cancel() {
        CallbackDispatcher.cancel(this);
    }

    @Override
    public final void onResult(Object model) {
        // The model is cast to String, so a result of any other type throws ClassCastException.
        PermissionDispatcher.onPermissionResult(
                this.handler, this.tipDialog, this.activity, (String) model);
    }
}

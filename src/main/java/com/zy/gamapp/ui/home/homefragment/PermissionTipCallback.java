/*
 * Bridges dialog events for PhotoVoiceView: confirm and cancel go to CallbackDispatcher with this
 * object, whose three fields carry the context the result handler needs.
 */
package com.zy.gamapp.ui.home.homefragment;

import androidx.appcompat.app.AppCompatActivity;

import com.zy.gamapp.dialogs.PermissionTipDialog;

import callback.CallbackDispatcher;
import callback.DialogCallback;

public final class PermissionTipCallback implements DialogCallback {
    public final PhotoVoiceView helper;
    public final PermissionTipDialog dialog;
    public final AppCompatActivity activity;

    public PermissionTipCallback(PhotoVoiceView helper, PermissionTipDialog dialog, AppCompatActivity activity) {
        this.helper = helper;
        this.dialog = dialog;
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
    public final void onResult(Object result) {
        // The result must be a String or null; any other type throws ClassCastException before
        // sendMessageTo runs.
        PhotoVoiceView.sendMessageTo(helper, dialog, activity, (String) result);
    }
}

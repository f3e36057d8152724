package com.zy.gamapp.ui.home.homefragment;

import androidx.appcompat.app.AppCompatActivity;

import com.zy.gamapp.dialogs.PermissionTipDialog;
import com.zy.gamapp.utils.PermissionUtils2;

/** The photo / voice permission (camera, microphone) asked after its tip: the same step as PermissionDispatcher's. */
public class PhotoVoiceView extends PermissionDispatcher {
    public PhotoVoiceView(PermissionUtils2.PermissionCallback callback) {
        super(callback);
    }

    public static void sendMessageTo(PhotoVoiceView helper, PermissionTipDialog dialog, AppCompatActivity activity, String permission) {
        onPermissionResult(helper, dialog, activity, permission);
    }
}

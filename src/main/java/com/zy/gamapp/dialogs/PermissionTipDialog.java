/*
 * Adds no view of its own: it configures BaseXpopup's texts and a button listener that forwards to
 * a DialogCallback. The listener reads the callback field when tapped, so setCallback may come any
 * time before the tap.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;

import callback.DialogCallback;

/** Tells why a permission is wanted before the system asks: confirm hands the permission to the callback, cancel tells it so. */
public class PermissionTipDialog extends BaseXpopup {
    public final String permission;
    public DialogCallback<String> callback;

    public PermissionTipDialog(Context context, String title, String content, String permission) {
        super(context);
        this.permission = permission;
        setTitle(title);
        setContent(content);
        setCancelText("取消");
        setConfirmText("去开启");
        setOnBtnClickListener(new OnBtnClickListener() {
            @Override
            public void onConfirm() {
                // Without a callback a confirm tap does nothing here; with one, onConfirm fires
                // before onResult receives the stored permission.
                if (callback == null) return;
                callback.onConfirm();
                callback.onResult(PermissionTipDialog.this.permission);
            }

            @Override
            public void cancel() {
                if (callback != null) callback.cancel();
            }
        });
    }

    public void setCallback(DialogCallback<String> callback) {
        this.callback = callback;
    }
}

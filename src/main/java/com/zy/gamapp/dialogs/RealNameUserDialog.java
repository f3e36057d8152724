package com.zy.gamapp.dialogs;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zy.gamapp.helper.ContextDialogCallback;

/** Asks the user to complete real-name verification; confirming goes on as DialogHelper's prompt does. */
public class RealNameUserDialog extends BaseXpopup {
    public RealNameUserDialog(@NonNull Context context) {
        super(context);
        setTitle("实名认证");
        setContent("根据相关规定，请先完成实名认证");
        setCancelText("取消");
        setConfirmText("去认证");
        setOnBtnClickListener(new ContextDialogCallback(context));
    }
}

package com.zy.gamapp.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.zy.gamapp.R;

/** A centred confirm popup for removals: title, content, cancel and confirm; confirm runs the callback. */
public class DeleteDialog extends CenterPopupView {
    public interface CallBack {
        void sureCallBack();
    }

    public String title;
    public String content;
    public String sureTxt;
    public String cancelTxt;
    public CallBack callBack;

    public DeleteDialog(@NonNull Context context) {
        super(context);
    }

    public void setTitle(String title) { this.title = title; }

    public void setContent(String content) { this.content = content; }

    public void setSureTxt(String sureTxt) { this.sureTxt = sureTxt; }

    public void setCancelTxt(String cancelTxt) { this.cancelTxt = cancelTxt; }

    public void setCallBack(CallBack callBack) { this.callBack = callBack; }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_delete;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setText(R.id.delete_title, title);
        setText(R.id.delete_content, content);
        setText(R.id.delete_sure, sureTxt);
        setText(R.id.delete_cancel, cancelTxt);
        findViewById(R.id.delete_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.delete_sure).setOnClickListener(v -> {
            if (callBack != null) callBack.sureCallBack();
            dismiss();
        });
    }

    private void setText(int id, String text) {
        if (!TextUtils.isEmpty(text)) ((TextView) findViewById(id)).setText(text);
    }
}

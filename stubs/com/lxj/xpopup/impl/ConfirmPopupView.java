// Stand-in: XPopup popup library (title, text and confirm/cancel buttons in a given layout).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    private final int layoutId;
    CharSequence title, content, cancelText, confirmText;
    OnConfirmListener confirmListener;
    OnCancelListener cancelListener;
    boolean isHideCancel;

    public ConfirmPopupView(@NonNull Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content, CharSequence cancelText, CharSequence confirmText) {
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirm, OnCancelListener cancel) {
        this.confirmListener = confirm;
        this.cancelListener = cancel;
        return this;
    }

    public ConfirmPopupView isHideCancel(boolean hide) {
        this.isHideCancel = hide;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        // A layoutId of 0 inflates nothing, so no text or buttons appear. XPopup falls back to its
        // own confirm layout.
        return layoutId;
    }

    private TextView text(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        View v = id == 0 ? null : findViewById(id);
        return v instanceof TextView ? (TextView) v : null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView tvTitle = text("tv_title"), tvContent = text("tv_content"), tvCancel = text("tv_cancel"), tvConfirm = text("tv_confirm");
        if (tvTitle != null) {
            tvTitle.setText(title);
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        }
        // The content view stays visible even when the text is empty. XPopup hides it then.
        if (tvContent != null) tvContent.setText(content);
        if (tvCancel != null) {
            if (!TextUtils.isEmpty(cancelText)) tvCancel.setText(cancelText);
            tvCancel.setVisibility(isHideCancel ? GONE : VISIBLE);
            tvCancel.setOnClickListener(v -> {
                if (cancelListener != null) cancelListener.onCancel();
                dismiss();
            });
        }
        if (tvConfirm != null) {
            if (!TextUtils.isEmpty(confirmText)) tvConfirm.setText(confirmText);
            tvConfirm.setOnClickListener(v -> {
                if (confirmListener != null) confirmListener.onConfirm();
                dismiss();
            });
        }
    }
}

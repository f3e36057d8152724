/*
 * Shows a bottom popup with a title, a content text and a single button. The setters store values
 * that onCreate reads once, so they must be called before the popup is created. Null or empty
 * values keep the layout's text. Clicking the button calls the callback, if set, and then always
 * dismisses.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zy.gamapp.R;
import com.zy.gamapp.StartLiveTipDialogDataBinding;

public class StartLiveTipDialog extends BaseBottomPopWindow<StartLiveTipDialogDataBinding, Object> {
    public String title;
    public String content;
    public String btnText;

    public ClickCallback callback;

    @Override
    public void onCreate() {
        super.onCreate();
        if (!TextUtils.isEmpty(title)) {
            dataBinding.titleTv.setText(title);
        }

        if (!TextUtils.isEmpty(content)) {
            dataBinding.contentTv.setText(content);
        }

        if(!TextUtils.isEmpty(btnText)){
            dataBinding.nextBtn.setText(btnText);
        }

        dataBinding.nextBtn.setOnClickListener(v -> {
            if (callback != null) {
                callback.onNextClick();
            }
            dismiss();
        });
    }

    public StartLiveTipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_start_live_tip;
    }

    public void setBtnStr(String btnStr) {
        this.btnText = btnStr;
    }

    public void setCallback(ClickCallback callback) {
        this.callback = callback;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public interface ClickCallback {
        void onNextClick();
    }
}

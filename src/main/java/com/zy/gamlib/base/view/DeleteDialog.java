/*
 * Shows a centered dialog with a title, a content line and sure and cancel buttons, configured
 * through setters that only store values. onCreate finds the views in
 * base_lib_dialog_delete_recorder and reads text, size, color and margin values once, so those
 * setters must run before the dialog is created. Each button runs its callback, if one is set, and
 * then dismisses. An empty title or cancel label hides the matching views instead of leaving them
 * blank.
 */
package com.zy.gamlib.base.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.zy.gamapp.R;

/**
 * 删除录音弹窗
 */
public class DeleteDialog extends CenterPopupView {

    public String title;
    public String content;
    public String cancelText;
    public String sureText;
    public SureCallBack callBack;
    public TextView cancelBtn;
    public TextView sureBtn;
    public View dividerLine;
    public TextView contentText;
    public TextView titleText;

    /**
     * Sizes go to setTextSize without a unit, so they are treated as sp.
     */
    public int titleSize = 16;
    public int contentSize = 15;
    /**
     * Margins hold pixels after the setters' dp conversion; values of 0 or below are replaced in
     * onCreate by the layout's own margins.
     */
    public int contentMarginLeft;
    public int contentMarginTop;
    public int contentMarginRight;
    public int contentMarginBottom;
    public int titleColor = Color.parseColor("#141414");
    public int titleMarginLeft;
    public int titleMarginTop;
    public int titleMarginRight;
    public int titleMarginBottom;
    public int contentColor = Color.parseColor("#141414");
    public int gravity = Gravity.CENTER;
    public CancelCallBack cancelCallBack;

    public SureCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(SureCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Converts dp to px at call time: at density 2, setTitleMargins(16, 8, 16, 0) stores 32, 16,
     * 32 and 0 px, and that 0 bottom later falls back to the layout's margin.
     */
    public void setTitleMargins(int left, int top, int right, int bottom) {
        this.titleMarginLeft = ConvertUtils.dp2px(left);
        this.titleMarginTop = ConvertUtils.dp2px(top);
        this.titleMarginRight = ConvertUtils.dp2px(right);
        this.titleMarginBottom = ConvertUtils.dp2px(bottom);
    }

    public void setContentMargins(int left, int top, int right, int bottom) {
        this.contentMarginLeft = ConvertUtils.dp2px(left);
        this.contentMarginTop = ConvertUtils.dp2px(top);
        this.contentMarginRight = ConvertUtils.dp2px(right);
        this.contentMarginBottom = ConvertUtils.dp2px(bottom);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }

    public void setContentSize(int contentSize) {
        this.contentSize = contentSize;
    }

    public void setCancelTxt(String cancelTxt) {
        this.cancelText = cancelTxt;
    }

    public void setSureTxt(String sureTxt) {
        this.sureText = sureTxt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnCancelCallBack(CancelCallBack onCancelCallBack) {
        this.cancelCallBack = onCancelCallBack;
    }

    public DeleteDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.base_lib_dialog_delete_recorder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        cancelBtn = findViewById(R.id.cancel_btn);
        sureBtn = findViewById(R.id.sure_btn);
        contentText = findViewById(R.id.content_tv);
        titleText = findViewById(R.id.title_tv);
        dividerLine = findViewById(R.id.line);

        // Without sureText the label from the layout stays.
        if (!TextUtils.isEmpty(sureText)) {
            sureBtn.setText(sureText);
        }
        // No cancel label hides both the button and the divider, leaving only the sure button.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelBtn.setText(cancelText);
            cancelBtn.setVisibility(View.VISIBLE);
        } else {
            cancelBtn.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            contentText.setText(content);
        }
        // Gravity, size and color are applied even when content is empty.
        contentText.setGravity(gravity);
        contentText.setTextSize(contentSize);
        contentText.setTextColor(contentColor);
        LinearLayout.LayoutParams contentLayoutParams = (LinearLayout.LayoutParams) contentText.getLayoutParams();
        // Each side falls back on its own, so only positive values override the layout and a
        // margin of exactly 0 cannot be requested.
        if (contentLayoutParams != null && contentMarginLeft <= 0) {
            contentMarginLeft = contentLayoutParams.leftMargin;
        }
        if (contentLayoutParams != null && contentMarginTop <= 0) {
            contentMarginTop = contentLayoutParams.topMargin;
        }
        if (contentLayoutParams != null && contentMarginRight <= 0) {
            contentMarginRight = contentLayoutParams.rightMargin;
        }
        if (contentLayoutParams != null && contentMarginBottom <= 0) {
            contentMarginBottom = contentLayoutParams.bottomMargin;
        }
        contentLayoutParams.setMargins(contentMarginLeft, contentMarginTop, contentMarginRight, contentMarginBottom);

        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        } else {
            // The title is hidden when empty, but its size, color and margins are still set below.
            titleText.setVisibility(View.GONE);
        }

        titleText.setTextSize(titleSize);
        titleText.setTextColor(titleColor);
        LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) titleText.getLayoutParams();
        if (titleLayoutParams != null && titleMarginLeft <= 0) {
            titleMarginLeft = titleLayoutParams.leftMargin;
        }
        if (titleLayoutParams != null && titleMarginTop <= 0) {
            titleMarginTop = titleLayoutParams.topMargin;
        }
        if (titleLayoutParams != null && titleMarginRight <= 0) {
            titleMarginRight = titleLayoutParams.rightMargin;
        }
        if (titleLayoutParams != null && titleMarginBottom <= 0) {
            titleMarginBottom = titleLayoutParams.bottomMargin;
        }
        titleLayoutParams.setMargins(titleMarginLeft, titleMarginTop, titleMarginRight, titleMarginBottom);


        // Callbacks run before dismiss, and the dialog closes whether or not a callback is set.
        cancelBtn.setOnClickListener(view -> {
            if (cancelCallBack != null) {
                cancelCallBack.onCancel();
            }
            dismiss();
        });
        sureBtn.setOnClickListener(view -> {
            if (callBack != null) {
                callBack.onSure();
            }
            dismiss();
        });
    }

    /**
     * Called from the sure button just before the dialog closes.
     */
    public interface SureCallBack {
        void onSure();
    }

    public interface CancelCallBack {
        void onCancel();
    }

}

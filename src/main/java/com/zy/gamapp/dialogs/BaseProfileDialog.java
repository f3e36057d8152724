/*
 * Configurable centred prompt. The chained setters only store values, and onCreate reads them once
 * to fill the layout's icon, title, message and confirm button, so anything set after creation is
 * not applied. Unset values keep the layout's own look: the icon and title appear only when given,
 * and a zero size, colour or null padding leaves the message's defaults. The confirm button
 * dismisses first, then runs the confirm action if one is set. A touch outside closes the popup
 * only when outsideCancelable is set.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.zy.gamapp.R;

/**
 * A centred prompt about the user's profile: an optional icon and title, a message and one
 * confirm button that runs the confirm action and closes the popup. Padding values are dp.
 */
public class BaseProfileDialog extends CenterPopupView {
    private int iconRes;
    private String title;
    private String content;
    private String confirmText;
    /**
     * Size in sp. The default 0 keeps the layout's size.
     */
    private float contentTextSize;
    /**
     * 0 means "keep the layout's colour", so a colour value of exactly 0 cannot be chosen.
     */
    private int contentColor;
    private float lineSpacingExtra;
    /**
     * Multiplier 1 with extra 0 is plain single spacing, which is what applies when setSize is
     * never called.
     */
    private float lineSpacingMultiplier = 1f;
    /**
     * Holds left, top, right and bottom, in that order. null keeps the layout's padding.
     */
    private int[] contentPadding;
    /**
     * False by default, so a touch outside does not close the prompt.
     */
    private boolean outsideCancelable;
    private Runnable confirmClick;

    public BaseProfileDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_base_profile;
    }

    public BaseProfileDialog setIcon(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public BaseProfileDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public BaseProfileDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public BaseProfileDialog setContentTextSize(float sp) {
        this.contentTextSize = sp;
        return this;
    }

    public BaseProfileDialog setContentColor(int color) {
        this.contentColor = color;
        return this;
    }

    /** The message's line spacing: extra dp and multiplier, as TextView.setLineSpacing. */
    public BaseProfileDialog setSize(float extra, float multiplier) {
        this.lineSpacingExtra = extra;
        this.lineSpacingMultiplier = multiplier;
        return this;
    }

    public BaseProfileDialog setContentPadding(int left, int top, int right, int bottom) {
        this.contentPadding = new int[]{left, top, right, bottom};
        return this;
    }

    public BaseProfileDialog setOutsideCancelable(boolean cancelable) {
        this.outsideCancelable = cancelable;
        return this;
    }

    public BaseProfileDialog setConfirmText(String text) {
        this.confirmText = text;
        return this;
    }

    public BaseProfileDialog setConfirmClick(Runnable click) {
        this.confirmClick = click;
        return this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Copied in onCreate, so only a value set before the popup is created takes effect.
        popupInfo.dismissOnTouchOutside = outsideCancelable;
        ImageView icon = findViewById(R.id.iv_profile_icon);
        TextView titleView = findViewById(R.id.tv_profile_title);
        TextView contentView = findViewById(R.id.tv_profile_content);
        TextView confirm = findViewById(R.id.tv_profile_confirm);
        // Icon resource 0 means no icon, and the image view keeps its layout visibility.
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
            icon.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        contentView.setText(content);
        // The unit is set explicitly to sp, so for example 15 means 15sp and scales with the
        // user's font size.
        if (contentTextSize > 0) contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
        if (contentColor != 0) contentView.setTextColor(contentColor);
        // Always applied. The extra spacing is converted from dp to px, so 4dp on a 3x screen is
        // 12px; the defaults (0, 1f) give single spacing.
        contentView.setLineSpacing(ConvertUtils.dp2px(lineSpacingExtra), lineSpacingMultiplier);
        if (contentPadding != null) {
            // Each side is converted from dp to px on its own, in left, top, right, bottom order.
            contentView.setPadding(ConvertUtils.dp2px(contentPadding[0]), ConvertUtils.dp2px(contentPadding[1]),
                    ConvertUtils.dp2px(contentPadding[2]), ConvertUtils.dp2px(contentPadding[3]));
        }
        if (!TextUtils.isEmpty(confirmText)) confirm.setText(confirmText);
        // Dismisses first, then runs the action. With no action set, the button only closes the
        // prompt.
        confirm.setOnClickListener(v -> {
            dismiss();
            if (confirmClick != null) confirmClick.run();
        });
    }
}

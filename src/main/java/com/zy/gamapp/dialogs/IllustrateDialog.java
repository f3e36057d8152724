/*
 * Centred popup that collects a title, content views and button views from chained setters and
 * assembles them in code in onCreate. The result is a white rounded column holding the title, an
 * optional hairline, the contents in order and a centred button row, set in a 300 dp wide frame
 * with an optional close mark in its top-right corner. Setters called after onCreate only change
 * fields. setCancelableOutside instead writes into popupInfo directly, so popupInfo must already
 * be set when it is called.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * Centred notice built from its callers' views: a title, content views stacked under it, and a
 * row of buttons. The setters chain and are applied when the popup is first created.
 */
public class IllustrateDialog extends CenterPopupView {
    private CharSequence title;
    /**
     * Sizes are stored raw, titleSize in sp and the others in dp, and are converted with dp2px
     * only in onCreate.
     */
    private int titleSize = 17;
    private int cornerRadius = 16;
    private int topPadding = 24;
    private int titleMargin = 0;
    private int contentGravity = Gravity.CENTER_HORIZONTAL;
    private boolean showClose;
    private boolean showDivider;
    /**
     * Views are kept in the order added and placed in the layout in that order.
     */
    private final List<View> contents = new ArrayList<>();
    private final List<View> buttons = new ArrayList<>();
    public TextView titleView;

    public IllustrateDialog(@NonNull Context context) {
        super(context);
    }

    public IllustrateDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public IllustrateDialog setTitleText(CharSequence title) {
        return setTitle(title);
    }

    public IllustrateDialog setTitleSize(int sp) {
        titleSize = sp;
        return this;
    }

    public IllustrateDialog setCornerRadius(int dp) {
        cornerRadius = dp;
        return this;
    }

    public IllustrateDialog setTopPadding(int dp) {
        topPadding = dp;
        return this;
    }

    public IllustrateDialog setTitleMargin(int dp) {
        titleMargin = dp;
        return this;
    }

    public IllustrateDialog setCancelableOutside(boolean cancelable) {
        popupInfo.dismissOnTouchOutside = cancelable;
        return this;
    }

    public IllustrateDialog setContentGravity(int gravity) {
        contentGravity = gravity;
        return this;
    }

    public IllustrateDialog setShowClose(boolean show) {
        showClose = show;
        return this;
    }

    public IllustrateDialog setShowDivider(boolean show) {
        showDivider = show;
        return this;
    }

    public IllustrateDialog addContent(View view) {
        contents.add(view);
        return this;
    }

    public IllustrateDialog addContentView(View view) {
        return addContent(view);
    }

    /**
     * Despite its name this appends like the other content setters, so calling it twice shows two
     * views.
     */
    public IllustrateDialog setMessageView(View view) {
        return addContent(view);
    }

    public IllustrateDialog setImageView(ImageView view) {
        return addContent(view);
    }

    public IllustrateDialog setTextView(TextView view) {
        return addContent(view);
    }

    public IllustrateDialog addButton(View button) {
        buttons.add(button);
        return this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Context context = getContext();
        // 20 dp padding at the sides and bottom; half and a quarter of it pad the close mark.
        int pad = ConvertUtils.dp2px(20);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(contentGravity);
        // With the defaults the column has 24 dp padding on top and 20 dp elsewhere.
        body.setPadding(pad, ConvertUtils.dp2px(topPadding), pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(ConvertUtils.dp2px(cornerRadius));
        body.setBackground(bg);

        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(titleSize);
        titleView.setTextColor(Color.BLACK);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // titleMargin defaults to 0, so the contents sit right under the title unless it is set.
        tlp.bottomMargin = ConvertUtils.dp2px(titleMargin);
        body.addView(titleView, tlp);
        if (showDivider) {
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#1A000000"));
            // Its height is one pixel, not converted from dp.
            body.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        for (View v : contents) {
            // A view can have only one parent, so each view is first removed from any parent it
            // already has, such as a caller's layout, before it is added.
            detach(v);
            body.addView(v);
        }
        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow.setGravity(Gravity.CENTER);
        for (View b : buttons) {
            detach(b);
            buttonRow.addView(b);
        }
        body.addView(buttonRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        FrameLayout frame = new FrameLayout(context);
        // The body is always 300 dp wide whatever the screen size; the close mark shares the frame
        // and so overlaps the body's top-right corner.
        frame.addView(body, new FrameLayout.LayoutParams(ConvertUtils.dp2px(300), FrameLayout.LayoutParams.WRAP_CONTENT));
        if (showClose) {
            TextView close = new TextView(context);
            close.setText("×");
            close.setTextSize(20);
            close.setTextColor(Color.GRAY);
            close.setPadding(pad / 2, pad / 4, pad / 2, pad / 4);
            close.setOnClickListener(v -> dismiss());
            frame.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        }
        // The frame goes straight into the popup's centre container, since no layout id is
        // supplied here.
        centerPopupContainer.addView(frame);
    }

    private static void detach(View v) {
        // Only a ViewGroup parent can drop a child; a view without a parent is left as it is.
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
    }
}

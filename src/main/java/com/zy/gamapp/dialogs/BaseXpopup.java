/*
 * A centered confirm dialog that keeps its text, colours, sizes and button setup in public fields.
 * onCreate pushes those fields onto the views of the base_confim_popup layout. Some setters
 * (setContent, setConfirmText, setEnable and the content style ones) also update a view that
 * already exists. The rest only store a field that is read later, at creation, on a click or on a
 * tick. Both buttons and an optional countdown report to one OnBtnClickListener, and dismiss
 * cancels and clears any running countdown.
 */
package com.zy.gamapp.dialogs;

import com.lxj.xpopup.animator.PopupAnimator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.zy.gamapp.R;

public class BaseXpopup extends CenterPopupView {
    public TextView cancelButton;
    public String cancelText;
    public TextView confirmButton;
    public String confirmText;
    public TextView contentView;
    public String content;
    public CharSequence charContent;
    public CharSequence title;
    public TextView titleView;
    public TextView secondContentView;
    public String secondContentText;
    /**
     * Zero means unset: onCreate applies the colour and the size only when they are non-zero, so a
     * colour value of 0 cannot be applied this way.
     */
    public int contentColor;
    public int contentGravity = Gravity.CENTER;
    public int contentSize;
    public TextView smallTitleView;
    public String smallTitleContent = "";
    public boolean enabled = true;
    /**
     * Null keeps the layout's own cancel text colour; cancelBackground is applied only when above
     * zero, so its default -1 keeps the layout's background.
     */
    public Integer cancelTextColor = null;
    public int cancelBackground = -1;
    /**
     * Read on each confirm click; when false the dialog stays open after onConfirm runs.
     */
    public boolean confirmDismiss = true;
    public boolean titleNotBold = false;
    public int confirmMinHeight; // 确认按钮高度
    /**
     * Both paddings are in dp and converted with ConvertUtils.dp2px in onCreate; zero keeps the
     * layout padding.
     */
    public float paddingTop; // 上边距
    public float paddingBottom; // 下边距
    public boolean cancelOnFinish;
    /**
     * Applied to the content view only when both are non-zero, and used directly as layout params,
     * so they are pixels or a LayoutParams constant.
     */
    public int contentViewWidth = 0;
    public int contentViewHeight = 0;
    public Drawable dialogBackground;
    /**
     * Fraction of the screen width returned by getMaxWidth; changed with setMaxWith.
     */
    public float maxWidthRatio = 0.8f;
    public LinearLayout dialogBg;
    public View bottomPanel;
    /**
     * Bottom margin of bottomPanel in pixels, applied only when above zero.
     */
    public int bottomPanelMargin = 0;


    public CheckBox neverTipCheckBox;
    /**
     * Only the value VIDEO_TIP_TAG makes onCreate show the never-tip checkbox.
     */
    public String openNeverTip;

    // 倒计时
    public CountDownTimer countDownTimer;
    /**
     * 视频提示
     */
    public static final String VIDEO_TIP_TAG = "VIDEO_TIP";

    /**
     * One callback serves both buttons; cancel has an empty default, so callers may implement only
     * onConfirm. cancel is also called when a countdown started with cancelOnFinish expires.
     */
    public static interface OnBtnClickListener {
        // 确定按钮
        void onConfirm();

        // 取消按钮
        default void cancel() {
        }
    }

    public BaseXpopup.OnBtnClickListener listener;

    public BaseXpopup(@NonNull Context context) {
        super(context);
    }

    /**
     * Read on every tick, so it can be toggled while a countdown runs.
     */
    public boolean showCountDown = true;

    /**
     * The first argument goes to CountDownTimer as its total duration in milliseconds, with a tick
     * every 1000 ms. Any earlier timer is cancelled first, so two countdowns do not write the
     * label at once.
     */
    public void startCountDown(int second, final String text, boolean cancelOnFinish) {
        this.cancelOnFinish = cancelOnFinish;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(second, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding one second rounds the shown count up: 4300 ms left gives 5300 / 1000 = 5,
                // so the label reads text(5S) instead of dropping to 4 early.
                long millis = millisUntilFinished + 1000;
                if (showCountDown) {
                    setConfirmText(text + "(" + millis / 1000 + "S)");
                } else {
                    setConfirmText(text);
                }
            }

            @Override
            public void onFinish() {
                // The label is reset to text without the count. Only a confirm button that was
                // disabled through setEnable(false) is re-enabled.
                setConfirmText(text);
                if (!enabled && confirmButton != null) {
                    confirmButton.setEnabled(true);
                }
                // On expiry the dialog is dismissed only when requested, and cancel is then
                // reported to the listener.
                if (cancelOnFinish) {
                    dismiss();
                    if (listener != null) {
                        listener.cancel();
                    }
                }
            }
        }.start();
    }

    @Override
    public void dismiss() {
        // The timer is cancelled and cleared after the base dismiss, so no later tick or onFinish
        // rewrites the label or calls the listener; onFinish with cancelOnFinish also passes
        // through here.
        super.dismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 内容宽高
     */
    public void setContentLayoutSize(int width, int height) {
        // Only stored; onCreate applies it, and only when both values are non-zero.
        contentViewWidth = width;
        contentViewHeight = height;
    }

    /**
     * 是否取消标题加粗
     */
    public void disableTitleBold() {
        // The flag is stored as well, so onCreate removes the bold again when the view is not
        // built yet.
        titleNotBold = true;
        if (titleView != null) {
            titleView.getPaint().setFakeBoldText(false);
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.base_confim_popup;
    }

    @Override
    public int getPopupWidth() {
        return 0;
    }

    @Override
    public int getPopupHeight() {
        return 0;
    }

    @Override
    public int getMaxWidth() {
        // For example a 1080 px wide screen with the default ratio 0.8 gives a maximum width of
        // 864 px.
        return (int) (ScreenUtils.getScreenWidth() * maxWidthRatio);
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        //不要背景
        centerPopupContainer.setBackgroundColor(getResources().getColor(R.color.transparent));
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_confirm);
        contentView = findViewById(R.id.tv_content);
        titleView = findViewById(R.id.tv_title);
        smallTitleView = findViewById(R.id.tvSmallTitle);
        neverTipCheckBox = findViewById(R.id.never_tip);
        bottomPanel = findViewById(R.id.bottomPanel);
        secondContentView = findViewById(R.id.tvSecondContent);
        dialogBg = findViewById(R.id.ll_dialog_bg);

        // Cancel reports to the listener first and then dismisses, which also stops any countdown.
        cancelButton.setOnClickListener(view -> {
            if (listener != null) {
                listener.cancel();
            }
            dismiss();
        });
        if (cancelTextColor != null) {
            cancelButton.setTextColor(cancelTextColor);
        }

        confirmButton.setOnClickListener(view -> {
            // Clicks that DoubleClickUtils.isFastDoubleClick(1000) flags are dropped before
            // onConfirm, so a quick second tap does not confirm twice.
            if (DoubleClickUtils.isFastDoubleClick(1000)) {
                return;
            }
            if (listener != null) {
                listener.onConfirm();
            }
            if (confirmDismiss) {
                dismiss();
            }
        });

        if (contentView != null) {
            contentView.setGravity(contentGravity);
        }


        // HTML content is applied first; a non-empty charContent below replaces it and makes links
        // clickable, so charContent wins when both are set.
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(Html.fromHtml(content));
        }
        if (contentColor != 0) {
            contentView.setTextColor(contentColor);
        }
        if (contentSize != 0) {
            contentView.setTextSize(contentSize);
        }
        if (confirmMinHeight != 0) {
            confirmButton.setMinHeight(ConvertUtils.dp2px(confirmMinHeight));
        }
        if (!TextUtils.isEmpty(charContent)) {
            contentView.setText(charContent);
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // With neither text set, the content view is removed from the layout.
        if (TextUtils.isEmpty(charContent) && TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        }

        // An empty title hides the title view.
        if (titleView != null) {
            if (StringUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
            }
        }
        if (cancelButton != null) {
            cancelButton.setText(cancelText);
        }

        if (confirmButton != null) {
            confirmButton.setText(confirmText);
        }
        if (!StringUtils.isEmpty(secondContentText)) {
            secondContentView.setText(secondContentText);
            secondContentView.setVisibility(View.VISIBLE);
        }

        // An empty cancelText or confirmText hides that button, giving a one-button or no-button
        // dialog.
        if (StringUtils.isEmpty(cancelText)) {
            cancelButton.setVisibility(View.GONE);
        }
        if (StringUtils.isEmpty(confirmText)) {
            confirmButton.setVisibility(View.GONE);
        }

        if (titleNotBold && titleView != null) {
            titleView.getPaint().setFakeBoldText(false);
        }
        // The checkbox appears only for the VIDEO_TIP_TAG value, and its change handler is the
        // static onNeverTipChecked.
        if (neverTipCheckBox != null && !StringUtils.isEmpty(openNeverTip)) {
            if (openNeverTip.equals(VIDEO_TIP_TAG)) {
                neverTipCheckBox.setVisibility(View.VISIBLE);
                neverTipCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onNeverTipChecked(buttonView, isChecked));
            }
        }
        // Each padding replaces only its own side and keeps the other three sides of the current
        // padding.
        if (paddingTop != 0) {
            contentView.setPadding(contentView.getPaddingLeft(), ConvertUtils.dp2px(paddingTop), contentView.getPaddingRight(), contentView.getPaddingBottom());
        }
        if (paddingBottom != 0) {
            contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(), contentView.getPaddingRight(), ConvertUtils.dp2px(paddingBottom));
        }
        if (cancelBackground > 0) {
            cancelButton.setBackgroundResource(cancelBackground);
        }
        if (dialogBackground != null) {
            dialogBg.setBackground(dialogBackground);
        }
        // Re-applies the stored flag, so setEnable(false) called before showing takes effect here.
        confirmButton.setEnabled(enabled);
        if (contentViewWidth != 0 && contentViewHeight != 0) {
            // The cast assumes the content view sits in a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            layoutParams.width = contentViewWidth;
            layoutParams.height = contentViewHeight;
            contentView.setLayoutParams(layoutParams);
        }
        if (smallTitleView != null) {
            // The default empty smallTitleContent hides the small title.
            if (!TextUtils.isEmpty(smallTitleContent)) {
                smallTitleView.setVisibility(View.VISIBLE);
                smallTitleView.setText(smallTitleContent);
            } else {
                smallTitleView.setVisibility(View.GONE);
            }
        }
        // bottomPanelMargin is used as pixels, unlike the paddings, which are converted from dp.
        if (bottomPanel != null && bottomPanelMargin > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomPanel.getLayoutParams();
            layoutParams.bottomMargin = bottomPanelMargin;
            bottomPanel.setLayoutParams(layoutParams);
        }
    }

    public void emptyHook() {
    }

    public static void onNeverTipChecked(CompoundButton buttonView, boolean isChecked) {

    }

    /**
     * Called on every countdown tick; the text is also stored, so onCreate shows the latest label
     * when the view is not built yet.
     */
    public void setConfirmText(String text) {
        this.confirmText = text;
        if (confirmButton != null)
            confirmButton.setText(text);
    }

    /**
     * 介绍内容
     */
    public void setContent(String content) {
        // Before onCreate, the stored text is later parsed with Html.fromHtml; after it, the view
        // gets the raw string as plain text.
        this.content = content;
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    /**
     * 设置介绍内容的字体颜色
     */
    public void setContentColor(int resId) {
        // The value is passed to setTextColor as a colour, and onCreate re-applies it only when
        // non-zero.
        contentColor = resId;
        if (contentView != null) {
            contentView.setTextColor(resId);
        }
    }

    /**
     * 设置介绍内容的布局位置
     */
    public void setContentGravity(int gravity) {
        contentGravity = gravity;
        if (contentView != null) {
            contentView.setGravity(gravity);
        }
    }

    /**
     * 设置确认按钮的最小高度
     */
    public void setContentHeight(int size) {
        // The size is in dp, and onCreate converts the stored value the same way.
        confirmMinHeight = size;
        if (confirmButton != null) {
            confirmButton.setMinHeight(ConvertUtils.dp2px(size));
        }
    }

    /**
     * 设置介绍内容的字体大小
     */
    public void setContentSize(int size) {
        // The live view gets the size in sp; onCreate uses setTextSize with one argument, whose
        // unit is also sp.
        contentSize = size;
        if (contentView != null) {
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public String getSmallTitleContent() {
        return smallTitleContent;
    }

    public void setSmallTitleContent(String smallTitleContent) {
        // Only stored; onCreate shows it when non-empty and hides the small title otherwise.
        this.smallTitleContent = smallTitleContent;
    }

    /**
     * 设置确认按钮是否可点击
     */
    public void setEnable(boolean enable) {
        // Stored so that onCreate and the countdown's onFinish see it: a finishing countdown
        // re-enables the button only when this was set to false.
        enabled = enable;
        if (confirmButton != null) {
            confirmButton.setEnabled(enable);
        }
    }


    public void setSecondContent(String secondContent) {
        // Updates the text only; the view is made visible only in onCreate, and only when
        // secondContentText is non-empty.
        this.secondContentText = secondContent;
        if (secondContentView != null) {
            secondContentView.setText(secondContent);
        }
    }

    public void setBottomPanelMargin(int bottomPanelMargin) {
        this.bottomPanelMargin = bottomPanelMargin;
    }


    /**
     * This setter and the ones below only store a value, which is read at creation, on a click or
     * on a tick. Values that onCreate reads must be set before the dialog is created.
     */
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setCharSequence(CharSequence charSequence) {
        this.charContent = charSequence;
    }

    public void setPaddingTop(int pddingtop) {
        this.paddingTop = pddingtop;
    }

    public void setPaddingBottom(float padding) {
        this.paddingBottom = padding;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setCancelButtonBackground(int background) {
        this.cancelBackground = background;
    }

    /**
     * 弹窗的背景
     */
    public void setDialogBackground(Drawable drawable) {
        this.dialogBackground = drawable;
    }

    public void setOnBtnClickListener(BaseXpopup.OnBtnClickListener listener) {
        this.listener = listener;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmDismiss(boolean confirmDismiss) {
        this.confirmDismiss = confirmDismiss;
    }

    /**
     * Read by getMaxWidth when the popup is measured.
     */
    public void setMaxWith(float ratio) {
        this.maxWidthRatio = ratio;
    }

    public void setOpenNeverTip(String dialogTag) {
        this.openNeverTip = dialogTag;
    }

    public void setShowCountDown(boolean showCountDown) {
        this.showCountDown = showCountDown;
    }
}

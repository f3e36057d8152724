/*
 * Shows a centered confirmation popup with an optional title, small title, HTML or span content, a
 * second content line, cancel and confirm buttons, and a check box. Callers fill the public fields
 * or call setters before showing, and onCreate then finds the views in base_lib_confirm_popup and
 * applies the stored values once. Some setters also write straight to a view that already exists,
 * while others only store a value, which then takes effect only if set before onCreate. Button
 * clicks report to OnBtnClickListener, and startCountDown can relabel the confirm button each
 * second and optionally dismiss when it ends.
 */
package com.zy.gamlib.base.view;

import MMmll.lMl11_2;

import android.content.Context;
import android.graphics.Color;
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
import com.zy.gamlib.R;
import com.zy.gamlib.base.utils.FastClickUtils;

public class BaseXpopup extends CenterPopupView {
    /**
     * View references stay null until onCreate finds them, which is why the setters check them for
     * null and can be called before the popup is shown.
     */
    public TextView cancelBtn;
    public TextView confirmBtn;
    public TextView contentText;
    public String content;
    public CharSequence charContent;
    public CharSequence title;
    public String confirmText;
    public String cancelText;
    /**
     * Values are in dp and converted to px in onCreate; 0 keeps the layout's own padding.
     */
    public float paddingTop = 0;
    public float paddingBottom = 0;
    public TextView titleText;
    public TextView smallTitleText;
    public String smallTitleContent = "";
    public boolean confirmDismiss = true;
    public Drawable dialogBackground;
    public CheckBox neverTipCheckBox;
    /**
     * Only a value equal to TIP_TYPE_VIDEO makes onCreate show neverTipCheckBox.
     */
    public String openNeverTipType;
    public Integer cancelTextColor = null;
    /**
     * When false, countdown ticks show confirmText without the remaining seconds.
     */
    public boolean showCountDown = true;
    public static final String TIP_TYPE_VIDEO = "VIDEO_TIP";
    /**
     * -1 means no override; onCreate applies only resource ids above 0.
     */
    public int cancelBgResId = -1;
    public CountDownTimer countDownTimer;
    /**
     * Applied to the confirm button in onCreate; a countdown finish enables the button without
     * changing this field.
     */
    public boolean confirmEnabled = true;
    public boolean dismissOnFinish;
    /**
     * 0 means keep the layout's color, and contentSize 0 keeps the layout's size; contentSize is
     * in dp.
     */
    public int contentColor;
    public int contentSize;
    /**
     * Minimum height of the confirm button in dp, set through setContentHeight; 0 keeps the
     * layout's value.
     */
    public int confirmMinHeight;
    public int contentGravity = Gravity.CENTER;
    public String secondContent;
    public TextView secondContentText;
    public LinearLayout dialogBgLayout;
    public OnBtnClickListener onBtnClickListener;
    /**
     * Raw pixel size for contentText, applied only when both width and height are non-zero.
     */
    public int contentWidth = 0;
    public int contentHeight = 0;
    /**
     * Bottom margin for bottomPanelView in pixels, applied only when above 0.
     */
    public int bottomPanelMargin = 0;
    public View bottomPanelView;

    /**
     * Fraction of the screen width returned by getMaxWidth.
     */
    public float maxWidthRatio = 0.8f;
    /**
     * cancel comes from the cancel button or from a countdown that dismisses on finish; onConfirm
     * comes from the confirm button.
     */
    public interface OnBtnClickListener {
        void cancel();

        void onConfirm();
    }

    public boolean titleBoldDisabled = false;

    public BaseXpopup(@NonNull Context context) {
        super(context);
    }

    /**
     * Setting the flag as well as the paint means onCreate reapplies the non-bold title after
     * finding the views.
     */
    public void disableTitleBold() {
        titleBoldDisabled = true;
        if (titleText != null) {
            titleText.getPaint().setFakeBoldText(false);
        }
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setMaxWith(float maxWith) {
        maxWidthRatio = maxWith;
    }

    public void onHook() {
    }

    /**
     * Counts down time milliseconds with one tick per second, cancelling and replacing the
     * previous timer. With dismissOnFinish, the popup is dismissed at the end and cancel is
     * reported to the listener.
     */
    public void startCountDown(int time, String confirmText, boolean dismissOnFinish) {
        // Stored so the timer's onFinish can read it; a previous timer is cancelled first, so only
        // one countdown ever drives the label.
        this.dismissOnFinish = dismissOnFinish;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so adding one second rounds the shown value up: 4300
                // ms left becomes 5300 and shows (5S), and the label never shows (0S) before
                // onFinish.
                millisUntilFinished += 1000;
                if (showCountDown) {
                    // confirmText here is the captured parameter, while setConfirmText overwrites
                    // the field, so the field holds the decorated label during the countdown.
                    setConfirmText(confirmText + "(" + (millisUntilFinished / 1000) + "S)");
                } else {
                    setConfirmText(confirmText);
                }
            }

            @Override
            public void onFinish() {
                // Restores the plain label so the last (nS) text does not remain.
                setConfirmText(confirmText);
                // Only the button is enabled here; confirmEnabled itself stays false.
                if (!confirmEnabled) {
                    if (confirmBtn != null) {
                        confirmBtn.setEnabled(true);
                    }
                }
                if (dismissOnFinish) {
                    // dismiss also cancels and clears countDownTimer, and this happens before the
                    // listener hears cancel.
                    dismiss();
                    if (onBtnClickListener != null) {
                        onBtnClickListener.cancel();
                    }
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void dismiss() {
        // Stopping the timer after closing keeps later ticks from relabelling the button or
        // running onFinish's dismiss and cancel.
        super.dismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.base_lib_confirm_popup;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Makes the base container transparent, so the popup's look comes from the layout's views
        // and dialogBackground.
        centerPopupContainer.setBackgroundColor(Color.parseColor("#00000000"));
        cancelBtn = findViewById(R.id.tv_cancel);
        confirmBtn = findViewById(R.id.tv_confirm);
        contentText = findViewById(R.id.tv_content);
        titleText = findViewById(R.id.tv_title);
        smallTitleText = findViewById(R.id.tvSmallTitle);
        neverTipCheckBox = findViewById(R.id.never_tip);
        bottomPanelView = findViewById(R.id.bottomPanel);

        secondContentText = findViewById(R.id.tvSecondContent);
        dialogBgLayout = findViewById(R.id.ll_dialog_bg);
        // Cancel reports to the listener before the popup closes.
        cancelBtn.setOnClickListener(v -> {
            if (onBtnClickListener != null) {
                onBtnClickListener.cancel();
            }
            dismiss();
        });
        if (cancelTextColor != null) {
            cancelBtn.setTextColor(cancelTextColor);
        }
        confirmBtn.setOnClickListener(v -> {
            // Taps for which isFastDoubleClick(1000) returns true are dropped before onConfirm is
            // called.
            if (FastClickUtils.isFastDoubleClick(1000)) {
                return;
            }
            if (onBtnClickListener != null) {
                onBtnClickListener.onConfirm();
            }
            // Read at click time, so setConfirmDismiss(false) keeps the popup open after onConfirm
            // even when changed while it is shown.
            if (confirmDismiss) {
                dismiss();
            }
        });
        if (contentText != null) {
            contentText.setGravity(contentGravity);
        }
        if (!TextUtils.isEmpty(content)) {
            // content is parsed as HTML here, whereas setContent after creation sets it as plain
            // text.
            contentText.setText(Html.fromHtml(content));
        }
        if (contentColor != 0) {
            contentText.setTextColor(contentColor);
        }
        if (contentSize != 0) {
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, contentSize);
        }

        if (confirmMinHeight != 0) {
            confirmBtn.setMinHeight(ConvertUtils.dp2px(confirmMinHeight));
        }

        // charContent is applied after content, so it wins when both are set; LinkMovementMethod
        // lets clickable spans in it respond to taps.
        if (!TextUtils.isEmpty(charContent)) {
            contentText.setText(charContent);
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // The content view is hidden only when neither source has text.
        if (TextUtils.isEmpty(charContent) && TextUtils.isEmpty(content)) {
            contentText.setVisibility(View.GONE);
        }
        if (titleText != null) {
            if (StringUtils.isEmpty(title)) {
                titleText.setVisibility(View.GONE);
            } else {
                titleText.setText(title);
            }
        }
        if (cancelBtn != null) {
            cancelBtn.setText(cancelText);
        }
        if (confirmBtn != null) {
            confirmBtn.setText(confirmText);
        }
        if (!StringUtils.isEmpty(secondContent)) {
            secondContentText.setText(secondContent);
            secondContentText.setVisibility(VISIBLE);
        }

        // An empty or null label hides its button, so leaving cancelText unset gives a
        // single-button popup.
        if (StringUtils.isEmpty(cancelText)) {
            cancelBtn.setVisibility(View.GONE);
        }
        if (StringUtils.isEmpty(confirmText)) {
            confirmBtn.setVisibility(View.GONE);
        }
        if (titleBoldDisabled && titleText != null) {
            titleText.getPaint().setFakeBoldText(false);
        }
        // Checked changes are forwarded to the static onNeverTipChecked.
        if (neverTipCheckBox != null && !StringUtils.isEmpty(openNeverTipType) && openNeverTipType.equals(TIP_TYPE_VIDEO)) {
            neverTipCheckBox.setVisibility(VISIBLE);
            neverTipCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                onNeverTipChecked(buttonView, isChecked);
            });
        }
        if (paddingTop != 0) {
            // Each call keeps the other three sides, so top and bottom padding can be set
            // independently.
            contentText.setPadding(contentText.getPaddingLeft(), ConvertUtils.dp2px(paddingTop), contentText.getPaddingRight(), contentText.getPaddingBottom());
        }
        if (paddingBottom != 0) {
            contentText.setPadding(contentText.getPaddingLeft(), contentText.getPaddingTop(), contentText.getPaddingRight(), ConvertUtils.dp2px(paddingBottom));
        }
        if (cancelBgResId > 0) {
            cancelBtn.setBackgroundResource(cancelBgResId);
        }
        if (dialogBackground != null) {
            dialogBgLayout.setBackground(dialogBackground);
        }
        // Applied on every creation, so setEnable(false) before showing leaves confirm disabled
        // until setEnable(true) or a countdown finish.
        confirmBtn.setEnabled(confirmEnabled);
        if (contentWidth != 0 && contentHeight != 0) {
            // The cast requires contentText's parent to be a LinearLayout; the sizes are pixels,
            // not dp.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentText.getLayoutParams();
            layoutParams.width = contentWidth;
            layoutParams.height = contentHeight;
            contentText.setLayoutParams(layoutParams);
        }
        if (smallTitleText != null) {
            if (!TextUtils.isEmpty(smallTitleContent)) {
                smallTitleText.setVisibility(VISIBLE);
                smallTitleText.setText(smallTitleContent);
            } else {
                smallTitleText.setVisibility(GONE);
            }
        }

        if (bottomPanelView!=null){
            if (bottomPanelMargin>0){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomPanelView.getLayoutParams();
                layoutParams.bottomMargin= bottomPanelMargin;
                bottomPanelView.setLayoutParams(layoutParams);
            }
        }

    }

    /**
     * Also called on every countdown tick, so the label shown is whatever was written last.
     */
    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        if (confirmBtn != null) {
            confirmBtn.setText(confirmText);
        }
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
    public void initPopupContent() {
        super.initPopupContent();
    }

    @Override
    public lMl11_2 getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public int getMaxWidth() {
        // With the default 0.8, a 1080 px wide screen caps the popup at 864 px.
        return (int) (ScreenUtils.getScreenWidth() * maxWidthRatio);
    }

    public static void onNeverTipChecked(CompoundButton buttonView, boolean isChecked) {
    }

    /**
     * Only stored and read in onCreate, so it must be set before the popup is created; setTitle,
     * setPaddingTop and the other store-only setters below work the same way.
     */
    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setConfirmDismiss(boolean confirmDismiss) {
        this.confirmDismiss = confirmDismiss;
    }

    /**
     * The int dp value is widened into the float field and converted to px in onCreate.
     */
    public void setPaddingTop(int padding) {
        this.paddingTop = padding;
    }

    public void setPaddingBottom(float paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setDialogBackground(Drawable dialogBackground) {
        this.dialogBackground = dialogBackground;
    }

    public void setOpenNeverTip(String type) {
        this.openNeverTipType = type;
    }

    public void setShowCountDown(boolean showCountDown) {
        this.showCountDown = showCountDown;
    }

    public void setCharSequence(CharSequence content) {
        this.charContent = content;
    }

    /**
     * Once the view exists this sets the text directly, with no HTML parsing.
     */
    public void setContent(String content) {
        this.content = content;
        if (contentText != null) {
            contentText.setText(content);
        }
    }

    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
        if (contentText != null) {
            contentText.setTextColor(contentColor);
        }
    }

    public void setContentSize(int contentSize) {
        this.contentSize = contentSize;
        if (contentText != null) {
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, contentSize);
        }
    }

    /**
     * Sets the confirm button's minimum height in dp, both stored for onCreate and applied now if
     * the button exists.
     */
    public void setContentHeight(int confirmMinHeight) {
        this.confirmMinHeight = confirmMinHeight;
        if (confirmBtn != null) {
            confirmBtn.setMinHeight(ConvertUtils.dp2px(confirmMinHeight));
        }
    }

    public void setSecondContent(String secondContent) {
        this.secondContent = secondContent;
        if (secondContentText != null) {
            secondContentText.setText(secondContent);
        }
    }

    /**
     * Storing the flag as well lets onCreate apply the same state when called before showing.
     */
    public void setEnable(boolean enable) {
        this.confirmEnabled = enable;
        if (confirmBtn != null) {
            confirmBtn.setEnabled(enable);
        }
    }

    public void setContentGravity(int gravity) {
        this.contentGravity = gravity;
        if (contentText != null) {
            contentText.setGravity(gravity);
        }
    }

    public void setCancelButtonBackground(int id) {
        this.cancelBgResId = id;
    }

    /**
     * Pixel sizes, used only if both are non-zero.
     */
    public void setContentDimensions(int width, int height) {
        this.contentWidth = width;
        this.contentHeight = height;
    }

    public void setSmallTitleContent(String smallTitleContent) {
        this.smallTitleContent = smallTitleContent;
    }

    public String getSmallTitleContent() {
        return smallTitleContent;
    }

    public void setBottomPanelMargin(int bottomPanelMargin) {
        this.bottomPanelMargin = bottomPanelMargin;
    }
}

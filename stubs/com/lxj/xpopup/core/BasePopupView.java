// Stand-in: XPopup popup library (a popup view shown in its own window).
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupStatus;

public class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo = new PopupInfo();
    public PopupStatus popupStatus = PopupStatus.Dismiss;
    public View popupImplView;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private Dialog dialog;
    private FrameLayout shadowLayer;
    private boolean created;
    private boolean contentBuilt;
    private Runnable afterDismiss;

    public BasePopupView(@NonNull Context context) {
        super(context);
        // A popup with no container of its own builds its content at once, so its constructor can find its views.
        try {
            if (getClass().getMethod("initPopupContent").getDeclaringClass() == BasePopupView.class) {
                initPopupContent();
                contentBuilt = true;
            }
        } catch (NoSuchMethodException ignored) {
        }
    }

    public int getInnerLayoutId() {
        return 0;
    }

    public int getImplLayoutId() {
        return 0;
    }

    public int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    public int getMaxHeight() {
        return popupInfo.maxHeight;
    }

    public int getPopupWidth() {
        return 0;
    }

    public int getPopupHeight() {
        return 0;
    }

    public PopupAnimator getPopupAnimator() {
        // Only a custom animator is used, and popupAnimation never becomes an animator, whereas
        // XPopup picks a default animation for each popup type.
        return popupInfo.customAnimator;
    }

    /** The popup's own content: the inner layout, or the impl layout where no container wraps it. */
    public int getShadowBgColor() {
        return XPopup.getShadowBgColor();
    }

    public View getPopupImplView() {
        return popupImplView;
    }

    public View getPopupContentView() {
        return getPopupImplView();
    }

    /** Builds the content once; containers override it to wrap the impl layout. */
    public void initPopupContent() {
        int layoutId = getInnerLayoutId() != 0 ? getInnerLayoutId() : getImplLayoutId();
        if (layoutId != 0) {
            popupImplView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
            addView(popupImplView);
        }
    }

    /** Where the content sits in the full-screen window; containers override it. */
    protected FrameLayout.LayoutParams contentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void onCreate() {
    }

    public void onShow() {
    }

    public void onDismiss() {
    }

    public void beforeDismiss() {
    }

    public boolean onBackPressed() {
        return false;
    }

    public Activity getActivity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public boolean isShow() {
        return popupStatus != PopupStatus.Dismiss;
    }

    public boolean isDismiss() {
        return popupStatus == PopupStatus.Dismiss;
    }

    public BasePopupView show() {
        if (isShow()) return this;
        Activity activity = getActivity();
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) return this;
        popupStatus = PopupStatus.Showing;
        if (!created) {
            created = true;
            if (!contentBuilt) initPopupContent();
            onCreate();
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }
        shadowLayer = new FrameLayout(getContext());
        shadowLayer.setBackgroundColor(Boolean.FALSE.equals(popupInfo.hasShadowBg) ? Color.TRANSPARENT : getShadowBgColor());
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        shadowLayer.addView(this, contentLayoutParams());
        shadowLayer.setOnClickListener(v -> {
            if (!Boolean.FALSE.equals(popupInfo.dismissOnTouchOutside)) dismiss();
        });
        setClickable(true);
        dialog = new Dialog(activity != null ? activity : getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(shadowLayer);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setDimAmount(0f);
        }
        dialog.setCancelable(false);
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (!onBackPressed() && !Boolean.FALSE.equals(popupInfo.dismissOnBackPressed)) dismiss();
                return true;
            }
            return false;
        });
        dialog.show();
        PopupAnimator animator = getPopupAnimator();
        if (animator != null) {
            if (animator.targetView == null) animator.targetView = getPopupContentView();
            animator.initAnimator();
            animator.animateShow();
        }
        // Show is reached at once. XPopup sets it only after the show animation ends.
        popupStatus = PopupStatus.Show;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        // autoOpenSoftInput is never read, so no keyboard opens with the popup as it can in
        // XPopup.
        onShow();
        return this;
    }

    public void dismiss() {
        if (popupStatus == PopupStatus.Dismiss || popupStatus == PopupStatus.Dismissing) return;
        popupStatus = PopupStatus.Dismissing;
        beforeDismiss();
        handler.removeCallbacksAndMessages(null);
        // The library takes a popup out of its window only once its dismiss animation is over, so what
        // its views post meanwhile (postDelayed on a detached view waits for it to attach again) still runs.
        Dialog shown = dialog;
        FrameLayout layer = shadowLayer;
        dialog = null;
        shadowLayer = null;
        if (shown != null) new Handler(Looper.getMainLooper()).post(() -> {
            shown.dismiss();
            layer.removeView(this);
        });
        // onDismiss and the after-dismiss action run at once, not after a dismiss animation as in
        // XPopup.
        popupStatus = PopupStatus.Dismiss;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        onDismiss();
        doAfterDismiss();
    }

    public void doAfterDismiss() {
        Runnable r = afterDismiss;
        afterDismiss = null;
        if (r != null) r.run();
        if (Boolean.TRUE.equals(popupInfo.isDestroyOnDismiss)) destroy();
    }

    public void dismissWith(Runnable runnable) {
        afterDismiss = runnable;
        if (isDismiss()) doAfterDismiss();
        else dismiss();
    }

    public void delayDismiss(long delay) {
        handler.postDelayed(this::dismiss, delay);
    }

    public void delayDismissWith(long delay, Runnable runnable) {
        handler.postDelayed(() -> dismissWith(runnable), delay);
    }

    public void smartDismiss() {
        // This dismisses straight away. XPopup first hides the soft keyboard if it is open.
        dismiss();
    }

    public void toggle() {
        if (isShow()) dismiss();
        else show();
    }

    public void onDestroy() {
        destroy();
    }

    public void destroy() {
        if (isShow()) dismiss();
        if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
        removeAllViews();
        created = false;
        contentBuilt = false;
    }
}

// Stand-in: XPopup popup library (builder that shows popups as real windows).
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.HashMap;
import java.util.Map;

public class XPopup {
    private static int shadowBgColor = Color.parseColor("#7F000000");

    private XPopup() {
    }

    /** Sets the dim colour drawn behind every popup shown after this call. */
    public static void MM1MlllM(int color) {
        shadowBgColor = color;
    }

    public static int getShadowBgColor() {
        return shadowBgColor;
    }

    public static class Builder {
        private final Context context;
        private final PopupInfo popupInfo = new PopupInfo();
        /** Switches the callers set whose effect this stand-in does not model. */
        public final Map<String, Boolean> switches = new HashMap<>();

        public Builder(Context context) {
            this.context = context;
        }

        /** Navigation bar colour while the popup shows. */
        public Builder mMlM1(int color) {
            popupInfo.navigationBarColor = color;
            return this;
        }

        /** Whether a touch outside the content dismisses the popup. */
        public Builder lmmm1Mm1(boolean dismiss) {
            popupInfo.dismissOnTouchOutside = dismiss;
            return this;
        }

        /** Whether Back dismisses the popup. */
        public Builder mmMllM(boolean dismiss) {
            popupInfo.dismissOnBackPressed = dismiss;
            return this;
        }

        /** Whether the dim layer is drawn behind the popup. */
        public Builder m1mlM1(boolean hasShadow) {
            popupInfo.hasShadowBg = hasShadow;
            return this;
        }

        /** Whether the soft keyboard opens with the popup. */
        public Builder Mmmm(boolean open) {
            popupInfo.autoOpenSoftInput = open;
            return this;
        }

        /** Whether the popup is destroyed once dismissed. */
        public Builder lm11mM1(boolean destroy) {
            popupInfo.isDestroyOnDismiss = destroy;
            return this;
        }

        private Builder flag(String name, boolean value) {
            switches.put(name, value);
            return this;
        }

        public Builder lMml(boolean value) {
            return flag("lMml", value);
        }

        public Builder llmM(boolean value) {
            return flag("llmM", value);
        }

        public Builder MlmmMmmM(boolean value) {
            return flag("MlmmMmmM", value);
        }

        public Builder M111(boolean value) {
            return flag("M111", value);
        }

        public Builder mlMM(boolean value) {
            return flag("mlMM", value);
        }

        public Builder m11mm(boolean value) {
            return flag("m11mm", value);
        }

        public Builder M1mmlml11(boolean value) {
            return flag("M1mmlml11", value);
        }

        public Builder mmMM1mM(boolean value) {
            return flag("mmMM1mM", value);
        }

        /** The view an attached popup is placed below. */
        public Builder M1Mmlmlm1m(View atView) {
            popupInfo.atView = atView;
            return this;
        }

        public Builder ml1M1ml1ll(View atView) {
            return M1Mmlmlm1m(atView);
        }

        public Builder lmm1mM1m1(int offsetX) {
            popupInfo.offsetX = offsetX;
            return this;
        }

        public Builder mMmM(int offsetY) {
            popupInfo.offsetY = offsetY;
            return this;
        }

        public Builder l1M11M(int maxWidth) {
            popupInfo.maxWidth = maxWidth;
            return this;
        }

        public Builder m1ml1(int maxHeight) {
            popupInfo.maxHeight = maxHeight;
            return this;
        }

        public Builder m1lMlmM1mm(PopupAnimator animator) {
            popupInfo.customAnimator = animator;
            return this;
        }

        public Builder popupAnimation(PopupAnimation animation) {
            popupInfo.popupAnimation = animation;
            return this;
        }

        public Builder MMlMm1l1(PopupAnimation animation) {
            return popupAnimation(animation);
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            PopupInfo info = popupInfo;
            if (popupView.popupInfo != null && popupView.popupInfo.customAnimator != null && info.customAnimator == null) {
                info.customAnimator = popupView.popupInfo.customAnimator;
            }
            popupView.popupInfo = info;
            return popupView;
        }

        public BasePopupView Mm1Mlm1m1(BasePopupView popupView) {
            return asCustom(popupView);
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText, CharSequence confirmText,
                                          OnConfirmListener confirmListener, OnCancelListener cancelListener, boolean isHideCancel, int layoutId) {
            ConfirmPopupView popup = new ConfirmPopupView(context, layoutId);
            popup.setTitleContent(title, content, cancelText, confirmText).setListener(confirmListener, cancelListener);
            popup.isHideCancel(isHideCancel);
            asCustom(popup);
            return popup;
        }

        public CenterListPopupView asCenterList(CharSequence title, String[] data, int[] iconIds, int checkedPosition,
                                                OnSelectListener listener, int layoutId, int itemLayoutId) {
            // iconIds and checkedPosition are ignored here, so rows show no icons and no row is
            // marked; XPopup passes both to the list popup.
            CenterListPopupView popup = new CenterListPopupView(context, layoutId, itemLayoutId);
            popup.setStringData(title, data).setOnSelectListener(listener);
            asCustom(popup);
            return popup;
        }
    }
}

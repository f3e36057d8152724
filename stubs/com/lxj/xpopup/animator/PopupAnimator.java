// Stand-in: XPopup popup library (show/dismiss animation of a popup's content).
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class PopupAnimator {
    public View targetView;
    public int animationDuration;
    public PopupAnimation popupAnimation;

    public PopupAnimator() {
    }

    public PopupAnimator(View target, int animationDuration) {
        this(target, animationDuration, null);
    }

    public PopupAnimator(View target, int animationDuration, PopupAnimation popupAnimation) {
        this.targetView = target;
        this.animationDuration = animationDuration;
        this.popupAnimation = popupAnimation;
    }

    public void initAnimator() {
    }

    /**
     * This only sets full opacity. In XPopup these methods are abstract and left to each animator.
     */
    public void animateShow() {
        if (targetView != null) targetView.setAlpha(1f);
    }

    public void animateDismiss() {
    }
}

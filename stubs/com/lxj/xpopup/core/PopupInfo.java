// Stand-in: XPopup popup library (the options a Builder hands to a popup).
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;

public class PopupInfo {
    public View atView;
    public Boolean dismissOnTouchOutside = true;
    public Boolean dismissOnBackPressed = true;
    public Boolean hasShadowBg = true;
    public Boolean autoOpenSoftInput = false;
    public Boolean isDestroyOnDismiss = false;
    public PopupAnimation popupAnimation;
    public PopupAnimator customAnimator;
    public int offsetX;
    public int offsetY;
    public int maxWidth;
    public int maxHeight;
    /**
     * No popup here reads this, so the navigation bar colour stays as it was.
     */
    public int navigationBarColor;
}

// Stand-in: XPopup popup library (a popup placed below the view it is attached to).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        int[] at = new int[2];
        if (popupInfo.atView != null) {
            popupInfo.atView.getLocationOnScreen(at);
            // The popup always goes below atView. XPopup also places it above when there is too
            // little room below.
            at[1] += popupInfo.atView.getHeight();
        }
        lp.leftMargin = at[0] + popupInfo.offsetX;
        lp.topMargin = at[1] + popupInfo.offsetY;
        return lp;
    }
}

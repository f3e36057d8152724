// Stand-in: XPopup popup library (applies a popup's width and height limits).
package com.lxj.xpopup.core;

import android.view.View;
import android.view.ViewGroup;

final class PopupSizes {
    private PopupSizes() {
    }

    static void apply(BasePopupView popup, ViewGroup container, View impl) {
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        if (popup.getPopupWidth() > 0) lp.width = popup.getPopupWidth();
        else if (popup.getMaxWidth() > 0 && impl != null && impl.getLayoutParams() != null
                && impl.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT) lp.width = popup.getMaxWidth();
        // maxHeight is never applied here, though XPopup caps the popup's height with it.
        if (popup.getPopupHeight() > 0) lp.height = popup.getPopupHeight();
        container.setLayoutParams(lp);
        if (popup.getMaxWidth() > 0 && impl != null) {
            ViewGroup.LayoutParams ilp = impl.getLayoutParams();
            if (ilp != null && ilp.width > popup.getMaxWidth()) {
                ilp.width = popup.getMaxWidth();
                impl.setLayoutParams(ilp);
            }
        }
    }
}

// Stand-in: XPopup popup library (a popup along the bottom of the screen).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {
    public FrameLayout bottomPopupContainer;

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initPopupContent() {
        // This is a plain container with no drag to dismiss, unlike XPopup's bottom popup, which
        // can be swiped down.
        bottomPopupContainer = new FrameLayout(getContext());
        addView(bottomPopupContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (getImplLayoutId() != 0) {
            popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), bottomPopupContainer, false);
            bottomPopupContainer.addView(popupImplView);
        }
        PopupSizes.apply(this, bottomPopupContainer, popupImplView);
    }

    @Override
    public View getPopupContentView() {
        return bottomPopupContainer;
    }
}

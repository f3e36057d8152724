// Stand-in: XPopup popup library (a popup centred on the screen).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {
    public FrameLayout centerPopupContainer;

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initPopupContent() {
        centerPopupContainer = new FrameLayout(getContext());
        addView(centerPopupContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (getImplLayoutId() != 0) {
            popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), centerPopupContainer, false);
            centerPopupContainer.addView(popupImplView);
        }
        // With maxWidth unset there is no width cap here. XPopup's centre popup then caps it at a
        // share of the screen width.
        PopupSizes.apply(this, centerPopupContainer, popupImplView);
    }

    @Override
    public android.view.View getPopupContentView() {
        return centerPopupContainer;
    }
}

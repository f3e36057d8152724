package com.zy.gamapp.dialogs;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;

/** The two-column picker sheet the profile screen keeps to close with the page. */
public class DoublePicker extends BottomPopupView {
    public DoublePicker(@NonNull Context context) {
        super(context);
    }
}

/*
 * Subclass of MyImageViewerPopupView that adds no behaviour and only forwards the context to its
 * parent.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zy.gamapp.widgets.MyImageViewerPopupView;

/** The app's image viewer popup. */
public class CustomImageViewerPopup extends MyImageViewerPopupView {
    public CustomImageViewerPopup(@NonNull Context context) {
        super(context);
    }
}

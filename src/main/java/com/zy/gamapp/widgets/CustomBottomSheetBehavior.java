/*
 * Lets callers fetch this behavior from a sheet view and switch its dragging on or off;
 * setDragEnabled forwards to Material's setDraggable.
 */
package com.zy.gamapp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** A bottom sheet whose dragging can be switched off (then it moves only through setState). */
public class CustomBottomSheetBehavior extends BottomSheetBehavior<View> {
    public CustomBottomSheetBehavior() {
    }

    /**
     * This constructor lets the behavior be declared in layout XML.
     */
    public CustomBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static CustomBottomSheetBehavior from(View view) {
        // Throws ClassCastException when the view's params are not CoordinatorLayout params or
        // hold another behavior type, and returns null when no behavior is set.
        return (CustomBottomSheetBehavior) ((CoordinatorLayout.LayoutParams) view.getLayoutParams()).getBehavior();
    }

    public void setDragEnabled(boolean enabled) {
        setDraggable(enabled);
    }
}

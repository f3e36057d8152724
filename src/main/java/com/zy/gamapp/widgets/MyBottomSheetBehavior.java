/*
 * Bottom sheet behavior that changes only how nested scrolls from a RecyclerView begin. The sheet
 * declines them while collapsed, accepts them while expanded and defers to BottomSheetBehavior in
 * every other state. The remaining overrides delegate unchanged.
 */
package com.zy.gamapp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class MyBottomSheetBehavior extends BottomSheetBehavior {
    public static String TAG = "MyBottomSheetBehavior";


    public MyBottomSheetBehavior() {
        super();
    }

    public MyBottomSheetBehavior(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Logs every nested-scroll start at verbose level.
        Log.v(TAG, String.format("child=%s, directTargetChild=%s, target=%s", child.toString(), directTargetChild.toString(), target.toString()));
        if (!(target instanceof RecyclerView)) {
            // Scrolling targets other than a RecyclerView get the stock handling.
            return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
        }
        if(getState() == BottomSheetBehavior.STATE_COLLAPSED){
            // Declining means the sheet receives none of the list's nested pre-scroll, scroll or
            // fling callbacks for this gesture.
            return false;
        } else if (getState() == BottomSheetBehavior.STATE_EXPANDED) {
            // Accepts regardless of axes or type, so the list's horizontal scrolls are offered to
            // the sheet too.
            return true;
        }
        // Dragging, settling and the other states fall back to the default check.
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, float velocityX, float velocityY) {
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }
}

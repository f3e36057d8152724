/*
 * Wraps an inflated notification-settings layout, a LinearLayout root with fifteen id-mapped
 * views, and passes those views, typed, to the superclass constructor. The public constructor has
 * mapBindings walk the view tree into a 16-slot array, and the private constructor reads that
 * array by fixed index. Slot 1 is an included layout, wrapped in its own ToolBarBinding. A single
 * dirty-flag long tracks rebinding: invalidateAll sets it, hasPendingBindings tests it, and
 * executeBindings clears it without writing to any view.
 */
package com.zy.gamapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zy.gamapp.R;
import com.zy.gamapp.NotificationDataBing;

/** Concrete binding for activity_notification_setting: view lookup only, no variables. */
public class NotificationDataBingImpl extends NotificationDataBing {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put pairs a view id with its slot in the bindings array. Slot 0 is reserved for the
        // root, so these run from 1 to 15, and the size passed to mapBindings must be at least 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include, 1);
        sViewsWithIds.put(R.id.tvForegroundServiceSwitch, 2);
        sViewsWithIds.put(R.id.tvMessageRingSwitch, 3);
        sViewsWithIds.put(R.id.rlMessageRing, 4);
        sViewsWithIds.put(R.id.tvMessageVibrationSwitch, 5);
        sViewsWithIds.put(R.id.rlMessageVibration, 6);
        sViewsWithIds.put(R.id.tvCallRingSwitch, 7);
        sViewsWithIds.put(R.id.rlCallRing, 8);
        sViewsWithIds.put(R.id.tvCallVibrationSwitch, 9);
        sViewsWithIds.put(R.id.rlCallVibration, 10);
        sViewsWithIds.put(R.id.tvNotifySwitch, 11);
        sViewsWithIds.put(R.id.rlNotify, 12);
        sViewsWithIds.put(R.id.rlSystemForegroundService, 13);
        sViewsWithIds.put(R.id.tvOpenSetting, 14);
        sViewsWithIds.put(R.id.rlSystemNotification, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NotificationDataBingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must finish before the private constructor runs, because the superclass
        // receives views already taken from the returned array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private NotificationDataBingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If slot 1 is null (the included view was not found), null is passed instead of calling
        // ToolBarBinding.bind. The other slots are cast directly, so a view of another class
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , bindings[1] != null ? com.zy.gamapp.databinding.ToolBarBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.Switch) bindings[2]
            , (android.widget.Switch) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.Switch) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.Switch) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.Switch) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.Switch) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the single bit rather than OR-ing it in; any non-zero value counts as
                // pending, including the field's all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id and stores nothing, so a variable passed here changes no
            // view.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 local fields, so nothing is observed and every call reports
        // no change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock as invalidateAll so that hasPendingBindings never sees a
            // half-finished update; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

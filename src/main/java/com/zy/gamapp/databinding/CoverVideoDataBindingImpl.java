/*
 * Binds the cover video layout: the root LinearLayout and ten views with ids, among them a toolbar
 * include wrapped in ToolBarBinding and an EmptyControlTxVideo player. Views are gathered once by
 * mapBindings, cast to their declared types and handed to the base constructor in slot order. The
 * binding then registers on the root and marks itself dirty. No variables or observed fields
 * exist, so executeBindings only clears that mark.
 */
package com.zy.gamapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zy.gamapp.R;
import com.zy.gamapp.CoverVideoDataBinding;

/** Concrete binding for activity_cover_video_layout: view lookup only, no variables. */
public class CoverVideoDataBindingImpl extends CoverVideoDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 10 follow the order of the base constructor's view parameters; for example
        // eg_video1 sits in slot 4 and is passed right after the toolbar binding, the video view
        // and coverPlayIv.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.coverVideoView, 2);
        sViewsWithIds.put(R.id.coverPlayIv, 3);
        sViewsWithIds.put(R.id.eg_video1, 4);
        sViewsWithIds.put(R.id.eg_video2, 5);
        sViewsWithIds.put(R.id.cover_delete_iv, 6);
        sViewsWithIds.put(R.id.cover_add_iv, 7);
        sViewsWithIds.put(R.id.submit_btn, 8);
        sViewsWithIds.put(R.id.republish_btn, 9);
        sViewsWithIds.put(R.id.requireTv2, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CoverVideoDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven entries: slot 0 for the root and one for each of the ten ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CoverVideoDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot whose view is absent holds null; only the toolbar slot is checked, so the others
        // pass null straight through their casts.
        super(bindingComponent, root, 0
            , bindings[1] != null ? com.zy.gamapp.databinding.ToolBarBinding.bind((android.view.View) bindings[1]) : null
            , (com.zy.gamapp.ui.dynamic.dynamic.EmptyControlTxVideo) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 after construction replaces the all-ones start value, leaving a
                // single pending flag for requestRebind to act on.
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

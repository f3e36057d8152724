/*
 * Binds activity_about's views into the fields of AboutDataBinding. mapBindings fills an array of
 * eight slots, with the root in slot 0 and seven views found by id in slots 1 to 7. The
 * constructor casts each slot to its field type and wraps slot 5, an included toolbar, in
 * ToolBarBinding. With no variables, the dirty flags only mark a pending rebind, which
 * executeBindings clears.
 */
package com.zy.gamapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zy.gamapp.R;
import com.zy.gamapp.AboutDataBinding;

/** Concrete binding for activity_about: view lookup only, no variables. */
public class AboutDataBindingImpl extends AboutDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers must match the indexes the private constructor casts; swapping two
        // would cast the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.update_tv, 1);
        sViewsWithIds.put(R.id.serverTimeTv, 2);
        sViewsWithIds.put(R.id.kefu_phone_tv, 3);
        sViewsWithIds.put(R.id.appRecordItem, 4);
        sViewsWithIds.put(R.id.includeToolbar, 5);
        sViewsWithIds.put(R.id.versionTv, 6);
        sViewsWithIds.put(R.id.iconImg, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AboutDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AboutDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zy.gamapp.widgets.MineItemView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.zy.gamapp.widgets.MineItemView) bindings[3]
            , (com.zy.gamapp.widgets.MineItemView) bindings[4]
            , bindings[5] != null ? com.zy.gamapp.databinding.ToolBarBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared, and setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so executeBindings runs once afterwards.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with every bit set; this replaces it with the single bit 0x1,
                // which is enough because no variable has its own flag.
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

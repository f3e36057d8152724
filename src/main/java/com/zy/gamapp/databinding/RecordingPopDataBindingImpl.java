/*
 * Turns an inflated popup view tree into a RecordingPopDataBinding. The constructor maps the tree
 * into a three-slot array, wraps the two included layouts in their own bindings and passes them to
 * the superclass. With no variables, the only state is mDirtyFlags: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it.
 */
package com.zy.gamapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zy.gamapp.R;
import com.zy.gamapp.RecordingPopDataBinding;

/** Concrete binding for popup_record_audio: view lookup only, no variables. */
public class RecordingPopDataBindingImpl extends RecordingPopDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These numbers are indexes into the array that mapBindings fills. Slot 0 is kept for the
        // root, so the two include roots take 1 and 2, and the array size passed below is 3.
        sViewsWithIds.put(R.id.includeAudioTip, 1);
        sViewsWithIds.put(R.id.includeRecord, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RecordingPopDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecordingPopDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // An include that mapBindings did not find leaves its slot null, and that nested binding
        // is passed as null instead of being bound. The 0 is the count of observed local fields.
        super(bindingComponent, root, 0
            , bindings[1] != null ? com.zy.gamapp.databinding.LayoutAudioTipBinding.bind((android.view.View) bindings[1]) : null
            , bindings[2] != null ? com.zy.gamapp.databinding.LayoutRecordAudioBinding.bind((android.view.View) bindings[2]) : null
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // After this call mDirtyFlags is 0x1, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the single dirty bit. It replaces the all-ones field initializer
                // during construction, because field initializers run before the constructor body.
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
            // There is nothing to bind, so running the bindings only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

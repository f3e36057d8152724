/*
 * Connects an inflated report layout to ReportDataBinding. mapBindings collects the root and three
 * id-bearing views into a four-slot array, and the constructor casts them and passes them up as
 * two RecyclerViews and a TextView. No variables are declared, so mDirtyFlags alone tracks whether
 * a rebind is pending.
 */
package com.zy.gamapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zy.gamapp.R;
import com.zy.gamapp.ReportDataBinding;

/** Concrete binding for activity_report: view lookup only, no variables. */
public class ReportDataBindingImpl extends ReportDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 to 3 follow slot 0, the root, which is why the array size below is 4.
        sViewsWithIds.put(R.id.reportRcv, 1);
        sViewsWithIds.put(R.id.report_photos, 2);
        sViewsWithIds.put(R.id.reasonEt, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ReportDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ReportDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view missing from the layout leaves its slot null and is passed on as null. A view of
        // another type makes the cast throw ClassCastException. The field count of 0 means no
        // observables are watched.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit is enough with no variables. The all-ones initializer is
                // overwritten during construction, so afterwards mDirtyFlags is 0x1.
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
            // There is nothing to apply, so executing bindings only clears the flag; after that,
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for the beauty-user home layout that binds no variables, so it only locates two
 * views and passes them to its parent class. mapBindings fills a three-slot array, with the root
 * at index 0 and the two id'd views at the slots sViewsWithIds gives them. The constructor casts
 * those slots, clears the root's tag and stores this binding on the root. The binding methods do
 * no work.
 */
package com.zy.gamapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zy.gamapp.R;

/** Concrete binding for fragment_home_beauty_user: view lookup only, no variables. */
public class FragmentHomeBeautyUserBindingImpl extends FragmentHomeBeautyUserBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // homeRefresh takes slot 1 and videoRv takes slot 2; the constructor reads them in the
        // opposite order to match the parent's parameter list.
        sViewsWithIds.put(R.id.homeRefresh, 1);
        sViewsWithIds.put(R.id.videoRv, 2);
    }

    public FragmentHomeBeautyUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots are the root plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentHomeBeautyUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] is passed as videoRv and bindings[1] as homeRefresh; a view of another type
        // in either slot throws ClassCastException.
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[2],
                (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only schedules a rebind; there is no dirty state to set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
    }
}

/*
 * Concrete binding for the close-friends layout that binds no variables, so it only locates five
 * views and hands them to its parent class. mapBindings walks the hierarchy and fills an array
 * with the root at index 0 and each id'd view at the slot that sViewsWithIds assigns to it. The
 * private constructor casts each slot to the declared view type, clears the root's tag and stores
 * this binding on the root. The binding methods are no-ops: nothing is ever pending, and
 * executeBindings does nothing.
 */
package com.zy.gamapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zy.gamapp.R;

/** Concrete binding for fragment_close_friends: view lookup only, no variables. */
public class FragmentCloseFriendsBindingImpl extends FragmentCloseFriendsBinding {
    /**
     * Maps view ids to array slots for mapBindings; slot 0 is left for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.onlyOnlineSw, 3);
        sViewsWithIds.put(R.id.ivSort, 4);
        sViewsWithIds.put(R.id.tvSort, 5);
    }

    public FragmentCloseFriendsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots are the root plus the five mapped views. For example, R.id.refreshLayout maps to
        // 1, so that view lands in bindings[1].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentCloseFriendsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the order the parent constructor expects: bindings[1] is the
        // SmartRefreshLayout and bindings[5] is the TextView; a slot holding another view type
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only asks the runtime to schedule a rebind; no dirty flag is kept.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because there is no state that could be waiting to bind.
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

/*
 * Maps the fragment_men_home view tree into a 14-slot array and hands each slot, cast to its
 * widget class, to the parent constructor. The root ConstraintLayout is kept in a separate field.
 * The layout has no variables, so the binding lifecycle comes down to one dirty flag:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it.
 */
package com.zy.gamapp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MenHomeDataBindingImpl extends MenHomeDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 13 and slot 0 is the root, so 13 + 1 gives the length of 14 passed
        // to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topView, 1);
        sViewsWithIds.put(R.id.manTopPagerView, 2);
        sViewsWithIds.put(R.id.bannerView, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.tv_filter, 5);
        sViewsWithIds.put(R.id.iv_rank, 6);
        sViewsWithIds.put(R.id.view2, 7);
        sViewsWithIds.put(R.id.view, 8);
        sViewsWithIds.put(R.id.home_vp, 9);
        sViewsWithIds.put(R.id.newMessageLoopView, 10);
        sViewsWithIds.put(R.id.task_guide_iv, 11);
        sViewsWithIds.put(R.id.container, 12);
        sViewsWithIds.put(R.id.taskBollView, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MenHomeDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MenHomeDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor: bindings[3] (bannerView) comes first, then
        // bindings[12] (container). tvFilter is bindings[5] and must be a RadiusTextView, or
        // construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (com.zy.gamapp.widgets.BannerView) bindings[3]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (com.zy.gamapp.ui.home.topview.ManTopPagerView) bindings[2]
            , (com.zy.gamapp.widgets.NewMessageLoopView) bindings[10]
            , (com.zy.gamapp.widgets.CustomTabLayout) bindings[4]
            , (com.zy.gamapp.ui.wiget.TaskBollView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[1]
            , (com.tencent.qcloud.tuicore.view.RadiusTextView) bindings[5]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[7]
            );
        // Slot 0 holds the layout root, which has no public field in the parent.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after the fields are set and the root is tagged, because requestRebind may
        // schedule executeBindings on this instance.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Accepts any variable id and reports success while storing nothing.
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

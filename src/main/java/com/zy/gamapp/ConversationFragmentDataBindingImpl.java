/*
 * Builds the conversation binding by collecting the fragment_conversation view tree into an array
 * by id. Each slot, cast to its widget class, goes to the parent constructor. The layout has no
 * variables or observable fields, so the rebind cycle only sets and clears one dirty flag:
 * invalidateAll marks it and schedules a rebind, and executeBindings resets it. The constructor
 * ends with invalidateAll, so hasPendingBindings reports work until the first pass runs.
 */
package com.zy.gamapp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ConversationFragmentDataBindingImpl extends ConversationFragmentDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view id a slot in the bindings array. Slot 0 is kept for the root, so the
        // highest slot, 16, leads to the array length of 17 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topView, 1);
        sViewsWithIds.put(R.id.conversation_tabs, 2);
        sViewsWithIds.put(R.id.view, 3);
        sViewsWithIds.put(R.id.conversation_vp, 4);
        sViewsWithIds.put(R.id.iv_search, 5);
        sViewsWithIds.put(R.id.iv_clear, 6);
        sViewsWithIds.put(R.id.iv_sort, 7);
        sViewsWithIds.put(R.id.view1, 8);
        sViewsWithIds.put(R.id.lottieViewContainer, 9);
        sViewsWithIds.put(R.id.lottieAnimView, 10);
        sViewsWithIds.put(R.id.voice_sayhello_img, 11);
        sViewsWithIds.put(R.id.container, 12);
        sViewsWithIds.put(R.id.taskBollView, 13);
        sViewsWithIds.put(R.id.flBanner, 14);
        sViewsWithIds.put(R.id.banner, 15);
        sViewsWithIds.put(R.id.indicator, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ConversationFragmentDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and stores each listed view in its slot. For
        // example, the view with id banner lands in slot 15 and becomes the first argument of the
        // parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ConversationFragmentDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the layout holds a different view class under
        // that id, so a changed layout fails here at construction.
        super(bindingComponent, root, 0
            , (com.zy.banner.Banner) bindings[15]
            , (android.widget.FrameLayout) bindings[12]
            , (com.zy.gamapp.widgets.CustomTabLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            , (android.widget.FrameLayout) bindings[14]
            , (com.zy.banner.indicator.CircleIndicator) bindings[16]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (com.zy.gamapp.ui.wiget.TaskBollView) bindings[13]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding on that root returns
        // this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; bit 0 is the only bit set, because no
                // variables need bits of their own.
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
            // Returns true for every variable id and stores nothing, since the layout declares no
            // variables.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views, so a rebind only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

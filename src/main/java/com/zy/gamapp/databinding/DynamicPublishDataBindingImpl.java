/*
 * Builds the activity_dynamic_publish binding by mapping the inflated tree into a 29-slot array,
 * with the CoordinatorLayout root in slot 0 and 28 id-mapped views in slots 1 to 28. The private
 * constructor casts each slot and passes it to the superclass constructor, then keeps the root,
 * registers the binding on it and requests a rebind. The layout declares no variables or
 * observable fields, so executeBindings only clears the dirty bit that invalidateAll sets, and
 * hasPendingBindings reads that bit under the same lock.
 */
package com.zy.gamapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zy.gamapp.R;

/** Concrete binding for activity_dynamic_publish: view lookup only, no variables. */
public class DynamicPublishDataBindingImpl extends DynamicPublishDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put pairs a view id with the array slot that mapBindings fills with that view; slot
        // numbers must stay unique and fit within the 29-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photo_cl, 1);
        sViewsWithIds.put(R.id.face_fl, 2);
        sViewsWithIds.put(R.id.keyboard_fl, 3);
        sViewsWithIds.put(R.id.topic_rcv, 4);
        sViewsWithIds.put(R.id.bg_view, 5);
        sViewsWithIds.put(R.id.tv_album_items, 6);
        sViewsWithIds.put(R.id.tv_done, 7);
        sViewsWithIds.put(R.id.up_iv, 8);
        // Example: the view with id content_et goes to slot 9, which the constructor casts to
        // EditText and passes as the ninth view argument, ending up in contentEt.
        sViewsWithIds.put(R.id.content_et, 9);
        sViewsWithIds.put(R.id.toolbar_tv_publish, 10);
        sViewsWithIds.put(R.id.toolbar_back_all, 11);
        sViewsWithIds.put(R.id.calibration_rcv, 12);
        sViewsWithIds.put(R.id.rv_photos, 13);
        sViewsWithIds.put(R.id.rv_videos, 14);
        sViewsWithIds.put(R.id.rv_album_items, 15);
        sViewsWithIds.put(R.id.behavior_top_view, 16);
        sViewsWithIds.put(R.id.location_iv, 17);
        sViewsWithIds.put(R.id.location_ll, 18);
        sViewsWithIds.put(R.id.location_tv, 19);
        sViewsWithIds.put(R.id.select_photo_rcv, 20);
        sViewsWithIds.put(R.id.video_layout, 21);
        sViewsWithIds.put(R.id.root_view_album_items, 22);
        sViewsWithIds.put(R.id.rl_permissions_view, 23);
        sViewsWithIds.put(R.id.status_bar_view, 24);
        sViewsWithIds.put(R.id.comment_permission_tv, 25);
        sViewsWithIds.put(R.id.top_view, 26);
        sViewsWithIds.put(R.id.video_player, 27);
        sViewsWithIds.put(R.id.emoji_iv, 28);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public DynamicPublishDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is one root slot plus the 28 id entries above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private DynamicPublishDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass parameter order, and each cast must match the
        // actual view class in the layout, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.FrameLayout) bindings[21]
            , (android.view.View) bindings[22]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[26]
            , (android.widget.VideoView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            );
        // Slot 0 is the layout root, typed here as CoordinatorLayout and kept only in this class.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's lookup tag now that it is held in a field.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so hasPendingBindings is true from
        // construction until executeBindings runs.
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
        // The layout has no variables, so the id and value are unused and every call reports true.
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

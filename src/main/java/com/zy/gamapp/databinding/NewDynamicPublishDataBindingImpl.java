/*
 * Builds the binding for activity_new_dynamic_publish by walking an inflated view tree once. The
 * walk fills a 26-slot array, and the entries are handed to the parent constructor. A static id
 * table decides which slot each id-bearing view lands in, and slot 0 is the CoordinatorLayout
 * root. The layout declares no variables or observables, so the dirty flag only records whether a
 * rebind is pending, and executeBindings clears it without touching any view.
 */
package com.zy.gamapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zy.gamapp.R;

/** Concrete binding for activity_new_dynamic_publish: view lookup only, no variables. */
public class NewDynamicPublishDataBindingImpl extends NewDynamicPublishDataBinding {

    /**
     * Null because the layout has no included layouts, so mapBindings resolves every slot from the
     * id table alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its array slot. For example, a view with id video_player lands in
        // bindings[2], and the constructor casts it to VideoView for the videoPlayer field. Adding
        // an id needs a new slot here, a larger count in the public constructor, and a matching
        // cast and parent argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_layout, 1);
        sViewsWithIds.put(R.id.video_player, 2);
        sViewsWithIds.put(R.id.tv_done, 3);
        sViewsWithIds.put(R.id.photo_cl, 4);
        sViewsWithIds.put(R.id.face_fl, 5);
        sViewsWithIds.put(R.id.keyboard_fl, 6);
        sViewsWithIds.put(R.id.content_et, 7);
        sViewsWithIds.put(R.id.toolbar_tv_publish, 8);
        sViewsWithIds.put(R.id.toolbar_back_all, 9);
        sViewsWithIds.put(R.id.bg_view, 10);
        sViewsWithIds.put(R.id.tv_album_items, 11);
        sViewsWithIds.put(R.id.up_iv, 12);
        sViewsWithIds.put(R.id.topic_rcv, 13);
        sViewsWithIds.put(R.id.rv_album_items, 14);
        sViewsWithIds.put(R.id.select_photo_rcv, 15);
        sViewsWithIds.put(R.id.rv_photos, 16);
        sViewsWithIds.put(R.id.location_tv, 17);
        sViewsWithIds.put(R.id.location_iv, 18);
        sViewsWithIds.put(R.id.location_ll, 19);
        sViewsWithIds.put(R.id.emoji_iv, 20);
        sViewsWithIds.put(R.id.status_bar_view, 21);
        sViewsWithIds.put(R.id.comment_permission_tv, 22);
        sViewsWithIds.put(R.id.rl_permissions_view, 23);
        sViewsWithIds.put(R.id.behavior_top_view, 24);
        sViewsWithIds.put(R.id.top_view, 25);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public NewDynamicPublishDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 26 is slot 0 for the root plus the 25 mapped ids; a smaller count would leave
        // no room for the highest slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private NewDynamicPublishDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing in the layout is observed, then passes the 25
        // views in slot order; a cast fails at runtime if a view's class in the XML differs.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.VideoView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[25]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag the layout placed on the root view. setRootTag then stores this binding
        // on root, so a later lookup from that view finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pending rebind, so hasPendingBindings reports true until executeBindings has
        // run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flag rather than OR-ing bits into it, because the layout has only this
                // single dirty bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag field starts with all 64 bits set and invalidateAll narrows it to 1, so any
            // nonzero value here means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is all a rebind does here; there are no expressions, so the views keep
        // whatever state callers give them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

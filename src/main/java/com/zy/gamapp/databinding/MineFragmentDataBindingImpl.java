/*
 * Implements MineFragmentDataBinding for a layout with a LinearLayout root and 32 further views
 * reached by id, and no binding variables. The static table gives each view id a slot in the array
 * that mapBindings fills from the inflated tree. The private constructor then casts slots 1 to 32,
 * in order, into the superclass constructor. After construction the object only tracks one dirty
 * flag: invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package com.zy.gamapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zy.gamapp.R;
import com.zy.gamapp.MineFragmentDataBinding;

/** Concrete binding for fragment_mine: view lookup only, no variables. */
public class MineFragmentDataBindingImpl extends MineFragmentDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 holds the root, and each id gets its own slot. The
        // private constructor passes bindings[1] through bindings[32] positionally, so renumbering
        // an entry here shifts which view lands in which superclass field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemGoddess, 1);
        sViewsWithIds.put(R.id.itemAuthenticate, 2);
        // Slot 3 is cast to DecorAvatarView in the constructor, so the view with this id must be
        // that class or a subclass, or construction throws ClassCastException.
        sViewsWithIds.put(R.id.head_img, 3);
        sViewsWithIds.put(R.id.firstCharge, 4);
        sViewsWithIds.put(R.id.itemBindInviteCode, 5);
        sViewsWithIds.put(R.id.itemBindInviteApply, 6);
        sViewsWithIds.put(R.id.itemInvitation, 7);
        sViewsWithIds.put(R.id.friendNumber, 8);
        sViewsWithIds.put(R.id.nicknameTv, 9);
        sViewsWithIds.put(R.id.ivNickState, 10);
        sViewsWithIds.put(R.id.edit_personal_information, 11);
        sViewsWithIds.put(R.id.userId, 12);
        sViewsWithIds.put(R.id.myLikedNumber, 13);
        sViewsWithIds.put(R.id.whoLikeMeNumber, 14);
        sViewsWithIds.put(R.id.whoLookedMeNumber, 15);
        sViewsWithIds.put(R.id.newTaskTip, 16);
        sViewsWithIds.put(R.id.ll_privilege_entrance, 17);
        sViewsWithIds.put(R.id.ll_drill_entrance, 18);
        sViewsWithIds.put(R.id.ivDrillLabel, 19);
        sViewsWithIds.put(R.id.tabLayout, 20);
        sViewsWithIds.put(R.id.sign_btn, 21);
        sViewsWithIds.put(R.id.signRcv, 22);
        sViewsWithIds.put(R.id.signLayout, 23);
        sViewsWithIds.put(R.id.clNewUserSign, 24);
        sViewsWithIds.put(R.id.vipSignIcon, 25);
        sViewsWithIds.put(R.id.vipRewardNumTv, 26);
        sViewsWithIds.put(R.id.vipRewardDesTv, 27);
        sViewsWithIds.put(R.id.vip_sign_btn, 28);
        sViewsWithIds.put(R.id.vipSignTipIv, 29);
        sViewsWithIds.put(R.id.familyItem, 30);
        sViewsWithIds.put(R.id.topView, 31);
        sViewsWithIds.put(R.id.itemRecorder, 32);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MineFragmentDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is one more than the highest slot, 32, giving indexes 0 to 32; an id that is not
        // found in the tree leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private MineFragmentDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; the remaining arguments follow slot order 1
        // to 32, each cast to a view type such as View, TextView, EditText or RecyclerView.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (com.zy.gamapp.widgets.DecorAvatarView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (com.zy.gamapp.widgets.CustomCommonTabLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.FrameLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[32]
            );
        // Slot 0 is the root LinearLayout. It is stored, its tag cleared and the binding attached
        // before invalidateAll, so the first scheduled rebind sees a fully built object.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit this binding uses, replacing the all-ones value mDirtyFlags
                // starts with; any nonzero value counts as pending.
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
        // Stores nothing and returns true for every id and value.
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
            // There are no variables to push into views, so a rebind only resets the flag that
            // hasPendingBindings reads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for activity_recharge_diamond that locates views but binds no data.
 * Construction maps the tree into a fifteen-slot array: slot 0 is the root LinearLayout and slots
 * 1 to 14 are the ids in sViewsWithIds. It then passes those slots in order to the parent
 * constructor, wrapping slot 1 in a ToolBarBinding. Rebind state is a single dirty flag that
 * invalidateAll, hasPendingBindings and executeBindings share under the instance lock. A pass only
 * clears that flag.
 */
package com.zy.gamapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zy.gamapp.R;

/** Concrete binding for activity_recharge_diamond: view lookup only, no variables. */
public class RechargeDiamondDataBindingImpl extends RechargeDiamondDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids to slots for mapBindings. Each slot number must equal the argument position in
        // the super call below; for example, R.id.ll_voucher goes to slot 5 and becomes llVoucher.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.agreementText, 2);
        sViewsWithIds.put(R.id.rechargeListRv, 3);
        sViewsWithIds.put(R.id.rechargeTypeRcv, 4);
        sViewsWithIds.put(R.id.ll_voucher, 5);
        sViewsWithIds.put(R.id.ivVoucher, 6);
        sViewsWithIds.put(R.id.tvVoucherTime, 7);
        sViewsWithIds.put(R.id.tvVoucherName, 8);
        sViewsWithIds.put(R.id.neverRemindCb, 9);
        sViewsWithIds.put(R.id.diamondBalanceTv, 10);
        sViewsWithIds.put(R.id.diamondProps, 11);
        sViewsWithIds.put(R.id.lotteryIv, 12);
        sViewsWithIds.put(R.id.bannerView, 13);
        sViewsWithIds.put(R.id.tvDiscountsInfo, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RechargeDiamondDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is one root slot plus the 14 ids mapped above. Adding an id to the map means raising
        // this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private RechargeDiamondDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // sIncludes is null, so slot 1, the toolbar view, is found by id like the others. It is
        // then wrapped here by ToolBarBinding.bind, or passed as null when no view with that id
        // was found. The remaining slots are cast directly to the field types.
        super(bindingComponent, root, 0
            , bindings[1] != null ? com.zy.gamapp.databinding.ToolBarBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[12]
            , (com.zy.gamapp.widgets.BannerView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's marker tag. setRootTag then stores this binding on root so it can be
        // looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the first queued pass sees all fourteen views in
        // place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit covers everything, since no variable or field needs its own bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from construction until the first executeBindings clears the flag.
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
        // Nothing is observed (local field count 0), so this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions are evaluated here. The views keep whatever the layout and callers
            // give them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the activity_tx_user_detail view tree. mapBindings fills a 24-entry array with the root
 * and 23 views found by the ids in sViewsWithIds, and the private constructor casts each slot and
 * passes it to the superclass. No variables or observable fields exist, so the only state is one
 * dirty-flag field that invalidateAll sets, executeBindings clears and hasPendingBindings reads.
 */
package com.zy.gamapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zy.gamapp.R;
import com.zy.gamapp.TXUserDetailDataBinding;

/** Concrete binding for activity_tx_user_detail: view lookup only, no variables. */
public class TXUserDetailDataBindingImpl extends TXUserDetailDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot map: the number picks the array slot and so the constructor argument.
        // R.id.iv_back maps to 7, so bindings[7] is cast to ImageView and passed seventh among the
        // views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivGratiaTag, 1);
        sViewsWithIds.put(R.id.tvSayHi, 2);
        sViewsWithIds.put(R.id.userDetailInfoView, 3);
        sViewsWithIds.put(R.id.ivHeart, 4);
        sViewsWithIds.put(R.id.appbarLayout, 5);
        sViewsWithIds.put(R.id.llTitle, 6);
        sViewsWithIds.put(R.id.iv_back, 7);
        sViewsWithIds.put(R.id.iv_more, 8);
        sViewsWithIds.put(R.id.tvTitle, 9);
        sViewsWithIds.put(R.id.tvMessage, 10);
        sViewsWithIds.put(R.id.llSayHi, 11);
        sViewsWithIds.put(R.id.tipPage, 12);
        sViewsWithIds.put(R.id.tvFollow, 13);
        sViewsWithIds.put(R.id.signature_like_tv, 14);
        sViewsWithIds.put(R.id.tipSvga, 15);
        sViewsWithIds.put(R.id.tvRemainTimes, 16);
        sViewsWithIds.put(R.id.svgaPlayer, 17);
        sViewsWithIds.put(R.id.animView, 18);
        sViewsWithIds.put(R.id.voice_signature_ll, 19);
        sViewsWithIds.put(R.id.indicatorRcv, 20);
        sViewsWithIds.put(R.id.userPhotosBanner, 21);
        sViewsWithIds.put(R.id.giftNumberView, 22);
        sViewsWithIds.put(R.id.playIv, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TXUserDetailDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is slot 0 for the root plus slots 1 through 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private TXUserDetailDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional, so slot order must follow the superclass parameter order. Slot
        // 12 is wrapped with LayoutTopTipBinding.bind instead of cast, which gives the caller a
        // nested binding for that part of the layout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.zy.gamapp.widgets.UserDetailInfoView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , com.zy.gamapp.databinding.LayoutTopTipBinding.bind((View) bindings[12])
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[17]
            , (com.tencent.qgame.animplayer.AnimView) bindings[18]
            , (android.view.View) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (com.zy.banner.Banner) bindings[21]
            , (com.zy.gamapp.widgets.GiftNumberView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            );
        // The root's tag is cleared, then setRootTag marks the root with this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pass pending, so the binding counts as unbound until the library has run
        // executeBindings.
        invalidateAll();
    }

    /**
     * Sets the flag to 1 under the instance lock and schedules a rebind through the library.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock its writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id, keeps nothing and returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false because nothing here is observed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag and binds nothing, since no expressions exist.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

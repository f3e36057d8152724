/*
 * Wraps the inflated activity_call_voice view tree in a data-binding object that exposes 38 view
 * slots and holds no bound variables. The public constructor has ViewDataBinding.mapBindings walk
 * the tree once and drop each view whose id appears in sViewsWithIds into its slot of a 39-entry
 * array. The private constructor then casts every slot to its view type and hands them to the
 * superclass. Rebind state is one dirty-flag field: invalidateAll sets it and asks the library to
 * schedule a pass, executeBindings clears it, and hasPendingBindings reports whether it is still
 * set.
 */
package com.zy.gamapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zy.gamapp.R;

/** Concrete binding for activity_call_voice: view lookup only, no variables. */
public class TRTCVoiceCallDataBindingImpl extends TRTCVoiceCallDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There is no include table, so the included views at slots 15 and 37 are found by id like
        // any other view and wrapped in the constructor.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, and the slot number decides which
        // constructor argument the view becomes. For example R.id.llHangup maps to 2, so that view
        // lands in bindings[2] and is cast to LinearLayout as the second view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.groupSponsor, 1);
        sViewsWithIds.put(R.id.llHangup, 2);
        sViewsWithIds.put(R.id.llDialing, 3);
        sViewsWithIds.put(R.id.groupInviting, 4);
        sViewsWithIds.put(R.id.clCallFree, 5);
        sViewsWithIds.put(R.id.imgSpeaker, 6);
        sViewsWithIds.put(R.id.ivVideoSmall, 7);
        sViewsWithIds.put(R.id.tvTime, 8);
        sViewsWithIds.put(R.id.ivHangup, 9);
        sViewsWithIds.put(R.id.ivAnswer, 10);
        sViewsWithIds.put(R.id.tvSponsorVoiceTag, 11);
        sViewsWithIds.put(R.id.llGiftFace, 12);
        sViewsWithIds.put(R.id.llMute, 13);
        sViewsWithIds.put(R.id.tvCallTips, 14);
        sViewsWithIds.put(R.id.includeTip, 15);
        sViewsWithIds.put(R.id.tvNetwork, 16);
        sViewsWithIds.put(R.id.ivCloseMute, 17);
        sViewsWithIds.put(R.id.imgSponsorAvatar, 18);
        sViewsWithIds.put(R.id.ivTopHead, 19);
        sViewsWithIds.put(R.id.tvSponsorUserName, 20);
        sViewsWithIds.put(R.id.tvName, 21);
        sViewsWithIds.put(R.id.ivOfficial, 22);
        sViewsWithIds.put(R.id.banner, 23);
        sViewsWithIds.put(R.id.guideIndicator, 24);
        sViewsWithIds.put(R.id.tvSponsorCity, 25);
        sViewsWithIds.put(R.id.freeTagIv, 26);
        sViewsWithIds.put(R.id.tvCharging, 27);
        sViewsWithIds.put(R.id.callCostTv, 28);
        sViewsWithIds.put(R.id.tvFreeTimeDes, 29);
        sViewsWithIds.put(R.id.llMoney, 30);
        sViewsWithIds.put(R.id.imgMute, 31);
        sViewsWithIds.put(R.id.svgaPlayer, 32);
        sViewsWithIds.put(R.id.tvMute, 33);
        sViewsWithIds.put(R.id.animView, 34);
        sViewsWithIds.put(R.id.clFullCall, 35);
        sViewsWithIds.put(R.id.clTopCall, 36);
        sViewsWithIds.put(R.id.includeMoney, 37);
        sViewsWithIds.put(R.id.giftNumberView, 38);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TRTCVoiceCallDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 is the array size: slot 0 for the root plus slots 1 to 38 from the map. A view absent
        // from the layout leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private TRTCVoiceCallDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional, so slot order must match the superclass parameter order, and
        // only the casts check the types. Slots 15 and 37 hold included tool_bar roots. Each is
        // wrapped with ToolBarBinding.bind when present and passed as null when its slot is empty.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , bindings[15] != null ? com.zy.gamapp.databinding.ToolBarBinding.bind((android.view.View) bindings[15]) : null
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (com.zy.banner.Banner) bindings[23]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (com.tencent.qgame.animplayer.AnimView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , bindings[37] != null ? com.zy.gamapp.databinding.ToolBarBinding.bind((android.view.View) bindings[37]) : null
            , (com.zy.gamapp.widgets.GiftNumberView) bindings[38]
            );
        // Slot 0 is the layout root. Its tag is cleared, then setRootTag records this binding on
        // the root so the library can return it for that view later.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with the dirty flag set, so one bind pass is pending as soon as the object
        // exists.
        invalidateAll();
    }

    /**
     * Writes 1 under the lock, overwriting whatever bits were set. requestRebind then asks the
     * library to run executeBindings on a later pass rather than immediately.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction or any invalidateAll until executeBindings has cleared the flag. The
     * check holds the lock so it sees writes made on other threads.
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
     * The layout declares no variables, so every id is accepted and the value is dropped. Callers
     * get true whatever they pass.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are tracked (the superclass got a local field count of 0), so no change
     * can dirty this binding.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is written to any view. A pass only clears the flag so hasPendingBindings turns
     * false.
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

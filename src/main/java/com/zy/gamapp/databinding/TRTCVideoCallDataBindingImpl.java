/*
 * Binds the video call layout, locating 49 views by id plus the root LinearLayout and passing them
 * to the parent constructor. sViewsWithIds gives each id a slot from 1 to 49 in the array
 * mapBindings fills. The private constructor casts each slot to the class it expects, wraps the
 * includeTip and includeMoney slots with ToolBarBinding.bind, and keeps slot 0 as mboundView0.
 * Afterwards the root is tagged and invalidateAll schedules a rebind, whose executeBindings only
 * clears mDirtyFlags because the layout has no variables.
 */
package com.zy.gamapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zy.gamapp.R;
import com.zy.gamapp.TRTCVideoCallDataBinding;

/** Concrete binding for activity_call_video: view lookup only, no variables. */
public class TRTCVideoCallDataBindingImpl extends TRTCVideoCallDataBinding {

    /**
     * With sIncludes null, mapBindings does not bind included layouts itself; their views are
     * found by id like any other and wrapped by hand in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 49 without gaps, and the constructor reads each by the same number,
        // so moving one entry means moving the matching argument too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videoPlayer, 1);
        sViewsWithIds.put(R.id.trtcLayoutManager, 2);
        sViewsWithIds.put(R.id.tvYellowish, 3);
        sViewsWithIds.put(R.id.ivYellow, 4);
        sViewsWithIds.put(R.id.rcvTopic, 5);
        sViewsWithIds.put(R.id.tvInteractiveTopicsTitle, 6);
        sViewsWithIds.put(R.id.ivInteractiveTopic, 7);
        sViewsWithIds.put(R.id.groupInteractiveTopic, 8);
        sViewsWithIds.put(R.id.ivInteractiveTopicsClose, 9);
        sViewsWithIds.put(R.id.tvVideoOpen, 10);
        sViewsWithIds.put(R.id.groupInviting, 11);
        sViewsWithIds.put(R.id.groupSponsor, 12);
        sViewsWithIds.put(R.id.llHangup, 13);
        sViewsWithIds.put(R.id.llDialing, 14);
        sViewsWithIds.put(R.id.imgCamera, 15);
        sViewsWithIds.put(R.id.llGiftFace, 16);
        sViewsWithIds.put(R.id.llVideoOff, 17);
        sViewsWithIds.put(R.id.clCallFree, 18);
        sViewsWithIds.put(R.id.llBeauty, 19);
        sViewsWithIds.put(R.id.llFaceOff, 20);
        sViewsWithIds.put(R.id.freeTagIv, 21);
        sViewsWithIds.put(R.id.tvSponsorVideoTag, 22);
        sViewsWithIds.put(R.id.imgSponsorAvatar, 23);
        sViewsWithIds.put(R.id.tvSponsorUserName, 24);
        sViewsWithIds.put(R.id.tvSponsorCity, 25);
        sViewsWithIds.put(R.id.banner, 26);
        sViewsWithIds.put(R.id.guideIndicator, 27);
        sViewsWithIds.put(R.id.includeTip, 28);
        sViewsWithIds.put(R.id.tvTip, 29);
        sViewsWithIds.put(R.id.tvCharging, 30);
        sViewsWithIds.put(R.id.callCostTv, 31);
        sViewsWithIds.put(R.id.tvFreeTimeDes, 32);
        sViewsWithIds.put(R.id.llMoney, 33);
        sViewsWithIds.put(R.id.ivCard, 34);
        sViewsWithIds.put(R.id.tvCardNumShow, 35);
        sViewsWithIds.put(R.id.tvFreeTime, 36);
        sViewsWithIds.put(R.id.svgaPlayer, 37);
        sViewsWithIds.put(R.id.slideContainerLayout, 38);
        sViewsWithIds.put(R.id.imgVideoOff, 39);
        sViewsWithIds.put(R.id.giftNumberView, 40);
        sViewsWithIds.put(R.id.animView, 41);
        sViewsWithIds.put(R.id.tvInteractiveTopicsContent, 42);
        sViewsWithIds.put(R.id.tvInteractiveTopicsCountdown, 43);
        sViewsWithIds.put(R.id.tvInteractiveTopicSelect, 44);
        sViewsWithIds.put(R.id.ivVideoSmall, 45);
        sViewsWithIds.put(R.id.viewTop, 46);
        sViewsWithIds.put(R.id.userInfo, 47);
        sViewsWithIds.put(R.id.tvTime, 48);
        sViewsWithIds.put(R.id.includeMoney, 49);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TRTCVideoCallDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 50: slot 0 for the root plus the 49 slots in sViewsWithIds; a slot at or
        // beyond the size would not fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    private TRTCVideoCallDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the parent constructor's parameter order; many slots share a class
        // such as TextView or ImageView, so a swap still compiles but hands the wrong view to a
        // field. Slots 28 and 49 hold included views; each is wrapped with ToolBarBinding.bind
        // when present and passed as null when mapBindings found no view with that id.
        super(bindingComponent, root, 0
            , (com.zy.gamapp.ui.dynamic.dynamic.EmptyControlTxVideo) bindings[1]
            , (com.tencent.liteav.trtcvideocalldemo.ui.videolayout.TRTCVideoLayoutManager) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (com.zy.banner.Banner) bindings[26]
            , (android.view.View) bindings[27]
            , bindings[28] != null ? com.zy.gamapp.databinding.ToolBarBinding.bind((android.view.View) bindings[28]) : null
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[37]
            , (com.tencent.liteav.showlive.ui.view.SlideContainerLayout) bindings[38]
            , (android.widget.ImageView) bindings[39]
            , (com.zy.gamapp.widgets.GiftNumberView) bindings[40]
            , (com.tencent.qgame.animplayer.AnimView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.ImageView) bindings[45]
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[47]
            , (android.widget.TextView) bindings[48]
            , bindings[49] != null ? com.zy.gamapp.databinding.ToolBarBinding.bind((android.view.View) bindings[49]) : null
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, which mapBindings used to recognise it as slot 0, before
        // setRootTag stores this binding under its own keyed tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the rebind it schedules finds every field and the root tag already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit is enough because there are no variables; any nonzero value keeps
                // hasPendingBindings true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Reads the flag under the same lock as its writers, so it sees a value set by
                // invalidateAll on another thread.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value, stores nothing and returns true; the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so this never marks the binding
        // dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing to 0 is the whole rebind: no view is written, and hasPendingBindings turns
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

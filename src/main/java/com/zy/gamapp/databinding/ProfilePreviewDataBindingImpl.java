/*
 * Builds the concrete binding by mapping each view id of the layout to a fixed slot in an array
 * that the library fills by walking the view tree. The static table gives ids slots 1 through 50,
 * mapBindings fills a 51-element array with slot 0 for the root, and the private constructor casts
 * each slot to its field type and hands it to the superclass in parameter order. The layout
 * declares no variables or observed fields, so the remaining overrides only set, test and clear
 * the dirty flags, guarded by a lock on this.
 */
package com.zy.gamapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zy.gamapp.R;

public class ProfilePreviewDataBindingImpl extends ProfilePreviewDataBinding  {

    /**
     * Null because the layout includes no other layouts that need their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Static and shared by every instance, built once when the class loads.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.nestScroll maps to 1, so mapBindings stores that NestedScrollView in
        // bindings[1] and the constructor passes it as the nestScroll argument.
        sViewsWithIds.put(R.id.nestScroll, 1);
        sViewsWithIds.put(R.id.user_photos_banner, 2);
        sViewsWithIds.put(R.id.view_mask, 3);
        sViewsWithIds.put(R.id.voice_signature_ll, 4);
        sViewsWithIds.put(R.id.play_rl, 5);
        sViewsWithIds.put(R.id.play_iv, 6);
        sViewsWithIds.put(R.id.play_svag, 7);
        sViewsWithIds.put(R.id.signature_like_tv, 8);
        sViewsWithIds.put(R.id.user_name, 9);
        sViewsWithIds.put(R.id.iv_drill_small_icon, 10);
        sViewsWithIds.put(R.id.iv_real, 11);
        sViewsWithIds.put(R.id.tvAge, 12);
        sViewsWithIds.put(R.id.user_id, 13);
        sViewsWithIds.put(R.id.tv_address, 14);
        sViewsWithIds.put(R.id.tvDeclaration, 15);
        sViewsWithIds.put(R.id.tvDeclarationSetting, 16);
        sViewsWithIds.put(R.id.madel_rl, 17);
        sViewsWithIds.put(R.id.ivMadel, 18);
        sViewsWithIds.put(R.id.lv_ll, 19);
        sViewsWithIds.put(R.id.rich_level_tv, 20);
        sViewsWithIds.put(R.id.charm_level_tv, 21);
        sViewsWithIds.put(R.id.gift_wall_tv, 22);
        sViewsWithIds.put(R.id.tvInfoTitle, 23);
        sViewsWithIds.put(R.id.tvInfoSetting, 24);
        sViewsWithIds.put(R.id.infoLabelView, 25);
        sViewsWithIds.put(R.id.line1, 26);
        sViewsWithIds.put(R.id.introduce_title_tv, 27);
        sViewsWithIds.put(R.id.tvIntroduceSetting, 28);
        sViewsWithIds.put(R.id.introduce_content_tv, 29);
        sViewsWithIds.put(R.id.introduce_iv, 30);
        sViewsWithIds.put(R.id.stroke_iv, 31);
        sViewsWithIds.put(R.id.line2, 32);
        sViewsWithIds.put(R.id.my_labels_title, 33);
        sViewsWithIds.put(R.id.tvLabelsSetting, 34);
        sViewsWithIds.put(R.id.my_labels, 35);
        sViewsWithIds.put(R.id.line3, 36);
        sViewsWithIds.put(R.id.my_hobby_title, 37);
        sViewsWithIds.put(R.id.tvHobbySetting, 38);
        sViewsWithIds.put(R.id.my_hobby, 39);
        sViewsWithIds.put(R.id.line5, 40);
        sViewsWithIds.put(R.id.interview_title, 41);
        sViewsWithIds.put(R.id.tvInterviewSetting, 42);
        sViewsWithIds.put(R.id.interview_rcv, 43);
        // Slots must stay unique and below the array size passed to mapBindings; a duplicate or
        // out-of-range slot would put the wrong view in a field or fail while mapping.
        sViewsWithIds.put(R.id.toolbar, 44);
        sViewsWithIds.put(R.id.ll_title, 45);
        sViewsWithIds.put(R.id.iv_back, 46);
        sViewsWithIds.put(R.id.tv_title, 47);
        sViewsWithIds.put(R.id.ll_bottom, 48);
        sViewsWithIds.put(R.id.edit_btn, 49);
        sViewsWithIds.put(R.id.tip_iv, 50);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ProfilePreviewDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 51 is the array size: slots 1 to 50 from the id table plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private ProfilePreviewDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing in the layout is observed. Each cast follows
        // the id table: for example, R.id.charm_level_tv maps to 21, so bindings[21] becomes
        // charmLevelTv, and a slot changed in one place but not the other would hand the wrong
        // view to a field or throw ClassCastException.
        super(bindingComponent, root, 0
            , (com.tencent.qcloud.tuicore.view.RadiusTextView) bindings[21]
            , (android.widget.TextView) bindings[49]
            , (com.tencent.qcloud.tuicore.view.RadiusTextView) bindings[22]
            , (com.zy.gamapp.widgets.LabelsView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[43]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (com.zy.gamapp.widgets.LabelsView) bindings[39]
            , (android.widget.TextView) bindings[37]
            , (com.zy.gamapp.widgets.LabelsView) bindings[35]
            , (android.widget.TextView) bindings[33]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[7]
            , (com.tencent.qcloud.tuicore.view.RadiusTextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[31]
            , (android.widget.ImageView) bindings[50]
            , (androidx.appcompat.widget.Toolbar) bindings[44]
            , (android.widget.TextView) bindings[14]
            , (com.tencent.qcloud.tuicore.view.RadiusTextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (com.zy.banner.Banner) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            );
        // Slot 0 holds the root view that mapBindings started from.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that the root carried into mapBindings, so the tag is free for
        // application code.
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view, so a later bind call on the same view
        // can return the binding that already exists.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind so that executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set here, since there are no variables that need bits of
                // their own.
                mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block so the lock is not held while the rebind is
        // scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id; nothing is stored because the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no binding expressions to evaluate, executing bindings consists only of
            // clearing the flags, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for activity_new_edit_profile that finds the layout's views once, casts each
 * one to its declared type and hands them all to the abstract parent. Beyond that it does almost
 * nothing, because it has no variables and no binding expressions. The static table maps each view
 * id to a slot in the bindings array, which mapBindings fills by walking the inflated tree. Slots
 * 0 to 2 are not listed in that table and are filled from binding tags instead. The public
 * constructor builds the array and forwards it to the private one, which casts the views, clears
 * the tags and then marks the binding dirty; the rebind this schedules only clears the flags.
 */
package com.zy.gamapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NewEditProfileDataBindingImpl extends NewEditProfileDataBinding {

    /**
     * Null because the includes are not resolved through an includes table. Their views at slots 3
     * and 4 are found by id like any other view and are wrapped afterwards in the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indexes into the bindings array, and each slot
        // must be below the 76 given to mapBindings. For example, R.id.back_btn maps to 5, so the
        // view with that id lands in bindings[5] and is cast to ImageView for backBtn.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zy.gamapp.R.id.audioContainer, 3);
        sViewsWithIds.put(com.zy.gamapp.R.id.mylabel_cl, 4);
        sViewsWithIds.put(com.zy.gamapp.R.id.back_btn, 5);
        sViewsWithIds.put(com.zy.gamapp.R.id.preview_btn, 6);
        sViewsWithIds.put(com.zy.gamapp.R.id.nest_scroll, 7);
        sViewsWithIds.put(com.zy.gamapp.R.id.profile_degree_tv, 8);
        sViewsWithIds.put(com.zy.gamapp.R.id.head_rl, 9);
        sViewsWithIds.put(com.zy.gamapp.R.id.default_head_tv, 10);
        sViewsWithIds.put(com.zy.gamapp.R.id.head_reward_tv, 11);
        sViewsWithIds.put(com.zy.gamapp.R.id.head_right_iv, 12);
        sViewsWithIds.put(com.zy.gamapp.R.id.head_img, 13);
        sViewsWithIds.put(com.zy.gamapp.R.id.head_mask_img, 14);
        sViewsWithIds.put(com.zy.gamapp.R.id.head_status_tv, 15);
        sViewsWithIds.put(com.zy.gamapp.R.id.head_tip_tv, 16);
        sViewsWithIds.put(com.zy.gamapp.R.id.photo_album_rv, 17);
        sViewsWithIds.put(com.zy.gamapp.R.id.gallery_title_tv, 18);
        sViewsWithIds.put(com.zy.gamapp.R.id.gallery_reward_tv, 19);
        sViewsWithIds.put(com.zy.gamapp.R.id.photo_album_rcv, 20);
        sViewsWithIds.put(com.zy.gamapp.R.id.gallery_right_iv, 21);
        sViewsWithIds.put(com.zy.gamapp.R.id.declaration_rl, 22);
        sViewsWithIds.put(com.zy.gamapp.R.id.declaration_title_tv, 23);
        sViewsWithIds.put(com.zy.gamapp.R.id.declaration_reward_tv, 24);
        sViewsWithIds.put(com.zy.gamapp.R.id.declaration_right_iv, 25);
        sViewsWithIds.put(com.zy.gamapp.R.id.declaration_tv, 26);
        sViewsWithIds.put(com.zy.gamapp.R.id.declarationStatus_tv, 27);
        sViewsWithIds.put(com.zy.gamapp.R.id.voice_title_tv, 28);
        sViewsWithIds.put(com.zy.gamapp.R.id.voice_reward_tv, 29);
        sViewsWithIds.put(com.zy.gamapp.R.id.go_recording_tv, 30);
        sViewsWithIds.put(com.zy.gamapp.R.id.voice_change_iv, 31);
        sViewsWithIds.put(com.zy.gamapp.R.id.video_rl, 32);
        sViewsWithIds.put(com.zy.gamapp.R.id.video_title_tv, 33);
        sViewsWithIds.put(com.zy.gamapp.R.id.video_reward_tv, 34);
        sViewsWithIds.put(com.zy.gamapp.R.id.video_right_iv, 35);
        sViewsWithIds.put(com.zy.gamapp.R.id.go_video_iv, 36);
        sViewsWithIds.put(com.zy.gamapp.R.id.cover_video_mask, 37);
        sViewsWithIds.put(com.zy.gamapp.R.id.cover_video_status, 38);
        sViewsWithIds.put(com.zy.gamapp.R.id.video_play_iv, 39);
        sViewsWithIds.put(com.zy.gamapp.R.id.nickname_item, 40);
        sViewsWithIds.put(com.zy.gamapp.R.id.gender_item, 41);
        sViewsWithIds.put(com.zy.gamapp.R.id.birthday_item, 42);
        sViewsWithIds.put(com.zy.gamapp.R.id.birthReward, 43);
        sViewsWithIds.put(com.zy.gamapp.R.id.profile_reward_tv, 44);
        sViewsWithIds.put(com.zy.gamapp.R.id.height_item, 45);
        sViewsWithIds.put(com.zy.gamapp.R.id.weight_item, 46);
        sViewsWithIds.put(com.zy.gamapp.R.id.purpose_item, 47);
        sViewsWithIds.put(com.zy.gamapp.R.id.emotion_state_item, 48);
        sViewsWithIds.put(com.zy.gamapp.R.id.appointment_opinion_item, 49);
        sViewsWithIds.put(com.zy.gamapp.R.id.education_item, 50);
        sViewsWithIds.put(com.zy.gamapp.R.id.profession_item, 51);
        sViewsWithIds.put(com.zy.gamapp.R.id.income_item, 52);
        sViewsWithIds.put(com.zy.gamapp.R.id.hometown_item, 53);
        sViewsWithIds.put(com.zy.gamapp.R.id.living_situation_item, 54);
        sViewsWithIds.put(com.zy.gamapp.R.id.cohabitation_item, 55);
        sViewsWithIds.put(com.zy.gamapp.R.id.buy_hourse_item, 56);
        sViewsWithIds.put(com.zy.gamapp.R.id.buy_car_item, 57);
        sViewsWithIds.put(com.zy.gamapp.R.id.introduce_yourself_cl, 58);
        sViewsWithIds.put(com.zy.gamapp.R.id.textView1, 59);
        sViewsWithIds.put(com.zy.gamapp.R.id.introduce_yourself_reward_tv, 60);
        sViewsWithIds.put(com.zy.gamapp.R.id.introduce_yourself_tv, 61);
        sViewsWithIds.put(com.zy.gamapp.R.id.self_iv, 62);
        sViewsWithIds.put(com.zy.gamapp.R.id.introduce_mask_iv, 63);
        sViewsWithIds.put(com.zy.gamapp.R.id.introduce_status_tv, 64);
        sViewsWithIds.put(com.zy.gamapp.R.id.myhobby_title_tv, 65);
        sViewsWithIds.put(com.zy.gamapp.R.id.myhobby_reward_tv, 66);
        sViewsWithIds.put(com.zy.gamapp.R.id.hobby_item, 67);
        sViewsWithIds.put(com.zy.gamapp.R.id.sport_item, 68);
        sViewsWithIds.put(com.zy.gamapp.R.id.food_item, 69);
        sViewsWithIds.put(com.zy.gamapp.R.id.music_item, 70);
        sViewsWithIds.put(com.zy.gamapp.R.id.movie_item, 71);
        sViewsWithIds.put(com.zy.gamapp.R.id.interview_title_tv, 72);
        sViewsWithIds.put(com.zy.gamapp.R.id.interview_reward_tv, 73);
        sViewsWithIds.put(com.zy.gamapp.R.id.add_question_tv, 74);
        sViewsWithIds.put(com.zy.gamapp.R.id.interview_rcv, 75);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Like mboundView0, this LinearLayout comes from a binding-tag slot (0 for the root, 1 here)
     * rather than from an id. It has no public field and is used only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public NewEditProfileDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 76 is the size of the bindings array: one more than 75, the highest slot in
        // sViewsWithIds, so that slots 0 through 75 all fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 76, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the parent constructor's parameter list, not slot order. For example, the
     * first view argument, bindings[74], is the view with id add_question_tv and becomes
     * addQuestionTv. The include slots 3 and 4 are not cast; each is wrapped with its own binding
     * class's bind when present, and null is passed otherwise.
     */
    private NewEditProfileDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 here means no observable fields are tracked, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[74]
            , (com.zy.gamapp.widgets.MineItemView) bindings[49]
            , bindings[3] != null ? com.zy.gamapp.databinding.IncludeProfilePlayAudioBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[43]
            , (com.zy.gamapp.widgets.MineItemView) bindings[42]
            , (com.zy.gamapp.widgets.MineItemView) bindings[57]
            , (com.zy.gamapp.widgets.MineItemView) bindings[56]
            , (com.zy.gamapp.widgets.MineItemView) bindings[55]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[10]
            , (com.zy.gamapp.widgets.MineItemView) bindings[50]
            , (com.zy.gamapp.widgets.MineItemView) bindings[48]
            , (com.zy.gamapp.widgets.MineHobbyItemView) bindings[69]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (com.zy.gamapp.widgets.MineItemView) bindings[41]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (com.zy.gamapp.widgets.MineItemView) bindings[45]
            , (com.zy.gamapp.widgets.MineHobbyItemView) bindings[67]
            , (com.zy.gamapp.widgets.MineItemView) bindings[53]
            , (com.zy.gamapp.widgets.MineItemView) bindings[52]
            , (androidx.recyclerview.widget.RecyclerView) bindings[75]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[72]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[63]
            , (android.widget.TextView) bindings[64]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (com.zy.gamapp.widgets.MineItemView) bindings[54]
            , (com.zy.gamapp.widgets.MineHobbyItemView) bindings[71]
            , (com.zy.gamapp.widgets.MineHobbyItemView) bindings[70]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[65]
            , bindings[4] != null ? com.zy.gamapp.databinding.IncludeMylabelViewBinding.bind((android.view.View) bindings[4]) : null
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (com.zy.gamapp.widgets.MineItemView) bindings[40]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (com.zy.gamapp.widgets.MineItemView) bindings[51]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[44]
            , (com.zy.gamapp.widgets.MineItemView) bindings[47]
            , (android.widget.ImageView) bindings[62]
            , (com.zy.gamapp.widgets.MineHobbyItemView) bindings[68]
            , (android.widget.TextView) bindings[59]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.TextView) bindings[34]
            , (android.widget.ImageView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[28]
            , (com.zy.gamapp.widgets.MineItemView) bindings[46]
            );
        // mapBindings found these views by their binding tags; each tag is reset to null once the
        // view is held in a field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // voiceRl came from tag slot 2, so its tag is cleared like the two layouts above, while
        // views found by id keep their tags.
        this.voiceRl.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can return it later
        // from that root.
        setRootTag(root);
        // Runs last so that the first rebind is requested only after every field has been
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags takes this same lock, including those in
        // hasPendingBindings and executeBindings.
        synchronized(this) {
                // 0x1 is the only flag this binding uses. Assigning it, rather than OR-ing it in,
                // also replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules a later executePendingBindings instead of evaluating bindings
        // immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending: either the all-ones starting value or 0x1 after
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every variableId and stores nothing, since this class has no
        // variable fields to assign.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the parent was given 0 local fields, so no
        // change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, executing the bindings only clears the dirty flags
        // under the lock; after that, hasPendingBindings returns false until the next
        // invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for fragment_party_gift that only looks up views and keeps no dirty state. A
 * static table maps ten view ids to binding slots 1 to 10; the public constructor fills an 11-slot
 * array through mapBindings, slot 0 holding the root, and the private constructor passes slots 1
 * to 10 to the parent in field order. The update methods are inert: nothing is reported pending,
 * no variable is stored and executeBindings does nothing.
 */
package com.zy.gamapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zy.gamapp.R;

/** Concrete binding for fragment_party_gift: view lookup only, no variables. */
public class FragmentPartyGiftBindingImpl extends FragmentPartyGiftBinding {
    /**
     * Keys are view ids and values are slots in the array mapBindings returns.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        int[] ids = {R.id.rlError, R.id.progressBar, R.id.tvRequest, R.id.tvBalance, R.id.tvRecharge,
                R.id.tvSendGift, R.id.tvGiftNum, R.id.giftViewPager, R.id.giftIndicator, R.id.rlBottom};
        // Slot i + 1 leaves slot 0 for the root; for example R.id.rlError at index 0 lands in slot
        // 1 and R.id.rlBottom at index 9 lands in slot 10.
        for (int i = 0; i < ids.length; i++) sViewsWithIds.put(ids[i], i + 1);
    }

    public FragmentPartyGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 covers slot 0 for the root plus slots 1 to 10 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private FragmentPartyGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's class in the layout or construction fails with
        // ClassCastException; the slot order mirrors the id table.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            , (com.zy.gamapp.ui.voiceroom.widget.GiftPageIndicator) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root so it can be retrieved from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Without dirty flags this only schedules a pass, and that pass does nothing.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false since nothing is tracked.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as set although nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever acted on.
        return false;
    }

    @Override
    public void executeBindings() {
    }
}

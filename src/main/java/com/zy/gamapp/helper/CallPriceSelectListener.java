/*
 * Captures the call's target and settings when the price window opens. When its confirm fires, it
 * passes them unchanged to the static CallBeforeCallback.startCallAfterPriceFrom.
 */
package com.zy.gamapp.helper;

import androidx.fragment.app.FragmentActivity;

import com.zy.gamapp.dialogs.BaseXpopup;

/** The price window's "call" button: dials through the pre-call callback that opened the window. */
public class CallPriceSelectListener implements BaseXpopup.OnBtnClickListener {
    /**
     * All fields are final, so the call placed always uses the values given when the window was
     * built.
     */
    private final CallBeforeCallback callback;
    private final FragmentActivity activity;
    private final String userId;
    private final int type;
    private final long knapsackId;

    public CallPriceSelectListener(CallBeforeCallback callback, FragmentActivity activity, String userId, int type, long knapsackId) {
        this.callback = callback;
        this.activity = activity;
        this.userId = userId;
        this.type = type;
        this.knapsackId = knapsackId;
    }

    @Override
    public void onConfirm() {
        CallBeforeCallback.startCallAfterPriceFrom(callback, activity, userId, type, knapsackId, null);
    }
}

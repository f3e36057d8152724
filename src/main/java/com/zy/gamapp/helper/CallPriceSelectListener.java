package com.zy.gamapp.helper;

import androidx.fragment.app.FragmentActivity;

/** Dials the pre-call request's peer once the call details were accepted. */
public final class CallPriceSelectListener {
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

    public void onPriceSelected(String callText) {
        CallBeforeCallback.startCallAfterPriceFrom(callback, activity, userId, type, knapsackId, callText);
    }
}

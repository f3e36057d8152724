/*
 * Dialog callback tied to one wish-gift dialog and one gift id. On confirm, the result object goes
 * with both to LiveWishGiftDialog.updateThankContentAt. Prepare and cancel are handed to
 * CallbackDispatcher with this callback.
 */
package com.zy.gamapp.ui.live.dialog;

import callback.CallbackDispatcher;
import callback.DialogCallback;

public final class WishGiftResultCallback implements DialogCallback {
    public final LiveWishGiftDialog wishGiftDialog;
    public final int giftId;

    public WishGiftResultCallback(LiveWishGiftDialog liveWishGiftDialog, int giftId) {
        this.wishGiftDialog = liveWishGiftDialog;
        this.giftId = giftId;
    }

    @Override
    public void onPrepare() {
        CallbackDispatcher.onPrepare(this);
    }

    @Override
    public final void onConfirm(Object obj) {
        LiveWishGiftDialog.updateThankContentAt(this.wishGiftDialog, this.giftId, obj);
    }

    @Override
    public void cancel() {
        CallbackDispatcher.onCancel(this);
    }
}

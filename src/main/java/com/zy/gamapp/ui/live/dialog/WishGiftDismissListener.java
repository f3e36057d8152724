/*
 * Button listener bound to one wish-gift dialog and one gift id: confirming calls
 * LiveWishGiftDialog.resetWishItem with both, and cancelling passes this listener to
 * DialogUtils.dismiss.
 */
package com.zy.gamapp.ui.live.dialog;

import com.zy.gamapp.dialogs.BaseXpopup;
import com.zy.gamapp.dialogs.DialogUtils;

public final class WishGiftDismissListener implements BaseXpopup.OnBtnClickListener {
    public final LiveWishGiftDialog wishGiftDialog;

    /**
     * Captured at construction and passed unchanged to resetWishItem on confirm.
     */
    public final int giftId;

    public WishGiftDismissListener(LiveWishGiftDialog livewishgiftdialog, int giftId) {
        this.wishGiftDialog = livewishgiftdialog;
        this.giftId = giftId;
    }

    @Override
    public void cancel() {
        DialogUtils.dismiss(this);
    }

    @Override
    public final void onConfirm() {
        LiveWishGiftDialog.resetWishItem(wishGiftDialog, giftId);
    }
}

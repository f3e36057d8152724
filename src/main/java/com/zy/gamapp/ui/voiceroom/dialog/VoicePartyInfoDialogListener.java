package com.zy.gamapp.ui.voiceroom.dialog;

import callback.DialogCallback;
import callback.CallbackDispatcher;

/**
 * VoicePartyInfoDialog 的回调，将结果交给对话框处理。
 */
public final class VoicePartyInfoDialogListener implements DialogCallback {
    public final VoicePartyInfoDialog dialog;

    public VoicePartyInfoDialogListener(VoicePartyInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void show() {
        // Show and cancel are routed through CallbackDispatcher with this listener; only the
        // confirmed text (TextInputDialog's onConfirm) reaches the dialog directly.
        CallbackDispatcher.dispatchShow(this);
    }

    @Override
    public void cancel() {
        CallbackDispatcher.cancel(this);
    }

    @Override
    public final void onConfirm(Object data) {
        VoicePartyInfoDialog.onRoomNameConfirmed(dialog, data);
    }
}

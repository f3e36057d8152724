/*
 * Routes dialog events for a ChatFragment. A result is cast to Airdrop and passed to
 * ChatFragment.handleAirdropResult with the stored fragment, and confirm and cancel go to
 * CallbackDispatcher.
 */
package com.zy.gamapp.ui.chat.chat;

import com.tencent.qcloud.tim.uikit.modules.message.Airdrop;

import callback.DialogCallback;
import callback.CallbackDispatcher;

public final class ChatAirdropCallback implements DialogCallback {
    public final ChatFragment fragment;

    public ChatAirdropCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object details) {
        // A result that is not an Airdrop throws ClassCastException here.
        ChatFragment.handleAirdropResult(this.fragment, (Airdrop) details);
    }

    @Override
    public void onConfirm() {
        CallbackDispatcher.onConfirm(this);
    }

    @Override
    public void cancel() {
        CallbackDispatcher.cancel(this);
    }
}

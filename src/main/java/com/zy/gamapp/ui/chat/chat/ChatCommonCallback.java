package com.zy.gamapp.ui.chat.chat;

import com.tencent.liteav.showlive.model.services.room.callback.CommonCallback;

import callback.CommonCallbackDefaults;

/**
 * The static argument type picks the overload. A String goes to handleIndexText, and anything
 * typed as Object goes to CommonCallbackDefaults.
 */
public final class ChatCommonCallback implements CommonCallback {
    public final ChatFragment fragment;

    public ChatCommonCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCallback(int id, String data) {
        ChatFragment.handleIndexText(this.fragment, id, data);
    }

    @Override
    public void onCallback(int id, Object data) {
        CommonCallbackDefaults.onCallback(this, id, data);
    }
}

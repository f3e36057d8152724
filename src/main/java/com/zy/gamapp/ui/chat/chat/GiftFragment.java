package com.zy.gamapp.ui.chat.chat;

import com.zy.gamapp.dialogs.GiftAndBackpackDialog;
import com.zy.gamapp.family.FamilyGiftFragment;
import com.zy.gamapp.helper.GiftAnimLoader;
import com.zy.gamapp.model.responseBean.GiftResourceResponse;
import com.zy.gamapp.network.HttpCallback;

/**
 * The gift tab of the gift panel for one user (GiftAndBackpackDialog adds it by its simple name: calls,
 * a user's page, moments): the chat's gift page listing the one-to-one gifts (chat 1 gift, giftType 5),
 * sent to the panel's user (on the panel's moment where it has one).
 */
public class GiftFragment extends FamilyGiftFragment {
    @Override
    protected void loadGifts(GiftAndBackpackDialog panel, HttpCallback<GiftResourceResponse> callback) {
        GiftAnimLoader.getInstance().fetchGiftResources(this, callback);
    }
}

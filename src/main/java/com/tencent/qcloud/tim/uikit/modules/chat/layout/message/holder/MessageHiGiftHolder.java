package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.TipCustomMessage;
import com.zy.gamlib.base.ktx.ImageUrlKt;

import common.AlbumItem;

/**
 * Shows a gift tip with an image, a text and a gift name, all taken from a custom message payload.
 */
public class MessageHiGiftHolder extends MessageEmptyHolder {

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_hi_gift;
    }

    @Override
    public void initVariableViews() {
        ivGift = itemView.findViewById(R.id.ivGift);
        tvGift = itemView.findViewById(R.id.tvGift);
        tvGiftName = itemView.findViewById(R.id.tvGiftName);
    }

    public MessageHiGiftHolder(View itemView) {
        super(itemView);

    }

    @Override
    public void layoutViews(final MessageInfo msg, final int position) {
        super.layoutViews(msg, position);
        V2TIMCustomElem customElem = msg.getTimMessage().getCustomElem();
        // If there is no custom element, the views keep whatever an earlier bind left in them.
        if (customElem == null) {
            return;
        }
        AlbumItem.log("customElem0"+new String(customElem.getData()));
        // Decoded with the platform default charset. Gson returns null for empty input, which the
        // check below catches.
        TipCustomMessage tipCustomMessage = new Gson().fromJson(new String(customElem.getData()), TipCustomMessage.class);

        if (tipCustomMessage == null) {

            return;
        }
        GlideEngine.loadNoLoadImage(ivGift, ImageUrlKt.withImageSize60(tipCustomMessage.getUrl()));
        tvGift.setText(tipCustomMessage.getContent());
        tvGiftName.setText(tipCustomMessage.getDescribe());
    }
}

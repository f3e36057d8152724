/*
 * Shows a holiday-gift message with a title, gift image, gift name, description and a send button.
 * layoutViews parses the custom element's JSON into a TipCustomMessage for the display fields,
 * then reads the message's cloud custom data to decide the button's text and whether it is
 * clickable. The layout comes from getVariableLayout and its views are looked up in
 * initVariableViews.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ClickUtils;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.bean.CloudCustomDataBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.TipCustomMessage;

public class MessageHolidayGiftHolder extends MessageEmptyHolder {
    private TextView tv_title;

    private ImageView iv_gift;
    private TextView tv_gift;

    private TextView tv_des;

    private TextView tv_send;

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_holiday_gift;
    }

    @Override
    public void initVariableViews() {
        tv_title = itemView.findViewById(R.id.tv_title);
        iv_gift = itemView.findViewById(R.id.iv_gift);
        tv_gift = itemView.findViewById(R.id.tv_gift);
        tv_des = itemView.findViewById(R.id.tv_des);
        tv_send = itemView.findViewById(R.id.tv_send);
    }

    public MessageHolidayGiftHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutViews(final MessageInfo msg, final int position) {
        super.layoutViews(msg, position);
        V2TIMMessage timMessage = msg.getTimMessage();
        V2TIMCustomElem customElem = timMessage.getCustomElem();
        if (customElem == null) {
            return;
        }
        // An empty payload makes Gson return null, which ends the bind with the views as they
        // were.
        TipCustomMessage tipCustomMessage = new Gson().fromJson(new String(customElem.getData()), TipCustomMessage.class);

        if (tipCustomMessage == null) {
            return;
        }

        // Field mapping: extra fills the title, describe the gift name, extraTip the description,
        // and content is loaded as the image URL.
        tv_title.setText(tipCustomMessage.getExtra());

        tv_gift.setText(tipCustomMessage.getDescribe());
        tv_des.setText(tipCustomMessage.getExtraTip());

        GlideEngine.loadImage(iv_gift, tipCustomMessage.getContent());
        CloudCustomDataBean cloudCustomData = MessageInfoUtil.getCloudCustomData(timMessage);
        // Without cloud custom data, the button goes back to its layout state (赠送, no listener),
        // dropping the text and listener of an earlier bind of this view.
        if (cloudCustomData == null) {
            tv_send.setText("赠送");
            tv_send.setOnClickListener(null);
            return;
        }
        // msgState 1 marks the gift as done and disables the button; tipMessage "1" picks the
        // request wording. E.g. state 1 with "1" shows 已求赠; any other state with a different
        // tipMessage shows 赠送 with a click handler.
        int msgState = cloudCustomData.getMsgState();
        String tipMessage = tipCustomMessage.getTipMessage();
        if (msgState == 1) {
            tv_send.setText("1".equals(tipMessage) ? "已求赠" : "已赠送");
            tv_send.setOnClickListener(null);
        } else {
            tv_send.setText("1".equals(tipMessage) ? "求赠送" : "赠送");
            // The debounced click passes tv_send itself, so the handler can tell this button apart
            // from other clicks on the message.
            tv_send.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                @Override
                public void onDebouncingClick(View v) {
                    onItemClickListener.onMessageClick(tv_send, position, msg);
                }
            });
        }

    }
}

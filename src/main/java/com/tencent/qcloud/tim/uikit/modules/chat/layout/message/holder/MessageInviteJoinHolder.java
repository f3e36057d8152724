/*
 * Shows a family-invite message: the family's cover, name, member count and declaration, plus a
 * join button. layoutVariableViews parses the custom element's JSON into a TipCustomMessage, whose
 * content field holds a second JSON string with the family fields. The join button is hidden for
 * the sender's own messages and otherwise reports a content click. setBubble ignores its payload
 * and applies the default bubble.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.imageview.ShapeableImageView;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.TipCustomMessage;
import com.zy.gamlib.base.ktx.ImageUrlKt;

import org.json.JSONObject;

public class MessageInviteJoinHolder extends MessageContentHolder {

    private AppCompatTextView number;
    private AppCompatTextView title;
    private AppCompatTextView content;
    private AppCompatTextView subContent;
    private AppCompatTextView joinBtn;
    private ShapeableImageView avatarFamily;
    private View container;


    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_family_invite;
    }

    @Override
    public void initVariableViews() {
        avatarFamily = rootView.findViewById(R.id.avatarFamily);
        number = rootView.findViewById(R.id.number);
        title = rootView.findViewById(R.id.title);
        content = rootView.findViewById(R.id.content);
        subContent = rootView.findViewById(R.id.subContent);
        joinBtn = rootView.findViewById(R.id.joinBtn);
        container = rootView.findViewById(R.id.container);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        V2TIMCustomElem customElem = msg.getTimMessage().getCustomElem();
        if (customElem == null) {
            LogUtils.e("customElem is null");
            return;
        }
        // A null element or a null parse result is logged and ends the bind, leaving every view as
        // the previous bind left it.
        TipCustomMessage tipCustomMessage = GsonUtils.fromJson(new String(customElem.getData()), TipCustomMessage.class);
        if (tipCustomMessage == null) {
            LogUtils.e("tipCustomMessage is null");
            return;
        }
        String tipMessage = tipCustomMessage.getContent();
        // The subtitle depends only on direction, so it is set before the inner JSON is parsed and
        // survives a parse failure.
        String subContentText = msg.isSelf() ? "邀请ta加入家族" : "邀请你加入家族";
        subContent.setText(subContentText);
        try {
            JSONObject jsonObject = new JSONObject(tipMessage);
            // The parsed object is kept on the message in msg.body.
            msg.body = jsonObject;

            // optString returns "" for missing keys, so a missing memberNum shows just "人" and a
            // missing name clears the title.
            String coverImage = jsonObject.optString("coverImage");
            String memberNum = jsonObject.optString("memberNum");
            String familyName = jsonObject.optString("familyName");

            GlideEngine.loadImage(avatarFamily, ImageUrlKt.withImageSize60(coverImage));
            title.setText(familyName);
            number.setText(memberNum + "人");

            String text = jsonObject.optString("declaration");
            // Only a non-empty declaration is shown in content. Otherwise content is cleared.
            if (!TextUtils.isEmpty(text))
                content.setText(text);
            else
                content.setText("");
        } catch (Exception e) {
            // Invalid inner JSON is only printed; the cover, title, number and content keep the
            // values from an earlier bind of this view.
            e.printStackTrace();
        }

        // INVISIBLE keeps the button's space in the layout, and dropping the listener stops taps
        // on a recycled view.
        if (msg.isSelf()) {
            joinBtn.setOnClickListener(null);
            joinBtn.setVisibility(View.INVISIBLE);
        } else {
            joinBtn.setVisibility(View.VISIBLE);
            joinBtn.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                @Override
                public void onDebouncingClick(View v) {
                    // The listener is read when the tap happens, so one set after binding is still
                    // used, and a null listener ignores the tap.
                    MessageLayout.OnItemClickListener onItemClickListener = MessageInviteJoinHolder.this.onItemClickListener;
                    if (onItemClickListener != null) {
                        // The two string arguments are passed empty.
                        onItemClickListener.onMessageContentClick(msg, "", "");
                    }
                }
            });
        }
    }

    @Override
    public void setBubble(boolean isSelf, String payload) {
        // The payload is ignored; only the direction picks the default bubble.
        setDefaultBubble(isSelf);
    }


    public MessageInviteJoinHolder(View itemView) {
        super(itemView);
    }
}

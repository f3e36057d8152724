/*
 * Centred popup that, once its content is initialised, adds an accept button and a refuse button
 * side by side. Both close the popup first and then report to the callback: accept sends the link
 * id from linkData, and refuse calls cancel.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.qcloud.tuicore.model.ExtInfo;

import callback.DialogCallback;

/** An anchor asks the viewer to link mic: accept hands the link id on, refuse cancels. */
public class LinkInviteDialog extends CenterPopupView {
    public ExtInfo linkData;
    public DialogCallback<String> clickCallBack;

    public void setLinkData(ExtInfo linkData) { this.linkData = linkData; }
    public ExtInfo getLinkData() { return linkData; }
    public void setClickCallBack(DialogCallback<String> callback) { clickCallBack = callback; }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        Button accept = new Button(getContext());
        accept.setText("OK");
        accept.setOnClickListener(v -> {
            dismiss();
            // The id is read only when a callback is set, and linkData must be set by then or this
            // throws.
            if (clickCallBack != null) clickCallBack.onConfirm(linkData.getLinkId());
        });
        Button refuse = new Button(getContext());
        refuse.setText("X");
        refuse.setOnClickListener(v -> {
            dismiss();
            if (clickCallBack != null) clickCallBack.cancel();
        });
        android.widget.LinearLayout box = new android.widget.LinearLayout(getContext());
        box.addView(accept);
        box.addView(refuse);
        centerPopupContainer.addView(box);
    }

    public LinkInviteDialog(Context context) {
        super(context);
    }
}

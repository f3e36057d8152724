/*
 * Centred invite prompt built in code. onCreate stacks a title, a refuse button and an accept
 * button in the popup's container, then calls onShow on the callback. Both buttons dismiss first.
 * Refuse then calls cancel; accept calls onConfirm with the relation record's id, or with null
 * when the invite has no record. inviteData must be set before accept is tapped.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.zy.gamapp.model.responseBean.CpInviteDetailsResponse;

import callback.DialogCallback;

/** A CP invite in the family chat: refusing cancels, accepting confirms with the invite's relation record id. */
public class FamilyCpInviteDialog extends CenterPopupView {
    private CpInviteDetailsResponse inviteData;
    private DialogCallback<String> clickCallBack;

    public FamilyCpInviteDialog(@NonNull Context context) {
        super(context);
    }

    public void setInviteData(CpInviteDetailsResponse inviteData) {
        this.inviteData = inviteData;
    }

    public void setClickCallBack(DialogCallback<String> clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getContext());
        title.setText("CP邀请");
        Button refuse = new Button(getContext());
        refuse.setText("拒绝");
        refuse.setOnClickListener(v -> {
            dismiss();
            if (clickCallBack != null) clickCallBack.cancel();
        });
        Button accept = new Button(getContext());
        accept.setText("接受");
        accept.setOnClickListener(v -> {
            dismiss();
            if (clickCallBack != null) {
                // The id is read only when a relation record exists, so an invite with no record
                // still confirms, with null.
                clickCallBack.onConfirm(inviteData.getRelationRecord() == null ? null : inviteData.getRelationRecord().getId());
            }
        });
        root.addView(title);
        root.addView(refuse);
        root.addView(accept);
        // The built views go straight into the popup's centre container.
        centerPopupContainer.addView(root);
        // Sent once, when the content is built in onCreate, not on each later showing.
        if (clickCallBack != null) clickCallBack.onShow();
    }
}

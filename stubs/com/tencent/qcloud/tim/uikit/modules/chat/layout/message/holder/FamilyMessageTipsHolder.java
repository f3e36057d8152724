// Stand-in: the TUIKit chat UI kit (FamilyMessageTipsHolder: a tip row naming one member).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FamilyMessageTipsHolder extends RecyclerView.ViewHolder {
    /** The member the tip names. */
    public String userId;
    public String nickName;

    public FamilyMessageTipsHolder(View itemView) { super(itemView); }
}

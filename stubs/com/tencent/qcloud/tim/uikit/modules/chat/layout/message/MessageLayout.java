// Stand-in: the TUIKit chat UI kit (MessageLayout: the message list view).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageLayout extends RecyclerView {
    /** What a tap on a message row asks the chat screen to do. */
    public interface OnItemClickListener {
        void onMessageClick(View view, int position, MessageInfo messageInfo);

        void onMessageContentClick(MessageInfo messageInfo, String action, String extra);
    }

    public MessageLayout(Context context) { super(context); }

    public MessageLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}

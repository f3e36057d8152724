/*
 * Shows the system account's messages with ChatPresenter as the source and this activity as its
 * ChatView. onCreate binds the list to the presenter's adapter, attaches the view, then sets the
 * current chat to SYSTEM_USER_ID. The presenter reports back through refreshChatList and
 * showEmptyList, and onDestroy detaches it.
 */
package com.zy.gamapp.ui.chat.chat;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tim.uikit.config.ChatConfigProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.databinding.SystemMessageDataBinding;

/** The system message list: the system account's messages through ChatPresenter; a tap on a tip opens the chat it names. */
public class SystemMessageActivity extends AppCompatActivity implements ChatView {
    public final ChatPresenter presenter = new ChatPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(SystemMessageDataBinding.inflate(getLayoutInflater()).getRoot());
        MessageLayout list = findViewById(R.id.system_message_list);
        // The adapter belongs to the presenter, so refreshChatList only has to notify it and never
        // hands over data.
        list.setAdapter(presenter.getMessageAdapter());
        list.setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageClick(View view, int position, MessageInfo messageInfo) {
                presenter.openSystemMessage(SystemMessageActivity.this, messageInfo);
            }

            @Override
            public void onMessageContentClick(MessageInfo messageInfo, String action, String extra) {
            }
        });
        // The presenter gets its view before the chat is set, and it is detached again in
        // onDestroy before super runs.
        presenter.onAttach(this);
        ChatInfo chat = new ChatInfo();
        chat.setId(ChatConfigProvider.SYSTEM_USER_ID);
        presenter.setCurrentChat(chat);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void refreshChatList() {
        presenter.getMessageAdapter().notifyDataSetChanged();
    }

    @Override
    public void showEmptyList() {
        findViewById(R.id.system_message_empty).setVisibility(View.VISIBLE);
    }
}

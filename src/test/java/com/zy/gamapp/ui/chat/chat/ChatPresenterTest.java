package com.zy.gamapp.ui.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chat's history loaded through the presenter from the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatPresenterTest {
    private static boolean[] open(ChatPresenter presenter, String peer) {
        ChatInfo chat = new ChatInfo();
        chat.setId(peer);
        chat.setType(1);
        C2CChatManagerKit.getInstance().setCurrentChatInfo(chat);
        boolean[] empty = {false};
        presenter.onAttach(new ChatView() {
            @Override
            public void refreshChatList() {
            }

            @Override
            public void showEmptyList() {
                empty[0] = true;
            }
        });
        return empty;
    }

    @Test
    public void aFirstLoadListsTheChatsMessagesOldestFirst() {
        V2TIMManager.getMessageManager().receiveC2CTextMessage("u42", "hi");
        V2TIMManager.getMessageManager().receiveC2CTextMessage("u42", "are you there");
        ChatPresenter presenter = new ChatPresenter();
        boolean[] empty = open(presenter, "u42");

        presenter.loadMessages(null);

        assertEquals(2, presenter.getMessageAdapter().getItemCount());
        assertEquals("hi", presenter.getMessageAdapter().getItem(0).getTimMessage().getText());
        assertEquals("are you there", presenter.getMessageAdapter().getItem(1).getTimMessage().getText());
        assertFalse(empty[0]);
    }

    @Test
    public void aChatWithoutMessagesShowsTheEmptyList() {
        ChatPresenter presenter = new ChatPresenter();
        boolean[] empty = open(presenter, "u43");
        presenter.loadMessages(null);
        assertEquals(0, presenter.getMessageAdapter().getItemCount());
        assertTrue(empty[0]);
    }
}

/*
 * Robolectric tests for ChatPresenter, which is driven through a bare ChatView whose only effect
 * is counting showEmptyList calls, with a SystemMessageActivity built for each test as the context
 * that jumps start from or finish. setUp logs into the IM SDK before the presenter exists, and
 * tearDown clears the C2C chat kit and destroys the activity, since both the kit and the IM
 * manager are singletons that outlive a test. The tests cover loading a chat's history or
 * reporting it empty, handleJump's three kinds of target, mapLegacyPath's rewriting of page names,
 * and openSystemMessage choosing by message type.
 */
package com.zy.gamapp.ui.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.zy.gamapp.ui.mine.giftwall.GiftWallActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The chat presenter: history from the IM stand-in, page jumps, old page names and system-message taps. */
@RunWith(RobolectricTestRunner.class)
public class ChatPresenterTest {
    private ActivityController<SystemMessageActivity> controller;
    private ChatPresenter presenter;
    private int emptyShown;

    @Before
    public void setUp() {
        // The IM manager is a singleton, so this login as 940 holds for the whole test, including
        // the message the history test sends.
        V2TIMManager.getInstance().login("940", "sig", null);
        // setup() takes the activity through create, start and resume, so it can start other
        // activities and later report isFinishing.
        controller = Robolectric.buildActivity(SystemMessageActivity.class).setup();
        presenter = new ChatPresenter();
        // JUnit builds a fresh test instance per test, so emptyShown starts at 0 each time and
        // counts only this test's showEmptyList calls.
        presenter.onAttach(new ChatView() {
            @Override
            public void refreshChatList() {
            }

            @Override
            public void showEmptyList() {
                emptyShown++;
            }
        });
    }

    @After
    public void tearDown() {
        // The C2C kit keeps its current chat across tests unless destroyed here.
        C2CChatManagerKit.getInstance().destroyChat();
        controller.pause().stop().destroy();
    }

    /**
     * Only the id is set; every other ChatInfo field keeps its default.
     */
    private static ChatInfo chat(String id) {
        ChatInfo info = new ChatInfo();
        info.setId(id);
        return info;
    }

    @Test
    public void openingAChatLoadsItsHistoryOrTellsTheViewItIsEmpty() {
        // One sent and one received message with 951 give a history of 2, and the received reply
        // lands at index 1, so the adapter keeps them in the order they happened.
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("hi"), "951", null, null);
        V2TIMManager.getMessageManager().receiveC2CTextMessage("951", "hello back");
        presenter.setCurrentChat(chat("951"));
        assertEquals(2, presenter.getMessageAdapter().getItemCount());
        assertEquals("hello back", presenter.getMessageAdapter().getItem(1).getTimMessage().getText());
        assertEquals(0, emptyShown);

        // Nothing was exchanged with 952, so setCurrentChat takes the empty branch and emptyShown
        // goes from 0 to 1.
        presenter.setCurrentChat(chat("952"));
        assertEquals(1, emptyShown);
    }

    @Test
    public void jumpsFinishOrOpenTheNamedPage() {
        AppCompatActivity activity = controller.get();
        // The target is a full class name, and the query after "?" turns into string extras:
        // userId=77 arrives as extra "userId" = "77".
        presenter.handleJump(activity, "com.zy.gamapp.ui.mine.giftwall.GiftWallActivity?userId=77", null);
        Intent gifts = shadowOf(activity).getNextStartedActivity();
        assertEquals(GiftWallActivity.class.getName(), gifts.getComponent().getClassName());
        assertEquals("77", gifts.getStringExtra("userId"));

        // A bare "ChatActivity" target takes its data from the JSON argument; the id and chatName
        // fields come out as extras of the same names.
        presenter.handleJump(activity, "ChatActivity", "{\"type\":1,\"id\":\"953\",\"chatName\":\"Ann\",\"faceUrl\":\"\"}");
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("953", chat.getStringExtra("id"));
        assertEquals("Ann", chat.getStringExtra("chatName"));

        // "finish" starts nothing and finishes the activity passed in.
        presenter.handleJump(activity, "finish", null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oldPageNamesAreRewrittenAndOthersKept() {
        // null gives "", a bare known name gains its package path, a known old path moves under
        // .ui.home, and an unknown path comes back as given.
        assertEquals("", presenter.mapLegacyPath(null));
        assertEquals(".ui.mine.bindphone.BindPhoneActivity", presenter.mapLegacyPath("BindPhoneActivity"));
        assertEquals(".ui.home.editprofile.NewEditProfileActivity", presenter.mapLegacyPath(".ui.editprofile.NewEditProfileActivity"));
        assertEquals(".ui.mine.Other", presenter.mapLegacyPath(".ui.mine.Other"));
    }

    @Test
    public void aTipSystemMessageOpensItsChatAndOtherTypesDoNothing() {
        // The custom message's data is JSON whose id and tipMessage fields later become the chat's
        // extras.
        V2TIMMessage tim = V2TIMManager.getMessageManager().createCustomMessage(
                "{\"id\":\"954\",\"tipMessage\":\"say hi\"}".getBytes());
        MessageInfo info = new MessageInfo();
        info.setTimMessage(tim);
        // With type 151 the tap starts nothing; the same message retyped to 152 opens
        // ChatActivity.
        info.setMsgType(151);
        presenter.openSystemMessage(controller.get(), info);
        assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());

        info.setMsgType(152);
        presenter.openSystemMessage(controller.get(), info);
        Intent chat = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("954", chat.getStringExtra("id"));
        assertEquals("say hi", chat.getStringExtra("tipMessage"));
    }
}

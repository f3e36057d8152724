/*
 * End-to-end test of the system account's messages. The IM client is logged in as the system
 * account to send a custom tip and a text to a new user id, then logged in as that user, and
 * StandInServer is given user 8803 named "Mira". The test taps the message tab's first row in
 * HomeActivity to open SystemMessageActivity, which must list both messages. Tapping the text must
 * start nothing, while tapping the tip must start ChatActivity for 8803. That chat is then polled
 * until it shows Mira's name and the tip. tearDown destroys the screens and logs out, because the
 * IM manager and the C2C chat kit are shared singletons.
 */
package com.zy.gamapp.ui.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.config.ChatConfigProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.zy.gamapp.R;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.ui.chat.conversation.NewConversationFragment;
import com.zy.gamapp.ui.chat.conversationfragment.ConversationFragment;
import com.zy.gamapp.ui.home.HomeActivity;
import androidx.recyclerview.widget.RecyclerView;
import appserver.StandInServer;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;

/** The system messages: the system account's row in the message tab lists its messages to the user; a tip's tap opens the chat it names. */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest {
    private ActivityController<SystemMessageActivity> controller;
    private ActivityController<HomeActivity> home;
    private ActivityController<ChatActivity> chat;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        home.pause().stop().destroy();
        if (chat != null) chat.pause().stop().destroy();
        HomeActivity.selectedTab = 0;
        // The C2C chat kit and the IM login are process-wide, so both are cleared before the next
        // test.
        C2CChatManagerKit.getInstance().destroyChat();
        V2TIMManager.getInstance().logout(null);
    }

    @Test
    public void listsTheSystemAccountsMessagesAndATipOpensItsChat() throws InterruptedException {
        // The id is "73" followed by nanoTime mod 100000 without padding; a remainder of 4521
        // gives "734521". Each run therefore likely gets a user with no earlier messages.
        String me = "73" + System.nanoTime() % 100000;
        // The messages are sent while logged in as the system account, so they come from it.
        V2TIMManager.getInstance().login(ChatConfigProvider.SYSTEM_USER_ID, "sig", null);
        // The tip's id field names the chat that tapping the tip opens; tipMessage is the text the
        // list shows.
        byte[] tip = "{\"customType\":152,\"id\":\"8803\",\"tipMessage\":\"对方向你打招呼\"}".getBytes(StandardCharsets.UTF_8);
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createCustomMessage(tip), me, null, null);
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("欢迎"), me, null, null);
        // The test switches to the receiver, whose conversation list now holds the system account.
        V2TIMManager.getInstance().login(me, "sig", null);
        StandInServer.start();
        StandInServer.reset();
        UserInfo.getInstance().setUserId(me);
        JsonObject mira = new JsonObject();
        mira.addProperty("nickName", "Mira");
        // This user record is where the tip's chat gets its name.
        StandInServer.store().put("users", "8803", mira);

        // the message tab's row of the system account opens its message list
        home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        home.get().findViewById(R.id.home_tab_message).performClick();
        ShadowLooper.idleMainLooper();
        // The conversation tab's first child fragment holds the conversation rows.
        NewConversationFragment rows = (NewConversationFragment) ((ConversationFragment) home.get().currentFragment).fragments.get(0);
        assertEquals(ChatConfigProvider.SYSTEM_USER_ID, rows.adapter.getItem(0).getId());
        ((RecyclerView) rows.getView()).getChildAt(0).performClick();
        Intent open = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(SystemMessageActivity.class.getName(), open.getComponent().getClassName());
        controller = Robolectric.buildActivity(SystemMessageActivity.class, open).setup();
        MessageLayout list = controller.get().findViewById(R.id.system_message_list);
        // There are two rows, one for the tip and one for the text, so the empty view stays
        // hidden.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, controller.get().findViewById(R.id.system_message_empty).getVisibility());
        // The list has no child views until it is measured and laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The tip row's second child holds the tip's text.
        assertTrue(((TextView) ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(1)).getText().toString().endsWith("对方向你打招呼"));
        // The text row opens nothing.
        list.getChildAt(1).performClick();
        assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());
        list.getChildAt(0).performClick();
        Intent tipChat = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), tipChat.getComponent().getClassName());
        assertEquals("8803", tipChat.getStringExtra("id"));

        // the tip's chat shows the tip and carries the user's name
        chat = Robolectric.buildActivity(ChatActivity.class, tipChat).setup();
        ChatSquareFragment fragment = (ChatSquareFragment) chat.get().getSupportFragmentManager().getFragments().get(0);
        MessageLayout chatRows = fragment.chatLayout.getMessageLayout();
        // The chat's name and rows arrive after setup, so the loop idles and sleeps 10 ms per
        // round, for at most 300 rounds, until both are present.
        for (int i = 0; i < 300 && (!"Mira".equals(fragment.chatInfo.getChatName()) || chatRows.getAdapter().getItemCount() == 0); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals("Mira", fragment.chatInfo.getChatName());
        assertEquals("Mira", ((TextView) chat.get().findViewById(R.id.toolbar_title)).getText().toString());
        chatRows.measure(0, 0);
        chatRows.layout(0, 0, 1000, 2000);
        // The newest row, the last child, is the tip.
        assertTrue(((TextView) ((android.view.ViewGroup) chatRows.getChildAt(chatRows.getChildCount() - 1)).getChildAt(1)).getText().toString().endsWith("对方向你打招呼"));
    }
}

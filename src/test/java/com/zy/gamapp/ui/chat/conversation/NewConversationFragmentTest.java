/*
 * Checks NewConversationFragment inside HomeActivity's message tab, with conversations built from
 * messages fed to V2TIMManager. Each test signs in a fresh user and injects messages before
 * HomeActivity is built. It then taps the message tab and takes the list from index 0 of
 * ConversationFragment.fragments. ids() turns the adapter's order into a string for the asserts,
 * and tapMenu drives a row's popup menu without any real popup taps.
 */
package com.zy.gamapp.ui.chat.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.chat.conversationfragment.ConversationFragment;
import com.zy.gamapp.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import appserver.StandInServer;

/** The message tab's conversation list on the IM stand-in: rows, a new message moving up, pin, delete, read all. */
@RunWith(RobolectricTestRunner.class)
public class NewConversationFragmentTest {
    private ActivityController<HomeActivity> controller;

    @After
    public void tearDown() {
        // Destroys the activity, then resets the static selectedTab so the next test does not
        // inherit the tab this one opened.
        controller.pause().stop().destroy();
        HomeActivity.selectedTab = 0;
    }

    /**
     * Joins the conversation ids in adapter order with single spaces; an empty list gives an empty
     * string.
     */
    private static String ids(NewConversationFragment list) {
        StringBuilder out = new StringBuilder();
        for (ConversationInfo info : list.adapter.getData()) out.append(info.getId()).append(' ');
        return out.toString().trim();
    }

    /**
     * Opens the row's menu with a throwaway anchor view, then calls the click listener directly
     * with the menu item at index item. In this test, index 0 pins a row and index 1 deletes it.
     */
    private static void tapMenu(NewConversationFragment list, int row, int item) {
        list.showMenu(new View(RuntimeEnvironment.getApplication()), list.adapter.getItem(row));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        org.robolectric.Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(item));
    }

    /** A user of their own, signed in to the app and to IM (the home start signs IM in as the app's user). */
    private static void signIn() {
        // The nanoTime suffix gives the id a value different from any earlier login in the same
        // process.
        String me = "conv_" + System.nanoTime();
        UserInfo.getInstance().setUserId(me);
        UserInfo.getInstance().setUserSig("sig");
        V2TIMManager.getInstance().login(me, "sig", null);
    }

    @Test
    public void listsNewestFirstMovesANewMessageUpPinsDeletesAndReadsAll() {
        StandInServer.start();
        StandInServer.reset();
        signIn();
        // After these messages, b has the newest message and two unread, and a has one, so the
        // list starts as "b a".
        V2TIMManager.getMessageManager().receiveC2CTextMessage("a", "hi from a");
        V2TIMManager.getMessageManager().receiveC2CTextMessage("b", "hi from b");
        V2TIMManager.getMessageManager().receiveC2CTextMessage("b", "again b");
        controller = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        controller.get().findViewById(R.id.home_tab_message).performClick();
        ShadowLooper.idleMainLooper();
        NewConversationFragment list = (NewConversationFragment) ((ConversationFragment) controller.get().currentFragment).fragments.get(0);
        assertEquals("b a", ids(list));
        View row = ((androidx.recyclerview.widget.RecyclerView) list.getView()).getChildAt(0);
        assertEquals("again b", ((TextView) row.findViewById(R.id.conversation_last_msg)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.conversation_unread)).getText().toString());

        // The list reorders without a reload: a new message moves a to the top.
        V2TIMManager.getMessageManager().receiveC2CTextMessage("a", "news from a");
        assertEquals("a b", ids(list));

        // Row 1 is now b; pinning it puts b above a, and a later message to a must not move it
        // past the pinned row.
        tapMenu(list, 1, 0);
        assertEquals("b a", ids(list));
        assertTrue(list.adapter.getItem(0).isTop());
        V2TIMManager.getMessageManager().receiveC2CTextMessage("a", "a once more");
        assertEquals("b a", ids(list));

        // Deletes row 0, the pinned b. The unread total of 3 is a's three received messages: the
        // first one, "news from a" and "a once more".
        tapMenu(list, 0, 1);
        ShadowLooper.idleMainLooper();
        assertEquals("a", ids(list));
        // The total drops to 0 only after postMarkAllRead and the main looper runs.
        assertEquals(3, ConversationManagerKit.getInstance().getUnreadTotal());
        ConversationFragment.postMarkAllRead();
        ShadowLooper.idleMainLooper();
        assertEquals(0, ConversationManagerKit.getInstance().getUnreadTotal());
    }

    /** A family group's row opens the chat square with the group's ChatInfo. */
    @Test
    public void aGroupsRowOpensTheChatSquare() {
        StandInServer.start();
        StandInServer.reset();
        signIn();
        // Sending to a group id creates that group's conversation, the only row in the list, so
        // row 0 is the group.
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("大家好"), null, "@TGS#1001", null);
        controller = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        controller.get().findViewById(R.id.home_tab_message).performClick();
        ShadowLooper.idleMainLooper();
        NewConversationFragment list = (NewConversationFragment) ((ConversationFragment) controller.get().currentFragment).fragments.get(0);
        ((androidx.recyclerview.widget.RecyclerView) list.getView()).getChildAt(0).performClick();
        // The row click must start ChatSquareActivity carrying a serialized ChatInfo under the
        // "ChatInfo" key.
        android.content.Intent square = org.robolectric.Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(com.zy.gamapp.ui.chat.chat.ChatSquareActivity.class.getName(), square.getComponent().getClassName());
        com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo info = (com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo) square.getSerializableExtra("ChatInfo");
        assertEquals("@TGS#1001", info.getId());
        assertTrue(info.isGroup());
    }
}

/*
 * Checks ConversationFragment hosted in a plain AppCompatActivity, with StandInServer and
 * V2TIMManager as back ends. The test object registers on the default EventBus, so every
 * MessageEvent type posted during a test lands in posted for the asserts. The clock moves forward
 * one second before the fragment is built and again before each later tap that reopens the sort
 * icon's dialog. Statics changed by the tests (SHOW_SORT, selectedTab) and the IM login are reset
 * in tearDown.
 */
package com.zy.gamapp.ui.chat.conversationfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.chat.conversation.CallRecordFragment;
import com.zy.gamapp.ui.chat.conversation.CloseFriendsFragment;
import com.zy.gamapp.ui.chat.conversation.NewConversationFragment;
import com.zy.gamapp.ui.home.HomeActivity;
import com.zy.gamlib.base.view.DeleteDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import appserver.StandInServer;

/** The conversation tab: its three pages, the sort menu's sort and its mark-all-read confirm. */
@RunWith(RobolectricTestRunner.class)
public class ConversationFragmentTest {
    private ActivityController<AppCompatActivity> controller;
    private ConversationFragment fragment;
    /**
     * Event types in the order they were posted.
     */
    private final List<Integer> posted = new ArrayList<>();

    /**
     * Uses the default posting thread mode, so an event posted on the main thread is recorded
     * before the posting call returns, and an assert right after a click can see it.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        posted.add(event.getType());
    }

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        fragment = new ConversationFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // Registered after the fragment has settled, so events posted while it was being created
        // are not in posted.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Puts the static sort setting back, since the sort menu can change it and it outlives the
        // test.
        ConversationInfo.SHOW_SORT = 1;
        V2TIMManager.getInstance().logout(null);
        controller.pause().stop().destroy();
        HomeActivity.selectedTab = 0;
    }

    @Test
    public void showsItsThreePagesAndTheSortIconOnlyOnTheMessagePage() {
        assertTrue(fragment.fragments.get(0) instanceof NewConversationFragment);
        assertTrue(fragment.fragments.get(1) instanceof CloseFriendsFragment);
        assertTrue(fragment.fragments.get(2) instanceof CallRecordFragment);
        // The sort icon shows on the message page only. Switching to page 2 updates currentTab and
        // the static HomeActivity.selectedTab, which is 6 for this page. INVISIBLE keeps the
        // icon's space in the layout.
        assertEquals(View.VISIBLE, fragment.dataBinding.ivSort.getVisibility());

        fragment.dataBinding.conversationVp.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, fragment.currentTab);
        assertEquals(6, HomeActivity.selectedTab);
        assertEquals(View.INVISIBLE, fragment.dataBinding.ivSort.getVisibility());
    }

    @Test
    public void theSortMenuSortsByOnlineAndMarksAllReadAfterTheConfirm() {
        // Ids built from nanoTime differ from any earlier run in the same process.
        String online = "on" + System.nanoTime(), offline = "off" + System.nanoTime();
        V2TIMManager.getInstance().login(online, "sig", null); // logged in and not out: online
        // The last login is the current user, who receives the two messages below.
        V2TIMManager.getInstance().login("me" + System.nanoTime(), "sig", null);
        V2TIMManager.getMessageManager().receiveC2CTextMessage(online, "在吗");
        V2TIMManager.getMessageManager().receiveC2CTextMessage(offline, "你好");
        NewConversationFragment list = (NewConversationFragment) fragment.fragments.get(0);
        list.loadConversations();
        // The offline peer's message arrived last, so the default order puts it first.
        assertEquals(offline, list.adapter.getItem(0).getId());
        fragment.dataBinding.ivSort.performClick();
        // Choosing the online sort sets sortType 2 and posts event 90, and the logged-in peer then
        // moves to the top.
        fragment.manageDialog.findViewById(R.id.tv_sort_online).performClick();
        assertEquals(2, fragment.sortType);
        assertTrue(posted.contains(90));
        assertEquals(online, list.adapter.getItem(0).getId());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        fragment.dataBinding.ivSort.performClick();
        // Mark-all-read only opens a DeleteDialog; event 45 must not be posted until its confirm
        // button is pressed.
        fragment.manageDialog.findViewById(R.id.tv_menu_read_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DeleteDialog confirm = latestDeleteDialog();
        assertEquals("标记全部信息为已读", confirm.titleText.getText().toString());
        assertTrue(!posted.contains(45));
        confirm.sureBtn.performClick();
        assertTrue(posted.contains(45));
    }

    /** The rows are titled as the IM server names them: a one-to-one row by the peer's nickname (as they last saved it), a family group's by its family's name. */
    @Test
    public void rowsAreTitledWithThePeersNicknameAndTheFamilysName() {
        // substring(5) drops the five-character group prefix, so "@TGS#4123" gives "4123". That
        // part keys the family record and, parsed as an int, is the member's familyId, which puts
        // me in the family.
        String peer = "81" + System.nanoTime() % 100000, me = "82" + System.nanoTime() % 100000, group = "@TGS#" + (4000 + System.nanoTime() % 1000);
        com.google.gson.JsonObject user = new com.google.gson.JsonObject();
        user.addProperty("nickName", "小青");
        StandInServer.store().put("users", peer, user);
        com.google.gson.JsonObject family = new com.google.gson.JsonObject();
        family.addProperty("familyName", "星河家族");
        StandInServer.store().put("families", group.substring(5), family);
        com.google.gson.JsonObject member = new com.google.gson.JsonObject();
        member.addProperty("familyId", Integer.parseInt(group.substring(5)));
        member.addProperty("userId", me);
        StandInServer.store().put("familyMembers", me, member);
        // peer logs in and posts to the group, then me logs in and receives a one-to-one message
        // from peer. That message is the newest, so the peer's row comes first and the group's row
        // second.
        V2TIMManager.getInstance().login(peer, "sig", null);
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("大家好"), null, group, null);
        V2TIMManager.getInstance().login(me, "sig", null);
        V2TIMManager.getMessageManager().receiveC2CTextMessage(peer, "在吗");
        NewConversationFragment list = (NewConversationFragment) fragment.fragments.get(0);
        list.loadConversations();
        assertEquals("小青", list.adapter.getItem(0).getTitle());
        assertEquals("星河家族", list.adapter.getItem(1).getTitle());
        // A "profiles" entry for the peer now outranks the "users" nickname in the title after the
        // reload.
        StandInServer.store().put("profiles", peer, com.google.gson.JsonParser.parseString("{\"nickName\":\"青青\"}").getAsJsonObject()); // renamed in 编辑资料
        list.loadConversations();
        assertEquals("青青", list.adapter.getItem(0).getTitle());
    }

    /**
     * Goes through the shown dialogs in the order getShownDialogs lists them and returns the first
     * DeleteDialog found in a view tree that reports isShow. Fails the test if there is none.
     */
    private DeleteDialog latestDeleteDialog() {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            View root = d.getWindow().getDecorView();
            DeleteDialog found = find(root);
            if (found != null && found.isShow()) return found;
        }
        fail("no confirm shown");
        return null;
    }

    /**
     * Depth-first search that returns the view itself if it is a DeleteDialog, else the first one
     * in its children.
     */
    private static DeleteDialog find(View v) {
        if (v instanceof DeleteDialog) return (DeleteDialog) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                DeleteDialog d = find(g.getChildAt(i));
                if (d != null) return d;
            }
        }
        return null;
    }

    /** From the home's message tab: the tab's reward configs (chat 109) are kept for the user, and its privilege activity (231) gets its entry. */
    @Test
    public void theMessageTabKeepsTheRewardConfigsAndShowsThePrivilegeEntry() throws InterruptedException {
        // The prefs read below come from SPUtils.getInstance(me), a store per user id, so a fresh
        // id starts empty.
        String me = "79" + System.nanoTime() % 100000;
        com.tencent.liteav.login.UserInfo.getInstance().setUserId(me);
        com.google.gson.JsonObject config = new com.google.gson.JsonObject();
        config.addProperty("gift", "玫瑰");
        // A single config row; it is expected back as a JSON array holding that one object.
        StandInServer.store().put("rewardConfigs", "1", config);
        com.google.gson.JsonObject active = new com.google.gson.JsonObject();
        active.addProperty("iconUrl", "https://static.example/privilege.json");
        StandInServer.store().put("privilegeActive", "current", active);
        // A second activity, separate from the fragment built in setUp; it is destroyed in the
        // finally block even when an assert fails.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(controller.get())).setup();
        try {
            home.get().findViewById(R.id.home_tab_message).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ConversationFragment tab = (ConversationFragment) home.get().currentFragment;
            com.blankj.utilcode.util.SPUtils kept = com.blankj.utilcode.util.SPUtils.getInstance(me);
            // Waits until both the saved config and the lottie click listener are present, at most
            // 300 passes of about 10 ms. An empty string counts as not yet saved.
            for (int i = 0; i < 300 && (kept.getString("sp_reward_config").isEmpty() || !tab.dataBinding.lottieViewContainer.hasOnClickListeners()); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("[{\"gift\":\"玫瑰\"}]", kept.getString("sp_reward_config"));
            assertTrue(tab.dataBinding.lottieViewContainer.hasOnClickListeners());
        } finally {
            home.pause().stop().destroy();
        }
    }

    /** A woman's greet button: with fewer than nine profile items filled no greeting opens; with nine the greeting dialog does. */
    @Test
    public void aWomansGreetingOpensOnceNineProfileItemsAreFilled() throws InterruptedException {
        com.tencent.liteav.login.UserInfo.getInstance().setUserId("905");
        // The gender is captured so the finally block can restore it as "man" or empty.
        boolean wasMan = com.tencent.liteav.login.UserInfo.getInstance().isMan();
        com.tencent.liteav.login.UserInfo.getInstance().setGender("woman");
        com.blankj.utilcode.util.SPUtils.getInstance().put("sp_is_real_name", true);
        com.google.gson.JsonObject me = new com.google.gson.JsonObject();
        // Eight profile items are filled here; education, added later, makes nine.
        for (String item : new String[]{"nickName", "headImgUrl", "birthday", "job", "height", "weight", "city", "declaration"}) me.addProperty(item, "x");
        StandInServer.store().put("users", "905", me);
        try {
            fragment.dataBinding.voiceSayhelloImg.performClick();
            // Waits until StandInServer.last(55) is non-null, then sleeps briefly and idles so the
            // answer is handled before checking that no "sayhello" dialog opened.
            for (int i = 0; i < 300 && StandInServer.last(55) == null; i++) Thread.sleep(10);
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(fragment.getChildFragmentManager().findFragmentByTag("sayhello") == null);

            // The same object gets the ninth item and is stored again, so the second tap sees nine
            // filled items.
            me.addProperty("education", "x");
            StandInServer.store().put("users", "905", me);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            fragment.dataBinding.voiceSayhelloImg.performClick();
            for (int i = 0; i < 300 && fragment.getChildFragmentManager().findFragmentByTag("sayhello") == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(fragment.getChildFragmentManager().findFragmentByTag("sayhello") instanceof com.zy.gamapp.ui.chat.greet.GreetWomenDialog);
        } finally {
            com.blankj.utilcode.util.SPUtils.getInstance().remove("sp_is_real_name");
            com.tencent.liteav.login.UserInfo.getInstance().setGender(wasMan ? "man" : "");
        }
    }
}

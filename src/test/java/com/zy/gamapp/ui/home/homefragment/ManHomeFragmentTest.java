package com.zy.gamapp.ui.home.homefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.home.announcement.AnnouncementDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** The home tab: tabs, banners and top cards from the stand-in server; the task guide window and its dialog. */
@RunWith(RobolectricTestRunner.class)
public class ManHomeFragmentTest {
    private ActivityController<AppCompatActivity> screen;
    private ManHomeFragment home;

    /**
     * Polls up to 250 times, 20 ms apart, idling the main looper each round so server answers and
     * posted work run.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    private static void put(String table, String id, String json) {
        StandInServer.store().put(table, id, JsonParser.parseString(json).getAsJsonObject());
    }

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StandInServer.setEncryptKey(com.zy.gamlib.base.BaseApplication.application.getModuleConfig().getDeviceId());
        UserInfo.getInstance().setUserId("1001");
        UserInfo.getInstance().setGender("man");
        put("users", "1001", "{\"nickName\":\"me\"}");
        Utils.init(RuntimeEnvironment.getApplication());
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
    }

    @After
    public void tearDown() {
        // Sticky events stay in the default EventBus between tests, so they are removed before the
        // activity is torn down.
        EventBus.getDefault().removeAllStickyEvents();
        screen.pause().stop().destroy();
    }

    private void open() {
        home = new ManHomeFragment();
        // commitNow attaches the fragment synchronously, so its fields are ready when the test
        // reads them.
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
    }

    @Test
    public void buildsTheTabsBannersAndTopCardsFromTheServer() {
        // Layout 1 gives a user-grid tab and layout 0 a list tab. The tab marked selected, id 4,
        // becomes the current one.
        put("homeTabs", "1", "{\"id\":1,\"code\":\"recommend\",\"layout\":1,\"remake\":\"推荐\"}");
        put("homeTabs", "2", "{\"id\":4,\"code\":\"newcomer\",\"layout\":0,\"remake\":\"新人\",\"selected\":true}");
        put("banners", "1", "{\"imgUrl\":\"b1\"}");
        put("homeTop", "1", "{\"key\":\"video_match\",\"name\":\"速配\"}");
        open();
        await(() -> home.fragments.size() == 2);
        assertTrue(home.fragments.get(0) instanceof BeautyMaleUserFragment);
        assertTrue(home.fragments.get(1) instanceof NearByFragment);
        // currentTabId is static, so it is read from the class and holds the value set by the last
        // fragment that loaded tabs.
        assertEquals(4, ManHomeFragment.currentTabId);
        assertEquals(1, home.homeViewPager.getCurrentItem());
        // The tab title comes from the remake field.
        assertEquals("新人", home.tabLayout.getTitleView(1).getText().toString());
        await(() -> home.dataBinding.bannerView.getVisibility() == View.VISIBLE && home.dataBinding.bannerView.getChildCount() > 0); // the layout shows it before the banners come
        // The one homeTop record yields one top card.
        await(() -> home.dataBinding.manTopPagerView.getData().size() == 1);
        assertEquals(View.VISIBLE, home.dataBinding.manTopPagerView.getVisibility());
        com.zy.gamapp.ui.home.HomeActivityTest.tap(home.dataBinding.manTopPagerView.findViewById(R.id.fateView)); // the fate card, where a user sees it
        assertEquals(FateMatchActivity.class.getName(), org.robolectric.Shadows.shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The default tabs; the list tab's rows show each user's face and name as they now are, row and head open the user's page, its say-hi greets them and shows so. */
    @Test
    public void withoutTabsFromTheServerTheDefaultTabsShowAndTheListsRowsAnswer() {
        put("users", "2001", "{\"nickName\":\"A\",\"headImg\":\"file:/a.png\"}"); // as registration keeps it
        put("users", "2002", "{\"nickName\":\"B\"}");
        put("profiles", "2002", "{\"nickName\":\"B2\"}"); // renamed in 编辑资料
        open();
        // With no tabs stored, the fragment still builds two tabs, and the first is current with
        // id 1.
        await(() -> home.fragments.size() == 2);
        assertEquals(1, ManHomeFragment.currentTabId);
        assertTrue(home.fragments.get(1) instanceof NearByFragment);
        // Switching to the list tab lets its rows load and lay out.
        home.homeViewPager.setCurrentItem(1);
        RecyclerView rows = ((NearByFragment) home.fragments.get(1)).dataBinding.videoRv;
        await(() -> rows.getChildCount() == 2);
        // The head image path is passed through unchanged.
        assertEquals("file:/a.png", ((NearByFragment) home.fragments.get(1)).adapter.getData().get(0).getHeadImgUrl());
        // The row's name comes from the profile record, not the user record.
        assertEquals("B2", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        rows.getChildAt(0).performClick();
        rows.getChildAt(0).findViewById(R.id.iv_head).performClick();
        // The row tap and the head tap each start the user page. The loop takes the two started
        // intents in order.
        for (int i = 0; i < 2; i++) assertEquals(com.zy.gamapp.ui.home.details.NewUserDetailActivity.class.getName(), org.robolectric.Shadows.shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
        // Say-hi on the second row sets its firstSendMsg to 1 and stores one greeting.
        rows.getChildAt(1).findViewById(R.id.ll_hi).performClick();
        await(() -> ((NearByFragment) home.fragments.get(1)).adapter.getData().get(1).getFirstSendMsg() == 1);
        assertEquals(1, StandInServer.store().table("greetings").size());
    }

    @Test
    public void aBannerCardInTheListStillLetsItsUsersShow() {
        put("users", "2001", "{\"nickName\":\"A\"}");
        put("users", "2002", "{\"userGuide\":{\"scene\":\"BANNER\"}}"); // the server's banner card between the users
        open();
        await(() -> home.fragments.size() == 2);
        home.homeViewPager.setCurrentItem(1);
        RecyclerView rows = ((NearByFragment) home.fragments.get(1)).dataBinding.videoRv;
        // Both records make a row, and the first row still shows user A's name.
        await(() -> rows.getChildCount() == 2);
        assertEquals("A", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void theTaskGuideWindowOpensTheTasksAndAFinishedTaskIsClaimed() {
        // Status 4 is a finished task shown with 领取. Claiming moves it to 5, first on the server
        // and then in the adapter.
        put("tasks", "1001:t1", "{\"taskId\":\"t1\",\"taskName\":\"完善资料\",\"status\":4}");
        open();
        // The task popup exists as soon as the fragment opens, before any event.
        assertNotNull(home.taskPopup);
        // Event 19 creates the guide dialog and shows the guide image.
        EventBus.getDefault().post(new MessageEvent(19));
        await(() -> home.taskGuideDialog != null && home.taskGuideIv.getVisibility() == View.VISIBLE);

        home.taskGuideIv.performClick();
        await(() -> home.taskGuideDialog.isVisible() && home.taskGuideDialog.adapter.getData().size() == 1);
        RecyclerView list = home.taskGuideDialog.taskRecycler;
        // Laying out the list creates the holder whose action button is tapped.
        list.measure(0, 0);
        list.layout(0, 0, 800, 1200);
        TextView action = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_action);
        assertEquals("领取", action.getText().toString());
        action.performClick();
        await(() -> StandInServer.store().get("tasks", "1001:t1").get("status").getAsInt() == 5);
        await(() -> home.taskGuideDialog.adapter.getData().get(0).getStatus() == 5);
    }

    @Test
    public void anUnreadChatShowsTheMessageWindowAndTheHideEventTakesItAway() {
        open();
        // A C2C text message from 2002 gives the home an unread chat.
        V2TIMManager.getMessageManager().receiveC2CTextMessage("2002", "hi");
        try {
            // Event 61 shows the message loop view and attaches its popup; event 88 hides the view
            // and detaches the popup.
            EventBus.getDefault().post(new MessageEvent(61));
            assertEquals(View.VISIBLE, home.messageLoopView.getVisibility());
            assertTrue(home.messagePopup.attached);
            EventBus.getDefault().post(new MessageEvent(88));
            assertEquals(View.GONE, home.messageLoopView.getVisibility());
            assertFalse(home.messagePopup.attached);
        } finally {
            // Deleting the conversation in finally keeps the unread chat out of later tests even
            // when an assert fails.
            V2TIMManager.getConversationManager().deleteConversation("c2c_2002", null);
        }
    }
    @Test
    public void theFilterEventOpensTheFilterWhoseChoiceColoursTheFilterButton() {
        open();
        // Event 85 opens the filter dialog, and idling the looper lets it show.
        EventBus.getDefault().post(new MessageEvent(85));
        ShadowLooper.idleMainLooper();
        // Confirming sets the filter button's text to one colour and dismisses the dialog.
        // Reopening it and pressing reset sets the other colour.
        home.filterDialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(android.graphics.Color.parseColor("#946EFF"), home.dataBinding.tvFilter.getCurrentTextColor());
        assertTrue(home.filterDialog.isDismiss());
        EventBus.getDefault().post(new MessageEvent(85));
        ShadowLooper.idleMainLooper();
        home.filterDialog.findViewById(R.id.tv_reset).performClick();
        assertEquals(android.graphics.Color.parseColor("#242424"), home.dataBinding.tvFilter.getCurrentTextColor());
    }

    /**
     * Depth-first search through the view tree, returning the first view of the given type, or
     * null when none is found.
     */
    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Looks through every dialog Robolectric has recorded as shown for one whose window holds an
     * AnnouncementDialog view, and returns null if there is none.
     */
    private static AnnouncementDialog shownNotices() {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            AnnouncementDialog found = find(d.getWindow().getDecorView(), AnnouncementDialog.class);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theHomeNoticeDialogShowsOnlyTheHomesNotices() {
        put("announcements", "1", "{\"id\":1,\"title\":\"首页\",\"popupPositions\":\"1\"}");
        put("announcements", "2", "{\"id\":2,\"title\":\"消息页\",\"popupPositions\":\"2\"}");
        // Positions are a comma-separated list, and ",1,3," still matches position 1. So notices 1
        // and 3 show on the home, and notice 2, at position 2, does not.
        put("announcements", "3", "{\"id\":3,\"title\":\"两处\",\"popupPositions\":\",1,3,\"}");
        // PopManager is a shared singleton; its state is reset before the home opens.
        com.zy.gamlib.base.popmanager.PopManager.Companion.getInstance().reset();
        open();
        await(() -> shownNotices() != null);
        List<Integer> shown = new ArrayList<>();
        shownNotices().announcements.forEach(a -> shown.add(a.getId()));
        // The notices keep the server's order by id.
        assertEquals(Arrays.asList(1, 3), shown);
    }
}

package com.zy.gamapp.ui.live.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.config.CallConfig;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamapp.ui.live.ShowLiveAnchorActivity;
import com.zy.gamapp.ui.live.ShowLiveAudienceActivity;
import com.zy.gamapp.ui.mine.web.WebActivity;
import com.zy.gamapp.ui.video.UserVideoListFragment;
import com.zy.gamapp.ui.voiceroom.TalkLiveRoomActivity;
import com.zy.gamapp.ui.voiceroom.VoicePartyCreateActivity;
import com.zy.gamapp.ui.voiceroom.fragment.VoicePartyListFragment;
import com.zy.gamlib.base.BaseApplication;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** The live tab: its tabs from the server's navigations, the corner menu, starting a live and opening a party. */
@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {
    /**
     * Set by open and torn down in tearDown; a test that opens twice destroys the first activity
     * itself before open overwrites this field.
     */
    private ActivityController<AppCompatActivity> controller;
    private LiveFragment fragment;

    @Before
    public void setUp() {
        // The server must be running before reset, and reset empties whatever earlier tests
        // stored, so each test sees only the rows put below.
        StandInServer.start();
        StandInServer.reset();
        HttpManager.instance.toString(); // the app's own client, which encrypts with the device id
        // The server decodes requests with the same device id the app's client encrypts with;
        // tearDown sets the key back to null.
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        // User 601 matches the key of the liveBase row below and the partyOwner of the party used
        // in the create-party test.
        UserInfo.getInstance().setUserId("601");
        UserInfo.getInstance().setGender("man");
        // Each pair is a navigation code and its title. Row keys start at 1, so live is 1,
        // voiceParty 2 and videoMakeFriends 3, and the tests expect pages in that order.
        String[][] tabs = {{"live", "直播"}, {"voiceParty", "派对"}, {"videoMakeFriends", "视频交友"}};
        for (int i = 0; i < tabs.length; i++) {
            JsonObject tab = new JsonObject();
            tab.addProperty("code", tabs[i][0]);
            tab.addProperty("name", tabs[i][1]);
            StandInServer.store().put("liveTabs", String.valueOf(i + 1), tab);
        }
        JsonObject base = new JsonObject();
        // open waits for liveName to become this name, so every test needs this row; the
        // start-live test also expects the name and cover url as intent extras.
        base.addProperty("liveEnterState", true);
        base.addProperty("liveOpenState", true);
        base.addProperty("liveName", "Evening show");
        base.addProperty("liveCoverUrl", "http://127.0.0.1/cover.png");
        StandInServer.store().put("liveBase", "601", base);
    }

    @After
    public void tearDown() {
        // isCalling is static and the call test sets it; without this reset a later test's
        // start-live button would only toast.
        CallConfig.isCalling = false;
        // Null when a test failed before open, so there is nothing to destroy.
        if (controller != null) controller.pause().stop().destroy();
        StandInServer.setEncryptKey(null);
        UserInfo.getInstance().resetUserInfo();
    }

    /**
     * commitNow adds the fragment synchronously so its binding exists at once, then two
     * network-driven results are awaited: the pager adapter, set once the tabs are built, and
     * liveName from the liveBase row.
     */
    private void open(boolean liveOpenState) {
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        fragment = LiveFragment.newInstance(liveOpenState, true);
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        await(() -> fragment.dataBinding.viewPager.getAdapter() != null && "Evening show".equals(fragment.liveName));
    }

    /**
     * Polls done, idling the main looper between tries so callbacks that the HTTP threads post to
     * it run; the 20 ms sleep gives those threads time, and after 10 s, about 500 rounds, the test
     * fails.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("no answer from the stand-in server");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private String[] titles() {
        String[] out = new String[fragment.dataBinding.tabLayout.getTabCount()];
        for (int i = 0; i < out.length; i++) out[i] = fragment.dataBinding.tabLayout.getTabAt(i).getText().toString();
        return out;
    }

    /** The selected tab's title is 20dp and bold, the others 15dp. */
    private boolean bold(int tab) {
        // The check is exact: at density 2, a selected title must be exactly 40 px and use the
        // shared default bold typeface instance.
        TextView title = fragment.dataBinding.tabLayout.getTabAt(tab);
        float dp = title.getResources().getDisplayMetrics().density;
        return title.getTextSize() == 20 * dp && title.getTypeface() == Typeface.defaultFromStyle(Typeface.BOLD);
    }

    /** Taps the corner menu's row with this label. */
    private void tapMenu(String label) {
        // popupImplView holds one TextView per row, and sortDialog exists only after the corner
        // button has been clicked, so callers click before tapping.
        ViewGroup rows = (ViewGroup) fragment.sortDialog.popupImplView;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().equals(label)) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        // Reached only when no row's text equals the label.
        fail("no menu row " + label);
    }

    private String[] menu() {
        ViewGroup rows = (ViewGroup) fragment.sortDialog.popupImplView;
        String[] out = new String[rows.getChildCount()];
        for (int i = 0; i < out.length; i++) out[i] = ((TextView) rows.getChildAt(i)).getText().toString();
        return out;
    }

    private Intent nextStarted() {
        // Returns the oldest started intent not yet read, or null when none; each call consumes
        // one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void buildsTheTabsFromTheNavigationsAndSwitchesThemWithTheirButtons() {
        open(true);
        assertArrayEquals(new String[]{"直播", "聊天室", "视频交友"}, titles());
        assertTrue(fragment.fragments.get(1) instanceof VoicePartyListFragment);
        assertTrue(fragment.fragments.get(2) instanceof UserVideoListFragment);
        // Page 0 is selected on open, so its title is bold, and only the start-live button shows;
        // the party button belongs to page 1.
        assertTrue(bold(0));
        assertEquals(View.VISIBLE, fragment.dataBinding.startLiveIv.getVisibility());
        assertEquals(View.INVISIBLE, fragment.dataBinding.startPartyIv.getVisibility());

        fragment.dataBinding.viewPager.setCurrentItem(1);
        // The page-change callback restyles titles and swaps the buttons through the looper, so
        // idle before reading them.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bold(1) && !bold(0));
        assertEquals(View.INVISIBLE, fragment.dataBinding.startLiveIv.getVisibility());
        assertEquals(View.VISIBLE, fragment.dataBinding.startPartyIv.getVisibility());

        // A MessageEvent built with 167 and 2 is expected to move the pager to page 2 through the
        // bus and make that page current, which also hides the party button again.
        EventBus.getDefault().post(new MessageEvent(167, 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, fragment.dataBinding.viewPager.getCurrentItem());
        assertTrue(fragment.currentFragment instanceof UserVideoListFragment);
        assertEquals(View.INVISIBLE, fragment.dataBinding.startPartyIv.getVisibility());
    }

    @Test
    public void theLiveTabListsTheRoomsOnAirAndATapOpensOne() {
        // Each row is id, name and state. Only two of the three rooms are expected in the list,
        // the one with state 4 left out, which puts Night at position 1.
        String[][] lives = {{"700", "Morning", "1"}, {"701", "Ended", "4"}, {"702", "Night", "1"}};
        for (String[] l : lives) {
            JsonObject live = new JsonObject();
            live.addProperty("id", "live" + l[0]);
            live.addProperty("liveName", l[1]);
            live.addProperty("livePlayUrl", "rtmp://127.0.0.1/live/" + l[0]);
            live.addProperty("state", Integer.parseInt(l[2]));
            StandInServer.store().put("lives", l[0], live);
        }
        open(true);
        LiveListFragment list = (LiveListFragment) fragment.fragments.get(0);
        // The list fragment loads its rooms with its own request, so the test waits again after
        // open.
        await(() -> list.adapter.getData().size() == 2);
        assertEquals("Night", list.adapter.getItem(1).getNickName());

        shadowOf(Looper.getMainLooper()).idle(); // the screen lays the rooms out
        com.zy.gamapp.ui.home.HomeActivityTest.tap(((RecyclerView) list.getView()).getChildAt(1)); // where a user sees the room
        Intent room = nextStarted();
        assertEquals(ShowLiveAudienceActivity.class.getName(), room.getComponent().getClassName());
        // group_id is the row key as an int, so room 702 gives 702, while live_id keeps the
        // server's string id live702.
        assertEquals(702, room.getIntExtra("group_id", 0));
        assertEquals("rtmp://127.0.0.1/live/702", room.getStringExtra("play_url"));
        assertEquals("live702", room.getStringExtra("live_id"));
    }

    @Test
    public void withoutNavigationsAWomanGetsTheLiveTabAloneOrNoneWhenLiveIsClosed() {
        // With the navigation table empty, the tabs come from the gender rule instead.
        StandInServer.store().table("liveTabs").clear();
        UserInfo.getInstance().setGender("women");
        open(true);
        assertArrayEquals(new String[]{"直播"}, titles());

        // The first activity is destroyed here because the next open replaces controller and
        // tearDown would never reach it.
        controller.pause().stop().destroy();
        // Both the server row and the newInstance argument now say live is closed, which is
        // expected to leave no page and hide the start-live button.
        StandInServer.store().get("liveBase", "601").addProperty("liveOpenState", false);
        open(false);
        assertEquals(0, fragment.fragments.size());
        assertNull(fragment.currentFragment);
        assertEquals(View.INVISIBLE, fragment.dataBinding.startLiveIv.getVisibility());
    }

    @Test
    public void theLiveMenuStartsALiveWithTheServersRoomNameOrOpensTheAnchorCentre() {
        open(true);
        // Granting camera and microphone first lets the start-live row start its screen directly;
        // the last test leaves them ungranted to reach the permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        fragment.dataBinding.startLiveIv.performClick();
        assertArrayEquals(new String[]{"开始直播", "主播中心"}, menu());

        tapMenu("开始直播");
        Intent live = nextStarted();
        assertEquals(ShowLiveAnchorActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("Evening show", live.getStringExtra("liveName"));
        assertEquals("http://127.0.0.1/cover.png", live.getStringExtra("liveCoverUrl"));

        // The popup is opened again before tapping its second row.
        fragment.dataBinding.startLiveIv.performClick();
        tapMenu("主播中心");
        assertEquals(WebActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void duringACallTheButtonOnlyToastsAndTheMenuStartsNoLive() {
        open(true);
        // Set after open so the tabs load normally; the button press then checks it and toasts.
        CallConfig.isCalling = true;
        fragment.dataBinding.startLiveIv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("通话中,请稍后再试", ShadowToast.getTextOfLatestToast());
        // No popup is built while a call is on, so sortDialog stays null.
        assertNull(fragment.sortDialog);

        CallConfig.isCalling = false;
        fragment.dataBinding.startLiveIv.performClick();
        // Flipped only after the menu is open, to reach the row's own call check, whose toast text
        // differs from the button's.
        CallConfig.isCalling = true;
        tapMenu("开始直播");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("通话中，无法直播", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void theCreatePartyItemReopensTheUsersOpenPartyElseStartsANewOne() {
        open(true);
        // The party button is visible only while page 1 is current.
        fragment.dataBinding.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the microphone is granted here, and the create-party row still starts a screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        fragment.dataBinding.startPartyIv.performClick();
        assertArrayEquals(new String[]{"创建派对", "数据中心"}, menu());
        tapMenu("创建派对");
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled, because nextStarted
        // consumes it and a second call would return null.
        await(() -> (started[0] = nextStarted()) != null);
        assertEquals(VoicePartyCreateActivity.class.getName(), started[0].getComponent().getClassName());

        // A party owned by user 601 with status 0 now exists, so the second tap is expected to
        // reopen it as anchor instead of creating one.
        JsonObject party = new JsonObject();
        party.addProperty("id", 77);
        party.addProperty("roomId", "party_77");
        party.addProperty("partyOwner", "601");
        party.addProperty("partyStatus", 0);
        StandInServer.store().put("party", "77", party);
        fragment.dataBinding.startPartyIv.performClick();
        tapMenu("创建派对");
        await(() -> (started[0] = nextStarted()) != null);
        assertEquals(TalkLiveRoomActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(77L, started[0].getLongExtra(TalkLiveRoomActivity.PARTY_ID_KEY, 0));
        assertEquals("party_77", started[0].getStringExtra(TalkLiveRoomActivity.ROOM_ID_KEY));
        assertTrue(started[0].getBooleanExtra(TalkLiveRoomActivity.ROOM_ANCHOR_KEY, false));
    }

    @Test
    public void permissionsDeniedForGoodAreNamedInTheSettingsDialog() {
        open(true);
        fragment.dataBinding.startLiveIv.performClick();
        tapMenu("开始直播");
        // Nothing was granted, so tapping start live adds a fragment tagged permission_request;
        // the test answers its result callback directly.
        androidx.fragment.app.Fragment request = controller.get().getSupportFragmentManager().findFragmentByTag("permission_request");
        int denied = android.content.pm.PackageManager.PERMISSION_DENIED;
        // Request code 1 with both permissions denied; the dialog is expected to name camera and
        // microphone in the order they were requested.
        request.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, new int[]{denied, denied});
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(com.zy.gamapp.R.id.tv_content);
        assertEquals("请在设置中开启相机、麦克风权限", content.getText().toString());
    }
}

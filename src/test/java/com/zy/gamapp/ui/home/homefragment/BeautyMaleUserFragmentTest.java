package com.zy.gamapp.ui.home.homefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonParser;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.adapter.BeautyUserAdapter;
import com.zy.gamapp.ui.chat.chat.ChatActivity;
import com.zy.gamapp.ui.home.details.NewUserDetailActivity;
import com.zy.gamapp.ui.video.UserVideoDetailsActivity;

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

import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** A home tab's user grid: the tab's users from the stand-in server, a tap opens the user, event 163 reloads. */
@RunWith(RobolectricTestRunner.class)
public class BeautyMaleUserFragmentTest {
    private ActivityController<AppCompatActivity> screen;
    private BeautyMaleUserFragment fragment;

    /**
     * Polls up to 200 times, 20 ms apart (about four seconds), idling the main looper each round
     * so server answers reach the views.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    private void user(String id, String json) {
        StandInServer.store().put("users", id, JsonParser.parseString(json).getAsJsonObject());
    }

    /**
     * The fragment's list is read through its data binding, so it only works after open has
     * committed the fragment.
     */
    private BeautyUserAdapter adapter() {
        return (BeautyUserAdapter) fragment.dataBinding.videoRv.getAdapter();
    }

    /**
     * commitNow attaches the fragment synchronously, so its binding exists as soon as this
     * returns.
     */
    private void open(int type, String code) {
        fragment = BeautyMaleUserFragment.Companion.newInstance(type, code);
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StandInServer.setEncryptKey(com.zy.gamlib.base.BaseApplication.application.getModuleConfig().getDeviceId());
        UserInfo.getInstance().setUserId("801");
        // The current user starts with one video coupon unless a test overwrites the record.
        user("801", "{\"nickName\":\"me\",\"videoCouponNum\":1}");
        Utils.init(RuntimeEnvironment.getApplication());
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
    }

    @Test
    public void listsTheTabsUsersAndATapOpensThatUser() {
        user("802", "{\"nickName\":\"A\",\"online\":1}");
        user("803", "{\"nickName\":\"B\",\"online\":1}");
        open(5, "pretty");
        await(() -> adapter().getData().size() == 2);
        // Request 137 sends the tab's code inside userInfo.
        assertEquals("pretty", StandInServer.last(137).body.getAsJsonObject("userInfo").get("homeTabCode").getAsString());
        assertEquals("A", adapter().getData().get(0).getNickName());

        RecyclerView rv = fragment.dataBinding.videoRv;
        // An unspecified measure followed by a phone-sized layout makes the list create holders
        // for the visible rows.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        // The second row is user 803, and the grid passes CALL_SOURCE 2.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(NewUserDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(803L, started.getLongExtra(NewUserDetailActivity.TARGET_USER_ID, 0));
        assertEquals(2, started.getIntExtra(NewUserDetailActivity.CALL_SOURCE, -1));
    }

    /** A video of the special offers tab opens its details: the name opens the user, the call button dials them
     * at once (no coupon) under the tab's source. */
    @Test
    public void aVideoOpensItsDetailsWhoseNameOpensTheUserAndCallButtonDials() {
        // Overwrites the record from setUp, dropping the coupon count to zero.
        user("801", "{\"nickName\":\"me\",\"videoCouponNum\":0}");
        user("802", "{\"nickName\":\"A\",\"online\":1,\"userCoverVideo\":{\"videoUrl\":\"http://127.0.0.1/a.mp4\"}}");
        // Grants the camera and microphone permissions ahead of the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        UserInfo.getInstance().setGender("man");
        com.tencent.qcloud.tim.uikit.config.CallConfig.reSet();
        open(6, "special");
        await(() -> adapter().getData().size() == 1);
        RecyclerView rv = fragment.dataBinding.videoRv;
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The details screen is built from the intent the tap started, the way Android would
        // launch it.
        ActivityController<UserVideoDetailsActivity> details = Robolectric.buildActivity(UserVideoDetailsActivity.class,
                shadowOf(screen.get()).getNextStartedActivity()).setup();
        View pager = details.get().findViewById(R.id.videoPager);
        // The pager is measured exactly at 1080×1920 so its first child, a RecyclerView, lays out
        // the first page.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        View page = ((RecyclerView) ((ViewGroup) pager).getChildAt(0)).findViewHolderForAdapterPosition(0).itemView;

        page.findViewById(R.id.tvName).performClick();
        Intent started = shadowOf(details.get()).getNextStartedActivity();
        assertEquals(NewUserDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(802L, started.getLongExtra(NewUserDetailActivity.TARGET_USER_ID, 0));
        // From the details page the source is 1, not the grid's 2.
        assertEquals(1, started.getIntExtra(NewUserDetailActivity.CALL_SOURCE, -1));

        page.findViewById(R.id.tvCall).performClick();
        // The dials table numbers its records from 1, so the single dial is record 1.
        await(() -> StandInServer.store().table("dials").size() == 1);
        assertEquals("802", StandInServer.store().get("dials", "1").get("toUserId").getAsString());
        assertEquals(3, StandInServer.store().get("dials", "1").get("source").getAsInt()); // the special offers' inside source
        await(() -> shadowOf(details.get()).peekNextStartedActivity() != null); // the call screen, after the dial's answer
        // The details activity was built here rather than in setUp, so it is destroyed here.
        details.pause().stop().destroy();
    }

    @Test
    public void theCallButtonOfAnOfflineUserOpensTheChatInstead() {
        // online 0 marks the user offline.
        user("802", "{\"nickName\":\"A\",\"online\":0}");
        open(1, "recommend");
        await(() -> adapter().getData().size() == 1);
        RecyclerView rv = fragment.dataBinding.videoRv;
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        // For an offline user, the row's video button starts ChatActivity carrying the user's
        // name.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivVideo).performClick();
        Intent started = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("A", started.getStringExtra("chatName"));
    }

    @Test
    public void anEmptyTabShowsTheEmptyViewAndEvent163ReloadsPageOne() {
        open(1, "recommend");
        // Waiting for the first request 137 makes the empty-view check follow the server's answer.
        await(() -> StandInServer.last(137) != null);
        await(adapter()::hasEmptyView);
        assertEquals(0, adapter().getData().size());

        // Counts the page-1 requests so far; the reload must add exactly one more.
        long before = firstPageRequests();
        user("804", "{\"nickName\":\"C\"}");
        // User 804 is added before the event, so the refetched page 1 returns one row.
        EventBus.getDefault().post(new MessageEvent(163));
        await(() -> adapter().getData().size() == 1);
        assertEquals(before + 1, firstPageRequests());
    }

    /**
     * Counts every received request 137 whose userInfo asks for page 1.
     */
    private static long firstPageRequests() {
        return StandInServer.received().stream().filter(r -> r.action == 137
                && r.body.getAsJsonObject("userInfo").get("page").getAsInt() == 1).count();
    }
}

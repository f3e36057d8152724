package com.zy.gamapp.ui.home.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamapp.ui.home.details.NewUserDetailActivity;
import com.zy.gamlib.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** The guard pair's love tasks, opened from the partner's user page: the server's tasks, clocking in, claiming a finished task. */
@RunWith(RobolectricTestRunner.class)
public class LoveTaskDialogTest {
    /**
     * Set by openFromThePartnersPage, which both tests call, so it is non-null when tearDown runs.
     */
    private ActivityController<NewUserDetailActivity> page;

    /**
     * Polls up to 300 times, 20 ms apart, which is about six seconds. Each round idles the main
     * looper so callbacks posted from the network threads run, and the final assert fails the test
     * if the condition never held.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    private static void put(String table, String id, String json) {
        StandInServer.store().put(table, id, JsonParser.parseString(json).getAsJsonObject());
    }

    @Before
    public void setUp() {
        StandInServer.start();
        // Clears whatever earlier tests left in the shared server before this test seeds its own
        // rows.
        StandInServer.reset();
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient());
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        UserInfo.getInstance().setUserId("501");
        UserInfo.getInstance().setGender("man");
        put("profiles", "601", "{\"nickName\":\"小雨\",\"gender\":2}");
        // Task rows are keyed by the pair id L1 and the task id. userState 2 is the row the test
        // later claims with the 领取 button; 0 is a task still to do.
        put("loverTasks", "L1:lovers_first_send_gift", "{\"taskId\":\"lovers_first_send_gift\",\"taskName\":\"首次送礼\",\"userState\":2,\"toUserState\":0}");
        put("loverTasks", "L1:lovers_video_call_time5", "{\"taskId\":\"lovers_video_call_time5\",\"taskName\":\"视频5分钟\",\"userState\":0,\"toUserState\":0}");
    }

    @After
    public void tearDown() {
        page.pause().stop().destroy();
    }

    private LoveTaskDialog openFromThePartnersPage(long expireAt) {
        // The pair record is keyed by both user ids, current user first. A start date nine days
        // back shows as 相恋10天, so the start day counts as day one. The first anniversary, five
        // days away, fills the memorial line.
        put("lovers", "501:601", "{\"id\":\"L1\",\"closeNum\":20,\"loversDate\":\"" + LocalDate.now().minusDays(9)
                + "\",\"expireAt\":" + expireAt + ",\"anniversaries\":[{\"value\":\"相识100天\",\"distance\":5},{\"value\":\"一周年\",\"distance\":40}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewUserDetailActivity.class).putExtra(NewUserDetailActivity.TARGET_USER_ID, 601L);
        page = Robolectric.buildActivity(NewUserDetailActivity.class, intent).setup();
        NewUserDetailActivity activity = page.get();
        await(() -> activity.findViewById(R.id.couple_rl).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.couple_rl).performClick();
        LoveTaskDialog dialog = activity.loveTaskDialog;
        // Both seeded tasks must be in the adapter before the list is laid out, or the later
        // lookups by position find no holder.
        await(() -> dialog.taskAdapter.getData().size() == 2);
        // Measuring and laying out at a fixed size makes the RecyclerView create its view holders.
        // Without this, findViewHolderForAdapterPosition returns null.
        dialog.taskRecycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        dialog.taskRecycler.layout(0, 0, 720, 1200);
        return dialog;
    }

    private static TextView taskButton(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.task_btn);
    }

    @Test
    public void showsThePairsTasksClocksInAndClaimsAFinishedTask() {
        // Three days plus one minute from now, so the time spent running the test cannot drop the
        // shown remainder to two days.
        LoveTaskDialog dialog = openFromThePartnersPage(System.currentTimeMillis() + 3 * 86_400_000L + 60_000L);
        // Request 79 carries the pair's id inside guardLovers.
        assertEquals("L1", StandInServer.last(79).body.getAsJsonObject("guardLovers").get("id").getAsString());
        assertEquals("相恋10天\n20亲密度", dialog.loveDetailsTv.getText().toString());
        assertEquals("距离相识100天还有5天", dialog.memorialDayDiff.getText().toString());
        assertEquals("剩余时间:3天", dialog.expireDateTv.getText().toString());
        assertEquals("今日未打卡", dialog.signStatusTv.getText().toString());
        dialog.memorialRl.performClick();
        Intent memorial = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MemorialDayActivity.class.getName(), memorial.getComponent().getClassName());

        // Clocking in stores today's date under the key made of the pair id and the current user.
        dialog.signRl.performClick();
        await(() -> "今日甜蜜达成".equals(dialog.signStatusTv.getText().toString()));
        assertEquals(LocalDate.now().toString(), StandInServer.store().get("clockIns", "L1:501").get("day").getAsString());

        assertEquals("领取", taskButton(dialog.taskRecycler, 0).getText().toString());
        // Claiming the finished task moves its userState from 2 to 3, first in the server's store
        // and then in the adapter's row.
        taskButton(dialog.taskRecycler, 0).performClick();
        await(() -> StandInServer.store().get("loverTasks", "L1:lovers_first_send_gift").get("userState").getAsInt() == 3);
        await(() -> dialog.taskAdapter.getData().get(0).getUserState() == 3);

        taskButton(dialog.taskRecycler, 1).performClick(); // a video call task still to do is handed to the page, which closes the dialog
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isDismiss());
    }

    @Test
    public void anExpiredGuardBlocksTheMemorialDaysAndTheServerRefusesTheClockIn() {
        // An expiry one second in the past.
        LoveTaskDialog dialog = openFromThePartnersPage(System.currentTimeMillis() - 1000);
        await(() -> dialog.memorialExpired);
        assertEquals("立即守护", dialog.renewalTv.getText().toString());
        dialog.memorialRl.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("守护已过期", ShadowToast.getTextOfLatestToast());

        // The clock-in request 81 still reaches the server, but no record is stored and the status
        // text stays as it was.
        dialog.signRl.performClick();
        await(() -> StandInServer.last(81) != null);
        assertNull(StandInServer.store().get("clockIns", "L1:501"));
        assertEquals("今日未打卡", dialog.signStatusTv.getText().toString());
    }
}

package com.zy.gamapp.ui.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamlib.base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;
import live.room.callback.LiveRoomCallback;
import live.room.presenter.LiveRoomPresenter;

/** A viewer's fans group panel, opened from the room's presenter: the group and its members from the server, joining by the group gift. */
@RunWith(RobolectricTestRunner.class)
public class LiveAudienceFansGroupDialogTest {
    private ActivityController<AppCompatActivity> screen;
    /**
     * Names of every LiveRoomCallback method the presenter calls, in call order, so a test can
     * wait for a notification without a real room.
     */
    private final List<String> told = new ArrayList<>();

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
    }

    /**
     * Polls up to 250 rounds of idle plus 20 ms sleep, about 5 seconds, and then asserts the
     * condition one last time.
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
        assertTrue("not in time", done.getAsBoolean());
    }

    /**
     * Throws if the panel has no view yet, so callers read through it only after the panel has
     * been shown and idled.
     */
    private static String text(LiveAudienceFansGroupDialog panel, int id) {
        return ((android.widget.TextView) panel.requireView().findViewById(id)).getText().toString();
    }

    /**
     * kv holds name and value pairs, each value parsed as an int. An odd count throws
     * ArrayIndexOutOfBoundsException, and a non-numeric value throws NumberFormatException.
     */
    private static void row(String table, String id, String... kv) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) row.addProperty(kv[i], Integer.parseInt(kv[i + 1]));
        StandInServer.store().put(table, id, row);
    }

    @Test
    public void thePanelShowsTheGroupAndJoiningSendsTheGroupGift() {
        StandInServer.start();
        StandInServer.reset();
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient()); // the app's own client, which encrypts with the device id
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        UserInfo.getInstance().setUserId("501");
        row("fansMembers", "900:11", "level", "2");
        row("fansMembers", "900:12", "level", "4");
        // The viewer's own row carries the level and the figures behind the progress bar.
        row("fansMembers", "900:501", "level", "3", "joinDays", "12", "nextLevelRomantic", "200", "nextRomantic", "30");
        // Gift 282 costs 1 diamond, against the viewer's 10.
        row("gifts", "282", "diamond", "1");
        row("users", "501", "diamond", "10");
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The reset comes after setup and before any tap, so the join tap below is not taken for a
        // double tap.
        try { // the panel's tap guard keeps the last tap of earlier tests, whose clocks restart
            java.lang.reflect.Field last = com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils.class.getDeclaredField("lastClick");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        LiveRoomPresenter presenter = new LiveRoomPresenter();
        // A dynamic proxy stands in for the room. It records each call, answers getPkStatus with
        // the gift id, and gives other calls a default value.
        presenter.onAttach((LiveRoomCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LiveRoomCallback.class}, (proxy, method, args) -> {
                    told.add(method.getName());
                    if (method.getName().equals("getPkStatus")) return 282; // the room hands in its group gift here
                    Class<?> r = method.getReturnType();
                    return r == int.class || r == long.class ? (Object) 0 : r == boolean.class ? false : null;
                }));

        presenter.showAudienceFansGroup(screen.get(), screen.get().getSupportFragmentManager(), "live1", "900", "", "主播甲乙丙丁", false);
        ShadowLooper.idleMainLooper();
        // The cast holds because the presenter adds the panel under this tag.
        LiveAudienceFansGroupDialog panel = (LiveAudienceFansGroupDialog) screen.get().getSupportFragmentManager().findFragmentByTag("AudienceFansGroupPanel");
        // Rows 11, 12 and 501 make three members.
        await(() -> "成员：3人".equals(text(panel, R.id.tvGroupMember)));
        assertEquals("主播甲乙...的粉丝团", text(panel, R.id.tvGroupName));
        assertEquals("Lv.3", text(panel, R.id.tvFansGroupCurrentLv));
        // The test expects 85 from the stored row, where nextLevelRomantic is 200 and nextRomantic
        // is 30.
        assertEquals(85, ((android.widget.ProgressBar) panel.requireView().findViewById(R.id.pbFansGroup)).getProgress());
        assertEquals(View.VISIBLE, panel.requireView().findViewById(R.id.notJoinGroup).getVisibility());

        panel.requireView().findViewById(R.id.tvGroupMember).performClick(); // the member list
        ShadowLooper.idleMainLooper();
        // The member list opens as a child fragment of the panel, so it is looked up in the
        // panel's child manager rather than the activity's.
        androidx.fragment.app.Fragment members = panel.getChildFragmentManager().findFragmentByTag("memberList");
        androidx.recyclerview.widget.RecyclerView rows = members.requireView().findViewById(R.id.memberRcv);
        await(() -> rows.getAdapter().getItemCount() == 3);
        ((AudienceFansMemberDialog) members).dismiss();

        panel.requireView().findViewById(R.id.tvJoinFansGroup).performClick();
        // The callback is the signal that the join went through, so the balance is checked only
        // after it.
        await(() -> told.contains("onMemberCountChanged"));
        // 10 diamonds minus the 1-diamond gift 282 leaves 9.
        assertEquals(9, StandInServer.store().get("users", "501").get("diamond").getAsInt());
        // Any one of the three states is accepted as the panel closing after the join.
        assertTrue(panel.isRemoving() || panel.getDialog() == null || !panel.getDialog().isShowing());
    }
}

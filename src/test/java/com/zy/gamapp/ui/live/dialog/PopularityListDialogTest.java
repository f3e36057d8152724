/*
 * Tests the popularity board opened through LiveRoomPresenter against the StandInServer, with rows
 * seeded by ranking type for live 8801. The first test reads each visible list straight from
 * adapter data. It expects the opening tab to show type 1 ordered by score, the second tab to show
 * type 3, and the last-period title to switch to type 4 and mark the board closed. The second test
 * recreates the activity and expects the restored board to be gone instead of left showing.
 */
package com.zy.gamapp.ui.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.live.fragment.PopularityFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import appserver.StandInServer;
import com.zy.gamapp.network.HttpManager;
import http.HttpClient;
import live.room.presenter.LiveRoomPresenter;

/** The popularity board, opened from the live room's presenter: each tab and period lists its own ranking. */
@RunWith(RobolectricTestRunner.class)
public class PopularityListDialogTest {

    /**
     * The type picks which tab or period lists the row. The key type:userId lets one user appear
     * in several types without overwriting. userId is stored as a number.
     */
    private static void rank(int type, String userId, String nick, long score) {
        JsonObject row = new JsonObject();
        row.addProperty("liveId", "8801");
        row.addProperty("type", type);
        row.addProperty("userId", Long.parseLong(userId));
        row.addProperty("nick", nick);
        row.addProperty("score", score);
        StandInServer.store().put("popularity", type + ":" + userId, row);
    }

    /**
     * Joins with spaces the nicknames in the adapter data of every child fragment that is shown
     * and has a view. Hidden tabs do not count, and reading the data needs no layout.
     */
    private static String shown(PopularityListDialog dialog) {
        StringBuilder names = new StringBuilder();
        for (androidx.fragment.app.Fragment f : dialog.getChildFragmentManager().getFragments()) {
            if (f.isHidden() || f.getView() == null) continue;
            RecyclerView list = f.getView().findViewById(R.id.rcvPopularity);
            for (Object m : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                names.append(((PopularityFragment.Member) m).getNick()).append(' ');
            }
        }
        return names.toString().trim();
    }

    /**
     * Polls up to 200 rounds of drain plus 20 ms sleep, failing without a message.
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

    @Test
    public void hourDayAndLastPeriodTabsEachShowTheirRanking() {
        StandInServer.start();
        StandInServer.reset();
        HttpClient.setOkHttpClient(HttpManager.getOkHttpClient()); // the app's own client, which encrypts with the device id
        StandInServer.setEncryptKey(com.zy.gamlib.base.BaseApplication.application.getModuleConfig().getDeviceId());
        // Type 1 holds 乙 at 80 and 甲 at 50, so the first tab's expected text is "乙 甲". Types 3 and
        // 4 hold one row each.
        rank(1, "11", "甲", 50);
        rank(1, "12", "乙", 80);
        rank(3, "13", "丙", 10);
        rank(4, "14", "丁", 30);
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication()); // tracks this test's screens, drops earlier tests' ones
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = screen.get();
        LiveRoomPresenter presenter = new LiveRoomPresenter();
        presenter.showPopularityList(activity.getSupportFragmentManager(), "live1", "8801");
        ShadowLooper.idleMainLooper();
        // The board is looked up by the tag it was shown under.
        PopularityListDialog dialog = (PopularityListDialog) activity.getSupportFragmentManager().findFragmentByTag("AnchorFansGroupPanel");
        View root = dialog.requireView();
        await(() -> shown(dialog).equals("乙 甲"));

        CommonTabLayout tabs = root.findViewById(R.id.tabLayout);
        ((View) tabs.getTitleView(1).getParent()).performClick();
        await(() -> shown(dialog).equals("丙"));
        // On this tab the last-period title is present with its label.
        assertEquals("昨日", ((TextView) root.findViewById(R.id.tvLastTitle)).getText().toString());

        // Tapping the title switches the list to the previous period, which is seeded as type 4.
        root.findViewById(R.id.tvLastTitle).performClick();
        await(() -> shown(dialog).equals("丁"));
        assertEquals("已结榜", ((TextView) root.findViewById(R.id.tvDayEnd)).getText().toString());
        screen.pause().stop().destroy(); // no screen of this test stays on top for later tests
    }

    @Test
    public void aBoardRestoredAfterRotationClosesRatherThanShowWithoutItsRoom() {
        StandInServer.start();
        StandInServer.reset();
        HttpClient.setOkHttpClient(HttpManager.getOkHttpClient());
        StandInServer.setEncryptKey(com.zy.gamlib.base.BaseApplication.application.getModuleConfig().getDeviceId());
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication());
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new LiveRoomPresenter().showPopularityList(screen.get().getSupportFragmentManager(), "live1", "8801");
        ShadowLooper.idleMainLooper();

        // Recreating destroys the activity and restores its fragments. The board comes back
        // without the room data the presenter gave it.
        screen.recreate();
        ShadowLooper.idleMainLooper();
        // After the looper drains, nothing is left under the board's tag.
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("AnchorFansGroupPanel"));
        screen.pause().stop().destroy();
    }
}

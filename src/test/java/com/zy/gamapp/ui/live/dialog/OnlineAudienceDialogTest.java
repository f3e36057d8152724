/*
 * Tests the online audience dialog opened through LiveRoomPresenter against the StandInServer,
 * with three viewers of live1 scored 0, 30 and 80. The first tab must list all three. The second
 * tab is the ranking and lists only the two scored viewers, highest first. Tapping a ranking row
 * hands that viewer's id and nickname to the callback given to the presenter.
 */
package com.zy.gamapp.ui.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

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

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;
import live.room.presenter.LiveRoomPresenter;

/** The online audience and true-love ranking, opened from the room's presenter; a row opens that viewer. */
@RunWith(RobolectricTestRunner.class)
public class OnlineAudienceDialogTest {
    /**
     * Created inside the test and destroyed by tearDown.
     */
    private ActivityController<AppCompatActivity> screen;

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
    }

    /**
     * Drains the looper and sleeps 20 ms per round, up to 250 rounds, so replies from other
     * threads get posted back and run.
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
     * Each tab's page view here is the RecyclerView itself. Laying it out at 480×1600 makes its
     * rows reachable by adapter position.
     */
    private static RecyclerView list(OnlineAudienceDialog dialog, int tab) {
        RecyclerView list = (RecyclerView) dialog.fragments.get(tab).getView();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /**
     * Reads the nickname shown at a position; that row must already be laid out.
     */
    private static String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvName)).getText().toString();
    }

    /**
     * Stores the viewer under live1:id with a nickname and a score. A score of 0 keeps them out of
     * the ranking tab.
     */
    private static void viewer(String id, String nick, int score) {
        JsonObject row = new JsonObject();
        row.addProperty("nickName", nick);
        row.addProperty("score", score);
        StandInServer.store().put("liveViewers", "live1:" + id, row);
    }

    @Test
    public void onlineViewersAndTheRankingListTheirOwnRowsAndARowOpensTheViewer() {
        StandInServer.start();
        StandInServer.reset();
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient()); // the app's own client, which encrypts with the device id
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        UserInfo.getInstance().setUserId("501");
        viewer("11", "甲", 0);
        viewer("12", "乙", 30);
        viewer("13", "丙", 80);
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        List<String> opened = new ArrayList<>();

        new LiveRoomPresenter().showOnlineAudienceDialog(screen.get().getSupportFragmentManager(), "live1", "900",
                (userId, nickname) -> opened.add(userId + " " + nickname));
        ShadowLooper.idleMainLooper();
        OnlineAudienceDialog dialog = (OnlineAudienceDialog) screen.get().getSupportFragmentManager().findFragmentByTag("RankDialog");
        // getView is checked first because the page's view may not exist yet when polling starts.
        await(() -> dialog.fragments.get(0).getView() != null && list(dialog, 0).getAdapter().getItemCount() == 3);

        dialog.viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        // Two rows, not three: 甲 with score 0 is left out.
        await(() -> dialog.fragments.get(1).getView() != null && list(dialog, 1).getAdapter().getItemCount() == 2);
        RecyclerView ranking = list(dialog, 1);
        // Ordered by score, 80 before 30.
        assertEquals("丙", name(ranking, 0));
        assertEquals("乙", name(ranking, 1));
        // Row 1 is viewer 12, so the callback gets "12" and "乙".
        ranking.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("[12 乙]", opened.toString());
    }
}

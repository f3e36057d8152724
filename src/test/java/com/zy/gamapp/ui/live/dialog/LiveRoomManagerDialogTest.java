/*
 * Exercises the room management dialog opened through LiveRoomPresenter against the StandInServer,
 * with the signed-in user 900 acting as anchor of live1. Each test first makes one change through
 * a presenter call: setting viewer 777 as manager, banning them, or blacklisting them. It waits
 * until the server shows that change. It then opens the dialog, moves to the matching tab (0
 * managers, 1 blacklist, 2 bans) and waits for one row showing the stored nickname. Finally it
 * taps that row's action and checks both the server record and the emptied list.
 */
package com.zy.gamapp.ui.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import appserver.StandInServer;
import live.room.presenter.LiveRoomPresenter;

/** Room management from the live room's presenter: managers set and revoked, bans and blocks listed and lifted. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomManagerDialogTest {
    private ActivityController<AppCompatActivity> screen;
    private AppCompatActivity activity;
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh presenter; it is never
     * attached to a callback here.
     */
    private final LiveRoomPresenter presenter = new LiveRoomPresenter();

    /**
     * Runs before each test. Viewer 777's nickname is stored on the server so the rows have a name
     * to show.
     */
    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient()); // the app's own client, which encrypts with the device id
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        UserInfo.getInstance().setUserId("900");
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = screen.get();
        JsonObject user = new JsonObject();
        user.addProperty("nickName", "小七");
        StandInServer.store().put("users", "777", user);
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
    }

    /**
     * Unlike the plain drain, this variant advances the looper clock 100 ms per round, so tasks
     * posted with a delay also run. That gives 250 rounds, about 25 simulated seconds.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("not in time", done.getAsBoolean());
    }

    /**
     * A tab's page is either the RecyclerView itself or a layout holding one under bankRcv. The
     * list is measured and laid out at 480×1600 because findViewHolderForAdapterPosition returns
     * null for rows never laid out.
     */
    private static RecyclerView list(LiveRoomManagerDialog dialog, int tab) {
        View page = dialog.fragments.get(tab).getView();
        RecyclerView list = page instanceof RecyclerView ? (RecyclerView) page : page.findViewById(R.id.bankRcv);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /**
     * The looper is drained so the fragment transaction commits before the lookup by the
     * "LiveRoomManager" tag.
     */
    private LiveRoomManagerDialog open() {
        presenter.showRoomManagerDialog(activity.getSupportFragmentManager(), "900", "live1");
        ShadowLooper.idleMainLooper();
        return (LiveRoomManagerDialog) activity.getSupportFragmentManager().findFragmentByTag("LiveRoomManager");
    }

    @Test
    public void aManagerSetFromTheCardIsListedAndRevokedFromItsRow() {
        // The trailing 1 is the value used here to make 777 a manager of live1.
        presenter.setRoomManager(activity, "777", "900", "live1", 1);
        await(() -> "该用户已被设置为房管".equals(ShadowToast.getTextOfLatestToast()));
        LiveRoomManagerDialog dialog = open();
        // list() re-lays out on every poll, so a row bound after the reply is counted.
        await(() -> list(dialog, 0).getAdapter().getItemCount() == 1);
        RecyclerView rows = list(dialog, 0);
        assertEquals("小七", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_name)).getText().toString());

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.unBindTv).performClick();
        await(() -> "已撤销房管".equals(ShadowToast.getTextOfLatestToast()));
        // Revoking removes the row locally and deletes the server record keyed anchor:viewer.
        assertEquals(0, rows.getAdapter().getItemCount());
        assertNull(StandInServer.store().get("managers", "900:777"));
    }

    @Test
    public void aBannedViewerIsListedUnderTheAnchorAndTheBanLiftedFromTheRow() {
        // The wait goes on the server record rather than a toast.
        presenter.setBanTalk("777", "900", 1);
        await(() -> StandInServer.store().get("banTalk", "900:777") != null);
        LiveRoomManagerDialog dialog = open();
        // The ban page's view is created only once the pager reaches it. That is why the wait
        // checks getView for null before touching the list.
        dialog.viewPager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        await(() -> dialog.fragments.get(2).getView() != null && list(dialog, 2).getAdapter().getItemCount() == 1);
        RecyclerView rows = list(dialog, 2);
        assertEquals("小七", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName)).getText().toString());

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvCancelBan).performClick();
        await(() -> "成功解除".equals(ShadowToast.getTextOfLatestToast()));
        // Lifting a ban keeps the record with banned set to false, whereas removing from the
        // blacklist deletes the record entirely.
        assertFalse(StandInServer.store().get("banTalk", "900:777").get("banned").getAsBoolean());
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void aViewerBlockedInTheRoomIsListedUnderTheBlacklistAndUnblockedFromTheRow() {
        // Only viewer and live id are passed, yet the record lands under 900:777, the user signed
        // in during setUp.
        presenter.addBlacklist("777", "live1");
        await(() -> StandInServer.store().get("blacklist", "900:777") != null);
        LiveRoomManagerDialog dialog = open();
        dialog.viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        await(() -> dialog.fragments.get(1).getView() != null && list(dialog, 1).getAdapter().getItemCount() == 1);
        RecyclerView rows = list(dialog, 1);
        assertEquals("小七", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nickname_tv)).getText().toString());

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.remove_btn).performClick();
        await(() -> "已成功从黑名单中移除".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(StandInServer.store().get("blacklist", "900:777"));
        assertEquals(0, rows.getAdapter().getItemCount());
    }
}

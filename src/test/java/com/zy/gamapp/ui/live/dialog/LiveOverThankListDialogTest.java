/*
 * Drives the end-of-live thanks popup under Robolectric against the in-process StandInServer,
 * seeding the dialog straight from a parsed response with a quota of two and three viewers, one of
 * them already thanked. A submit with nobody picked must be refused and leave the popup open.
 * Check-all must then pick only the two unthanked viewers. The second submit must store one thanks
 * record per picked viewer, call the listener and dismiss the popup.
 */
package com.zy.gamapp.ui.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamapp.ui.live.bean.LiveThankResponse;
import com.zy.gamlib.base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** The anchor's thanks list at the end of a live (no screen of the build opens it): pick the viewers, send the thanks. */
@RunWith(RobolectricTestRunner.class)
public class LiveOverThankListDialogTest {
    /**
     * Built inside the test method and torn down by tearDown, so each run leaves no activity
     * behind.
     */
    private ActivityController<AppCompatActivity> screen;

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
    }

    /**
     * Polls up to 250 times, each round running the main looper's due tasks and then sleeping 20
     * ms. Replies arrive off the main thread, and the sleep gives them time to post back before
     * the next drain. That allows about five seconds before failing with "not in time".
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
     * Casts whatever view the id finds to TextView, so the id must name a text view inside the
     * dialog.
     */
    private static String text(LiveOverThankListDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void checkAllPicksTheUnthankedViewersUpToTheQuotaAndTheThanksReachTheServer() {
        StandInServer.start();
        StandInServer.reset();
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient()); // the app's own client, which encrypts with the device id
        // Called after the client is installed so that every request the dialog sends later can be
        // decrypted with the key the client encrypts with.
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        UserInfo.getInstance().setUserId("900");
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // Worked case: thankCnt 2 is the quota, and viewer 12 carries send true, so only 11 and 13
        // are eligible.
        LiveThankResponse viewers = new Gson().fromJson("{thankCnt:2,list:[{userId:'11',nickName:'甲'},"
                + "{userId:'12',nickName:'乙',send:true},{userId:'13',nickName:'丙'}]}", LiveThankResponse.class);
        AtomicBoolean told = new AtomicBoolean();
        LiveOverThankListDialog dialog = new LiveOverThankListDialog(screen.get());
        dialog.setData(viewers);
        dialog.setLiveId("live1");
        // The listener is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        dialog.setListener(() -> {
            told.set(true);
            return kotlin.Unit.INSTANCE;
        });
        new XPopup.Builder(screen.get()).asCustom(dialog).show();
        ShadowLooper.idleMainLooper();
        // All three viewers are listed, including the one already thanked.
        assertEquals(3, ((RecyclerView) dialog.findViewById(R.id.rcvAudience)).getAdapter().getItemCount());
        // The counter reads picked over quota, here 0 of 2.
        assertEquals("本场感谢机会(0/2)", text(dialog, R.id.tvCheckNumber));

        dialog.findViewById(R.id.btnThank).performClick(); // nobody picked: the server refuses and the list stays
        await(() -> "请选择要感谢的观众".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShow());

        // Check-all skips 12 and picks 11 and 13, which fills the quota of 2 and flips the toggle
        // label.
        dialog.findViewById(R.id.checkAll).performClick();
        assertEquals("本场感谢机会(2/2)", text(dialog, R.id.tvCheckNumber));
        assertEquals("取消全选", text(dialog, R.id.tvCheck));
        dialog.findViewById(R.id.btnThank).performClick();
        await(() -> "私信感谢已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Server records are keyed liveId:userId.
        assertNotNull(StandInServer.store().get("liveThanks", "live1:11"));
        assertNotNull(StandInServer.store().get("liveThanks", "live1:13"));
        assertNull(StandInServer.store().get("liveThanks", "live1:12")); // thanked earlier today
        assertTrue(told.get());
        // The dismissal is posted, so the looper is drained once more before checking it.
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isDismiss());
    }
}

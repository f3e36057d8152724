/*
 * Checks the viewer-side wish gift dialog opened through LiveRoomPresenter against the
 * StandInServer. Seeded data: anchor 900's wish 41 at 3 of 10 roses, a rose costing 5 diamonds,
 * viewer 501 holding 20 diamonds, and two donors. The wish card shows name and progress, and the
 * FAQ opens and closes. Tapping the card lists donors by gift count. Donating charges 5 diamonds,
 * closes the dialog, and a fresh open shows 4 of 10.
 */
package com.zy.gamapp.ui.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import appserver.StandInServer;
import live.room.presenter.LiveRoomPresenter;

/** A viewer's wish gift list, opened from the room's presenter: its rules, the donors of one wish, a gift toward it. */
@RunWith(RobolectricTestRunner.class)
public class LiveWishGiftDialogTest {
    private ActivityController<AppCompatActivity> screen;

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
    }

    /**
     * Drains the looper and sleeps 20 ms per round, up to 250 rounds, so off-thread replies get
     * posted back and run.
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
     * Gives the list a fixed 1080×1600 size so its rows get bound view holders that can be looked
     * up by position.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        return list;
    }

    /**
     * Every donor row points at wish 41; the id is only the store key.
     */
    private static void donor(String id, String name, int gifts) {
        JsonObject row = new JsonObject();
        row.addProperty("wishGiftId", "41");
        row.addProperty("nickName", name);
        row.addProperty("giftNum", gifts);
        StandInServer.store().put("wishDonors", id, row);
    }

    @Test
    public void theWishesShowTheirProgressAndAWishListsItsDonors() {
        StandInServer.start();
        StandInServer.reset();
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient()); // the app's own client, which encrypts with the device id
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        UserInfo.getInstance().setUserId("501");
        JsonObject wish = new JsonObject();
        wish.addProperty("id", 41);
        wish.addProperty("giftId", 7);
        wish.addProperty("giftTitle", "玫瑰");
        wish.addProperty("usedNum", 3);
        wish.addProperty("initNum", 10);
        wish.addProperty("peopleCnt", 2);
        wish.addProperty("giftDiamond", 5);
        // Stored under anchor:wishId. usedNum 3 over initNum 10 is what the card renders as
        // "3/10".
        StandInServer.store().put("wishes", "900:41", wish);
        JsonObject rose = new JsonObject();
        rose.addProperty("diamond", 5);
        StandInServer.store().put("gifts", "7", rose);
        JsonObject me = new JsonObject();
        me.addProperty("diamond", 20);
        StandInServer.store().put("users", "501", me);
        donor("a", "甲", 1);
        donor("b", "乙", 2);
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        LiveRoomPresenter presenter = new LiveRoomPresenter();
        // The presenter needs a room callback, and this proxy stands in for the room's screen. It
        // answers every call with 0 for int and long returns, false for boolean, and null
        // otherwise.
        presenter.onAttach((live.room.callback.LiveRoomCallback) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{live.room.callback.LiveRoomCallback.class}, (proxy, method, args) -> { // the room's screen
                    Class<?> r = method.getReturnType();
                    return r == int.class || r == long.class ? (Object) 0 : r == boolean.class ? false : null;
                }));

        presenter.showWishGiftDialog(screen.get(), "900", "live1", false, 0);
        ShadowLooper.idleMainLooper();
        // The list is read right after showing, and its rows are awaited afterwards because the
        // wishes arrive asynchronously.
        RecyclerView wishes = presenter.wishGiftDialog.findViewById(R.id.rcvWish);
        await(() -> wishes.getAdapter().getItemCount() == 1);
        View card = laidOut(wishes).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("玫瑰", ((TextView) card.findViewById(R.id.tvGiftName)).getText().toString());
        assertEquals("3/10", ((TextView) card.findViewById(R.id.tvProgress)).getText().toString());
        // The donate button is visible on the card.
        assertEquals(View.VISIBLE, card.findViewById(R.id.btnDonor).getVisibility());

        presenter.wishGiftDialog.findViewById(R.id.ivFaq).performClick();
        ShadowLooper.idleMainLooper();
        // The rules open as a separate Dialog, so the latest shown dialog is that sheet.
        Dialog rules = ShadowDialog.getLatestDialog();
        rules.findViewById(R.id.ivCloseFaq).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!rules.isShowing());

        // Tapping the card body, rather than the donate button, opens the donor list.
        card.findViewById(R.id.itemView).performClick();
        ShadowLooper.idleMainLooper();
        Dialog donors = ShadowDialog.getLatestDialog();
        RecyclerView rows = donors.findViewById(R.id.rcvDonor);
        await(() -> rows.getAdapter().getItemCount() == 2);
        laidOut(rows);
        // Row 0 is the donor with 2 gifts, ahead of the one with 1, which is the reverse of the
        // seeding order.
        assertEquals("乙", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName)).getText().toString());
        // The count is rendered with an "x" prefix.
        assertEquals("x2", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvNum)).getText().toString());
        donors.dismiss();

        card.findViewById(R.id.btnDonor).performClick(); // a gift toward the wish: paid, and the wish's progress moves
        // Worked numbers: 20 diamonds minus the rose's 5 leaves 15 on the server.
        await(() -> StandInServer.store().get("users", "501").get("diamond").getAsInt() == 15);
        ShadowLooper.idleMainLooper();
        // The dialog closes after the gift.
        assertTrue(presenter.wishGiftDialog.isDismiss());
        // Reopening fetches again, so progress reads the server's updated count: 3 + 1 = 4 of 10.
        presenter.showWishGiftDialog(screen.get(), "900", "live1", false, 0);
        ShadowLooper.idleMainLooper();
        RecyclerView again = presenter.wishGiftDialog.findViewById(R.id.rcvWish);
        await(() -> again.getAdapter().getItemCount() == 1);
        assertEquals("4/10", ((TextView) laidOut(again).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvProgress)).getText().toString());
    }
}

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

/** A viewer's wish gift list, opened from the room's presenter, and the donors of one wish. */
@RunWith(RobolectricTestRunner.class)
public class LiveWishGiftDialogTest {
    private ActivityController<AppCompatActivity> screen;

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
    }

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

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        return list;
    }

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
        StandInServer.store().put("wishes", "900:41", wish);
        donor("a", "甲", 1);
        donor("b", "乙", 2);
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        LiveRoomPresenter presenter = new LiveRoomPresenter();

        presenter.showWishGiftDialog(screen.get(), "900", "live1", false, 0);
        ShadowLooper.idleMainLooper();
        RecyclerView wishes = presenter.wishGiftDialog.findViewById(R.id.rcvWish);
        await(() -> wishes.getAdapter().getItemCount() == 1);
        View card = laidOut(wishes).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("玫瑰", ((TextView) card.findViewById(R.id.tvGiftName)).getText().toString());
        assertEquals("3/10", ((TextView) card.findViewById(R.id.tvProgress)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.btnDonor).getVisibility());

        card.findViewById(R.id.itemView).performClick();
        ShadowLooper.idleMainLooper();
        Dialog donors = ShadowDialog.getLatestDialog();
        RecyclerView rows = donors.findViewById(R.id.rcvDonor);
        await(() -> rows.getAdapter().getItemCount() == 2);
        laidOut(rows);
        assertEquals("乙", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName)).getText().toString());
        assertEquals("x2", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvNum)).getText().toString());
    }

    @Test
    public void theAnchorPicksAWishGiftFromThePanelAndPublishesTheWish() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient()); // the app's own client, which encrypts with the device id
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        UserInfo.getInstance().setUserId("900");
        java.lang.reflect.Field last = com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, 0); // the panel's tap guard keeps the last tap of earlier tests
        for (String[] g : new String[][]{{"7", "玫瑰", "5"}, {"8", "跑车", "1"}}) {
            JsonObject gift = new JsonObject();
            gift.addProperty("title", g[1]);
            gift.addProperty("diamond", 10);
            gift.addProperty("giftType", Integer.parseInt(g[2]));
            StandInServer.store().put("gifts", g[0], gift);
        }
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        LiveRoomPresenter presenter = new LiveRoomPresenter();

        presenter.showWishGiftDialog(screen.get(), "900", "live1", true, 1);
        ShadowLooper.idleMainLooper();
        RecyclerView wishes = presenter.wishGiftDialog.findViewById(R.id.rcvWish);
        await(() -> wishes.getAdapter().getItemCount() == 3); // three empty slots to fill
        laidOut(wishes).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.flAdd).performClick();
        ShadowLooper.idleMainLooper();
        View panel = screen.get().getSupportFragmentManager().findFragmentByTag("show_gift_panel").requireView();
        await(() -> ((RecyclerView) panel.findViewById(R.id.rcvGift)).getAdapter().getItemCount() == 1);
        RecyclerView gifts = laidOut(panel.findViewById(R.id.rcvGift));
        gifts.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        laidOut(wishes);
        assertEquals("玫瑰", ((TextView) wishes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvGiftName)).getText().toString());

        presenter.wishGiftDialog.findViewById(R.id.tvPublish).performClick();
        await(() -> StandInServer.store().table("wishes").size() == 1);
        JsonObject wish = StandInServer.store().table("wishes").values().iterator().next();
        assertEquals(7, wish.get("giftId").getAsInt());
        assertEquals("玫瑰", wish.get("giftTitle").getAsString());
    }
}

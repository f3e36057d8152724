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
}

/*
 * Drives the recharge screen end to end against StandInServer. The test seeds a user balance, two
 * recharge configs and two pay types, then opens the activity and waits for the list. It then
 * picks the second config and switches between the two pay types before pressing the recharge
 * button. Each tap lays the target list out first, because rows only exist after measure and
 * layout. GameSettings fields are written during the run and cleared in tearDown.
 */
package com.zy.gamapp.ui.mine.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamapp.ui.mine.bindphone.BindPhoneScreensTest;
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

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;
import config.GameSettings;

/** The recharge screen, opened as the mine tab opens it: the offer from the stand-in; WeChat is refused without the app, Alipay ends unpaid. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {
    /**
     * Set by the test and used by tearDown; tearDown assumes the test got as far as building the
     * activity, otherwise it throws on null.
     */
    private ActivityController<RechargeActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // GameSettings fields are static, so they are reset here to keep them out of other tests;
        // serverHost is also the key the order is read under in the last assertion.
        GameSettings.serverHost = "";
        GameSettings.payAmount = 0;
    }

    private static void await(BooleanSupplier done) {
        // Polls up to 250 times; each pass advances the main looper clock by 20 ms and sleeps 20
        // ms of real time. A server answer arriving on another thread therefore gets about 5
        // seconds before the assertion below fails.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // lets the lists lay out
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    private static void row(String table, String key, String... fields) {
        JsonObject o = new JsonObject();
        // fields are read as name, value pairs, so an odd count throws at fields[i + 1]; every
        // value goes in as a JSON string, so diamond 30 is stored as "30".
        for (int i = 0; i < fields.length; i += 2) o.addProperty(fields[i], fields[i + 1]);
        StandInServer.store().put(table, key, o);
    }

    /** Lays the list out so its rows exist (the test window draws no frames). */
    private static androidx.recyclerview.widget.RecyclerView laidOut(androidx.recyclerview.widget.RecyclerView list) {
        // Exact 480 by 800 pixel specs give the list a size, so its layout manager creates view
        // holders for the visible rows.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static void tap(RecyclerView list, int position) {
        laidOut(list);
        // findViewHolderForAdapterPosition gives null for a row that was not laid out, which fails
        // here with a NullPointerException. The looper is idled afterwards so click work posted to
        // it runs before the next assertion.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listsTheOfferAndAnAlipayOrderEndsUnpaid() {
        StandInServer.start();
        StandInServer.reset();
        // The app's own OkHttp client is installed and the server takes the device id as its
        // encryption key, so both sides encode requests and replies the same way.
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient());
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        UserInfo.getInstance().setUserId("501");
        BindPhoneScreensTest.resetDoubleClick();
        row("users", "501", "diamond", "30");
        row("rechargeConfigs", "c1", "rechargeConfigId", "c1", "rechargePrice", "6", "rechargeAmount", "60");
        row("rechargeConfigs", "c2", "rechargeConfigId", "c2", "rechargePrice", "30", "rechargeAmount", "300");
        row("rechargeTypes", "1", "name", "支付宝", "isDefault", "1");
        row("rechargeTypes", "2", "name", "微信", "isDefault", "0");

        controller = Robolectric.buildActivity(RechargeActivity.class,
                RechargeActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup();
        RechargeActivity a = controller.get();
        // Two config rows were seeded, so a count of 2 means the offer reply has been bound; the
        // balance and the default pay type are read only after that.
        await(() -> a.rechargeAdapter.getItemCount() == 2);
        assertEquals("30", a.binding.diamondBalanceTv.getText().toString());
        assertEquals(1, a.payType); // the server's default

        // Position 1 is the second config, c2, which the request check at the end expects.
        tap(a.binding.rechargeListRv, 1);
        a.binding.neverRemindCb.setChecked(true);
        // typeIndexMap turns a pay type id into its adapter position, so the test does not depend
        // on the order in which the types are listed.
        tap(a.binding.rechargeTypeRcv, a.typeIndexMap.get(2));
        assertEquals(2, a.payType);
        // With pay type 2 selected, the press sends nothing: no request is recorded under 512.
        a.findViewById(R.id.recharge_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(StandInServer.last(512)); // no WeChat app here

        tap(a.binding.rechargeTypeRcv, a.typeIndexMap.get(1));
        // The toast count taken before the second press lets the wait below notice the toast this
        // press produces.
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(R.id.recharge_btn).performClick();
        await(() -> ShadowToast.shownToastCount() > toasts);
        // The recorded request carries c2, the row tapped earlier; the order it created stays
        // unpaid, and nothing is recorded under 513.
        assertEquals("c2", StandInServer.last(512).body.get("rechargeConfigId").getAsString());
        assertFalse(StandInServer.store().get("orders", GameSettings.serverHost).get("paid").getAsBoolean());
        assertNull(StandInServer.last(513)); // a cancelled payment is never confirmed
    }
}

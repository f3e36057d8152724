/*
 * Runs dialogs whose actions reach StandInServer. Each test starts and resets it, gives it the
 * app's key, and uses user 1201 on a fresh AppCompatActivity. Tests seed the server's store with
 * JSON records and open a dialog directly or through FateMatchManager. They then poll with await,
 * running the main looper, until the expected toast, view state or store record appears. Orders
 * are read back under GameSettings.serverHost. Teardown destroys the activity and resets the host,
 * last account, volume and recharge-retain time so later tests do not inherit them.
 */
package com.zy.gamapp.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.CloseFriendsResponse;
import com.zy.gamapp.model.responseBean.RechargeResponse;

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

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;
import config.GameSettings;

/** Dialogs whose action goes to the server stand-in: the limited recharge offer, the pay account binding, the close friends picker. */
@RunWith(RobolectricTestRunner.class)
public class ServerDialogsTest {
    /**
     * The activity every dialog in a test is shown on; it is rebuilt in setUp and destroyed in
     * tearDown.
     */
    private ActivityController<AppCompatActivity> screen;
    /**
     * Values the dialogs hand to the test's callbacks, in arrival order.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Polls the condition up to 300 times, idling the main looper and sleeping 20 ms between
     * checks, so work on other threads can post its result back. That allows about 6 seconds of
     * sleep in total before the final check fails.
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
        // Checked once more after the loop, so a condition met on the last idle still passes.
        assertTrue("no answer in time", done.getAsBoolean());
    }

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StandInServer.setEncryptKey(config.AppConfig2.safeKey);
        // User 1201 is also the key under which the bind test later finds the stored pay account.
        UserInfo.getInstance().setUserId("1201");
        // Gives utilcode the application before the activity is built, so its SPUtils and toast
        // helpers have a context.
        Utils.init(RuntimeEnvironment.getApplication());
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        // These are static fields shared by all tests, so values written by the flows under test
        // are put back here.
        GameSettings.serverHost = "";
        GameSettings.lastAccount = "";
        GameSettings.volume = 0f;
        // Removing the retain-time key lets the once-a-day offer to stay show again in a later
        // test.
        com.blankj.utilcode.util.SPUtils.getInstance().remove("sp_recharge_retain_time");
    }

    /** WeChat is refused (not installed); Alipay orders the offer's config, and the pay stand-in's unpaid answer is shown. */
    @Test
    public void limitRechargeOrdersThroughAlipayWhichComesBackUnpaid() {
        // Seeds config 7 at price 6, the same id and price the dialog's data names, so the order
        // can be checked against it.
        StandInServer.store().put("rechargeConfigs", "7", JsonParser.parseString("{\"rechargeConfigId\":\"7\",\"rechargePrice\":\"6\"}").getAsJsonObject());
        ChatLimitRechargeDialog dialog = new ChatLimitRechargeDialog(screen.get());
        dialog.setListener(() -> {
            calls.add("paid");
            return kotlin.Unit.INSTANCE;
        });
        // The end time is an hour from now, so the countdown is running when the dialog shows. The
        // only pay type, id 2, is the default that the first buy uses.
        dialog.setData(GsonUtils.fromJson("{\"rechargeConfig\":{\"rechargeConfigId\":\"7\",\"rechargePrice\":\"6\"},"
                + "\"giftBag\":{\"giftBagMembers\":[{\"name\":\"钻石\"},{\"name\":\"头像框\"}]},"
                + "\"rechargeTypeList\":[{\"id\":2,\"isDefault\":1}],\"rechargeEndTime\":" + (System.currentTimeMillis() + 3_600_000L) + "}", RechargeResponse.class));
        dialog.show();
        ShadowLooper.idleMainLooper();
        // The buy label is built from rechargePrice 6.
        assertEquals("6元抢购", ((android.widget.TextView) dialog.findViewById(R.id.tvBuy)).getText().toString());
        // The two gift bag members give two rows.
        assertEquals(2, ((RecyclerView) dialog.findViewById(R.id.bagRcv)).getAdapter().getItemCount());
        assertTrue(((android.widget.TextView) dialog.findViewById(R.id.tvCountdown)).getText().toString().startsWith("活动倒计时："));

        // The first buy, with the default pay type, is refused with a toast before any request:
        // the server's last(26) record stays null.
        dialog.findViewById(R.id.btnBuy).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请安装微信", ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString()); // utilcode's own toast view
        assertNull(StandInServer.last(26));

        // Choosing the other pay layout makes the next order carry payType 1, as asserted below.
        dialog.findViewById(R.id.aliPayLayout).performClick();
        dialog.findViewById(R.id.btnBuy).performClick();
        // Waits for the unpaid toast from the pay flow; the order is then read from the store,
        // keyed by GameSettings.serverHost.
        await(() -> "取消支付，支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = StandInServer.store().get("orders", GameSettings.serverHost);
        assertEquals("7", order.get("rechargeConfigId").getAsString());
        assertEquals(1, order.get("payType").getAsInt());
        // The paid listener never ran and the dialog stays open, since payment did not complete.
        assertTrue(calls.isEmpty());
        assertTrue(dialog.isShow());
    }

    /** An empty account is refused without a request; a typed one is bound on the server and handed to the caller. */
    @Test
    public void bindAliPayRefusesEmptyAndBindsTheTypedAccount() {
        BindAliPayDialog dialog = new BindAliPayDialog(screen.get());
        dialog.setDialogClickCallBack(new callback.DialogCallback<String>() {
            @Override
            public void onBound(String account) {
                calls.add(account);
            }
        });
        dialog.show();
        // Submitting with the account field empty shows a toast and sends nothing: last(30) stays
        // null.
        dialog.getDataBinding().submitBtn.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请绑定手机号", ShadowToast.getTextOfLatestToast());
        assertNull(StandInServer.last(30));

        dialog.getDataBinding().accountEdit.setText("pay@example.com");
        dialog.getDataBinding().submitBtn.performClick();
        // Waits for the dismiss that follows the server's answer. The callback then holds the
        // typed account, and the store holds it under user 1201.
        await(dialog::isDismiss);
        assertEquals(List.of("pay@example.com"), calls);
        assertEquals("pay@example.com", StandInServer.store().get("payAccounts", "1201").get("payAccount").getAsString());
    }

    /** The server's close friends are listed; the tapped one is handed on by confirm. */
    @Test
    public void closeFriendsHandsTheChosenFriendOn() {
        // Two close friends, 701 Ann and 702 Bo, are stored under their own ids.
        for (String[] f : new String[][]{{"701", "Ann"}, {"702", "Bo"}}) {
            StandInServer.store().put("closeFriends", f[0], JsonParser.parseString("{\"toUserId\":\"" + f[0] + "\",\"toUserName\":\"" + f[1] + "\"}").getAsJsonObject());
        }
        CloseFriendsDialog dialog = new CloseFriendsDialog(screen.get());
        List<CloseFriendsResponse.UserNetizen> chosen = new ArrayList<>();
        dialog.setCallback(chosen::add);
        dialog.show();
        // The list is filled from the server's answer, so the test waits until both friends are in
        // the adapter.
        await(() -> dialog.adapter.getData().size() == 2);
        assertEquals("亲密关系", dialog.titleView.getText().toString());
        RecyclerView list = dialog.recyclerView;
        // The list is measured and laid out at 480 by 1600 by hand so its rows get view holders; a
        // RecyclerView that was never laid out has none to find.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        // Position 1 holds Bo, the second friend, and confirm then hands that friend to the
        // callback.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        dialog.confirmButton.performClick();
        assertEquals("Bo", chosen.get(0).getToUserName());
        assertTrue(dialog.isDismiss());
    }
    /**
     * Depth-first search of a view tree, root included, for the first view of the given type;
     * returns null if nothing matches.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Searches the decor view of Robolectric's latest dialog, so dialogs opened by app code rather
     * than by the test can be reached; returns null while no dialog has been shown.
     */
    private static <T extends View> T shown(Class<T> type) {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog() == null ? null
                : find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), type);
    }

    /** Opened by the fate match for want of diamonds: the server's packs and pay types; a pack bought with Alipay comes back unpaid. */
    @Test
    public void rechargeListsTheServersPacksAndAnAlipayOrderEndsUnpaid() {
        for (String id : new String[]{"60", "61", "62"}) { // three packs, listed in this order
            // Pack 60 costs 6 and the others cost 9; each pack's amount equals its id.
            StandInServer.store().put("rechargeConfigs", id, JsonParser.parseString("{\"rechargeConfigId\":\"" + id + "\",\"rechargePrice\":\"" + (id.equals("60") ? 6 : 9) + "\",\"rechargeAmount\":\"" + id + "\"}").getAsJsonObject());
        }
        StandInServer.store().put("rechargeTypes", "1", JsonParser.parseString("{\"id\":1,\"name\":\"支付宝\",\"isDefault\":1}").getAsJsonObject());
        // User 1201 has 15 diamonds plus 5 rewarded, which the balance and presented texts show.
        StandInServer.store().put("users", "1201", JsonParser.parseString("{\"diamond\":\"15\",\"rewardDiamond\":\"5\"}").getAsJsonObject());
        // Opened as the fate match opens it, so the test reaches the dialog only through the
        // latest shown dialog.
        com.zy.gamapp.helper.FateMatchManager.getInstance().showRechargeDialog(screen.get());
        await(() -> shown(RechargeBottomDialog.class) != null);
        RechargeBottomDialog dialog = shown(RechargeBottomDialog.class);
        // The packs arrive from the server after the dialog shows, hence a second wait for all
        // three.
        await(() -> dialog.rechargeDialogAdapter.getItemCount() == 3);
        assertEquals("钻石余额：15钻", dialog.balanceText.getText().toString());
        assertEquals("赠送钻石：5钻", dialog.presentedText.getText().toString());
        // Pay type 1 is the one stored type, marked as default.
        assertEquals(1, dialog.payType);

        // Shows the pack list, then measures it at 720 by 400 so its rows exist and their
        // positions can be compared.
        dialog.moreRechargeButton.performClick();
        dialog.configRecycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        dialog.configRecycler.layout(0, 0, 720, 400);
        assertEquals(3, dialog.configRecycler.getChildCount()); // every pack on the screen
        assertTrue(dialog.configRecycler.getChildAt(1).getLeft() > dialog.configRecycler.getChildAt(0).getRight()); // and apart
        // Tapping pack 60 sets the button text to its price, 6.
        dialog.configRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("充值6元", dialog.rechargeButton.getText().toString());
        dialog.neverRemindCheck.setChecked(true);
        // The system clock moves two seconds before this tap, as it does before each later tap in
        // this class, so the tap falls well after the earlier ones.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
        dialog.rechargeButton.performClick();
        // The cancel toast's text is read from utilcode's own toast view, as in the limited-offer
        // test.
        await(() -> ShadowToast.getLatestToast() != null && "充值取消".equals(((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString()));
        // The order reached the server but stays unpaid, and the dialog remains open.
        assertEquals(false, StandInServer.store().get("orders", GameSettings.serverHost).get("paid").getAsBoolean());
        assertTrue(dialog.isShow());

        // Closing it once a day offers to stay: closing that too ends the recharge.
        com.blankj.utilcode.util.SPUtils.getInstance().remove("sp_recharge_retain_time");
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
        // With the retain time just removed, closing shows ChargeExitDialog instead of closing
        // straight away.
        dialog.closeIcon.performClick();
        ShadowLooper.idleMainLooper();
        ChargeExitDialog retain = shown(ChargeExitDialog.class);
        assertEquals("放弃充值？", retain.binding.titleTv.getText().toString());
        // Closing the retain dialog dismisses both it and the recharge dialog.
        retain.findViewById(R.id.close_iv).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(retain.isDismiss());
        assertTrue(dialog.isDismiss());
    }

    /** A user yet to recharge gets the server's gift bags by gear; a bag is ordered unpaid, and once an order is paid the packs show instead. */
    @Test
    public void rechargeOffersTheGiftBagsUntilTheFirstRechargeIsPaid() {
        for (String id : new String[]{"70", "71"}) {
            // Bag 70 costs 6 and bag 71 costs 30; both are worth 98 and hold two members.
            StandInServer.store().put("giftBags", id, JsonParser.parseString("{\"rechargeConfigId\":\"" + id + "\",\"id\":\"" + id + "\",\"rechargePrice\":\"" + (id.equals("70") ? 6 : 30) + "\",\"value\":\"98\","
                    + "\"giftBagMembers\":[{\"name\":\"钻石\"},{\"name\":\"头像框\"}]}").getAsJsonObject());
        }
        StandInServer.store().put("rechargeTypes", "1", JsonParser.parseString("{\"id\":1,\"name\":\"支付宝\",\"isDefault\":1}").getAsJsonObject());
        com.zy.gamapp.helper.FateMatchManager.getInstance().showRechargeDialog(screen.get());
        // Waits for the dialog and for both bags as pages.
        await(() -> shown(RechargeBottomDialog.class) != null && shown(RechargeBottomDialog.class).firstVpAdapter.getItemCount() == 2);
        RechargeBottomDialog dialog = shown(RechargeBottomDialog.class);
        assertEquals(View.VISIBLE, dialog.giftLayout.getVisibility());
        assertEquals("30元", dialog.gear2Text.getText().toString());
        assertTrue("gears in a row", dialog.gear2Text.getLeft() >= dialog.gear1Text.getRight() && dialog.gear2Text.getTop() == dialog.gear1Text.getTop());
        assertFalse(dialog.rechargeButton.isShown()); // the bag's own buy (支付) only
        // The pager's first child is a RecyclerView of pages, and its first row is the page for
        // bag 70.
        RecyclerView pages = (RecyclerView) dialog.giftViewPager.getChildAt(0);
        assertEquals("6元", ((android.widget.TextView) pages.getChildAt(0).findViewById(R.id.tvTitle2)).getText().toString());

        // Choosing gear 2 makes the pay button order bag 71, as the order's config id shows.
        dialog.gear2Text.performClick();
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
        dialog.payView.performClick();
        await(() -> StandInServer.store().get("orders", GameSettings.serverHost) != null);
        JsonObject order = StandInServer.store().get("orders", GameSettings.serverHost);
        assertEquals("71", order.get("rechargeConfigId").getAsString());
        assertEquals(false, order.get("paid").getAsBoolean());

        // Sets paid on the order object read from the store before the dialog is opened again.
        order.addProperty("paid", true);
        com.zy.gamapp.helper.FateMatchManager.getInstance().showRechargeDialog(screen.get());
        // Waits for a dialog other than the first one, whose progress bar has gone.
        await(() -> shown(RechargeBottomDialog.class) != dialog && shown(RechargeBottomDialog.class).progressBar.getVisibility() == View.GONE);
        // Once an order is paid, the gift layout is hidden.
        assertEquals(View.GONE, shown(RechargeBottomDialog.class).giftLayout.getVisibility());
    }
}

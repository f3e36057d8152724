package app.livechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import androidx.activity.ComponentActivity;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.model.responseBean.AliPayResponse;
import com.zy.gamapp.model.responseBean.RechargeResponse;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import appserver.StandInServer;

/** Recharge against the stand-in server: the offer lists what is on sale; an Alipay order ends unpaid. */
@RunWith(RobolectricTestRunner.class)
public class RechargePresenterTest {
    /**
     * JUnit makes a new instance for every test, so each test gets a fresh activity, map and
     * presenter.
     */
    private final ComponentActivity owner = Robolectric.buildActivity(ComponentActivity.class).setup().get();
    private final Map<String, Object> seen = new HashMap<>();
    private final RechargePresenter presenter = new RechargePresenter();

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        UserInfo.getInstance().setUserId("7");
        JsonObject config = new JsonObject();
        config.addProperty("rechargeConfigId", "60");
        config.addProperty("rechargePrice", "6");
        config.addProperty("rechargeAmount", "60");
        StandInServer.store().put("rechargeConfigs", "60", config);
        JsonObject user = new JsonObject();
        user.addProperty("diamond", "15");
        StandInServer.store().put("users", "7", user);
        presenter.onAttach(new RechargeView() {
            public void onRechargeInfoLoaded(RechargeResponse response) { seen.put("offer", response); }
            public void onPayResult(BaseResponse response, int payType) { seen.put("order", response); }
            public void showMessage(String message) { seen.put("message", message); }
            public void onVoucherRefreshNeeded() { seen.put("confirmed", true); }
        });
    }

    /**
     * Waits up to 5000 ms of wall time and returns quietly on timeout, so a missing answer shows
     * up as a failure in the next assertion.
     */
    private void await(String key) {
        long end = System.currentTimeMillis() + 5000;
        while (!seen.containsKey(key) && System.currentTimeMillis() < end) ShadowLooper.idleMainLooper();
    }

    @Test
    public void offerListsTheConfigsOnSaleAndTheBalance() {
        presenter.getRechargeInfo(owner);
        await("offer");
        RechargeResponse offer = (RechargeResponse) seen.get("offer");
        assertEquals("15", offer.getDiamond());
        assertEquals(1, offer.getRechargeConfigList().size());
        assertEquals("60", offer.getRechargeConfigList().get(0).getRechargeConfigId());
    }

    @Test
    public void alipayOrderComesBackUnpaidAndIsNotConfirmed() {
        presenter.createOrder(owner, "60", 1, 0, "OTHER");
        await("order");
        String orderInfo = ((AliPayResponse) seen.get("order")).getOrderInfo();
        // The order string carries the trade number in URL-encoded form, where %22 is a double
        // quote and %3A is a colon.
        assertTrue(orderInfo.contains("out_trade_no%22%3A%22"));
        assertNotEquals("9000", new PayTask(owner).payV2(orderInfo, true).get("resultStatus"));

        // The trade number sits between the encoded quotes: for ...out_trade_no%22%3A%22T1%22...,
        // the first split keeps T1%22... and the second split gives T1.
        String tradeNo = orderInfo.split("out_trade_no%22%3A%22")[1].split("%22")[0];
        presenter.checkOrder(owner, tradeNo);
        await("message");
        assertTrue(seen.containsKey("message"));
        // onVoucherRefreshNeeded was never called, so the order was not confirmed.
        assertEquals(null, seen.get("confirmed"));
    }

    @Test
    public void orderForAConfigNotOnSaleIsRefused() {
        presenter.createOrder(owner, "999", 1, 0, "OTHER");
        await("message");
        // Config 999 was never seeded, so the server's refusal text reaches showMessage and
        // onPayResult is never called.
        assertEquals("商品不存在", seen.get("message"));
        assertEquals(null, seen.get("order"));
    }
}

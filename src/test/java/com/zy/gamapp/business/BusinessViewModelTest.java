package com.zy.gamapp.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.base.LifecycleResponseCallback;
import com.zy.gamapp.network.model.GamResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import appserver.StandInServer;

/** The daily tasks (actions 240 + 242) and a gift's detail (59) as the mine tab and the live room load them. */
@RunWith(RobolectricTestRunner.class)
public class BusinessViewModelTest {
    private ActivityController<FragmentActivity> screen;
    private BusinessViewModel model;

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        UserInfo.getInstance().setUserId("501");
        screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        model = new ViewModelProvider(screen.get()).get(BusinessViewModel.class);
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy(); // clears the model, cancelling its requests
    }

    /**
     * Parses the lenient JSON text (unquoted keys, single quotes) into an object and stores it
     * under table and id, replacing any row already kept there.
     */
    private static void put(String table, String id, String json) {
        StandInServer.store().put(table, id, JsonParser.parseString(json).getAsJsonObject());
    }

    /**
     * Waits up to 250 rounds of 20 ms sleep plus a main-looper idle, about 5 s, so callbacks
     * posted to the main thread get to run; if nothing arrived, get(0) throws and fails the test.
     * Only the first answer is returned.
     */
    private <D> GamResponse<D> await(List<GamResponse<D>> got) throws InterruptedException {
        for (int i = 0; i < 250 && got.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return got.get(0);
    }

    /**
     * Calls super first so the base class's own handling still runs, then records the answer;
     * refused requests (result code 1) also arrive here, as the later tests rely on.
     */
    private <D> LifecycleResponseCallback<D> into(List<GamResponse<D>> got) {
        return new LifecycleResponseCallback<D>(screen.get()) {
            @Override
            public void onSuccessful(GamResponse<D> response) {
                super.onSuccessful(response);
                got.add(response);
            }
        };
    }

    @Test
    public void dailyTasksComeGroupedInTheServersOrderWithTheCallersStates() throws Exception {
        // Group 1 holds task 12 and group 2 holds tasks 11 and 13; only task 13 has a state row
        // for user 501, so the answer must merge per-user states into the shared task list.
        put("taskGroups", "1", "{groupName:'新手任务',groupDsp:'完善资料'}");
        put("taskGroups", "2", "{groupName:'日常任务'}");
        put("tasks", "11", "{groupId:'2',rewardName:'10钻'}");
        put("tasks", "12", "{groupId:'1'}");
        put("tasks", "13", "{groupId:'2'}");
        put("taskStates", "501:13", "{status:2}");
        List<GamResponse<DailyTaskEntity>> got = new ArrayList<>();
        model.queryDailyTasks(into(got));

        List<TaskCategory> groups = await(got).getData().getCategories();
        assertEquals(2, groups.size());
        assertEquals("新手任务", groups.get(0).getGroupName());
        assertEquals("完善资料", groups.get(0).getGroupDsp());
        assertEquals("12", groups.get(0).getTasks().get(0).getTaskId());
        TaskCategory daily = groups.get(1);
        assertEquals("11", daily.getTasks().get(0).getTaskId());
        assertEquals("10钻", daily.getTasks().get(0).getRewardName());
        // Task 11 has no taskStates row, so 1 is the status the answer gives a task the user has
        // no state for, while task 13 keeps its stored 2.
        assertEquals(1, daily.getTasks().get(0).getStatus());
        assertEquals(2, daily.getTasks().get(1).getStatus());
    }

    /** Noble orders end unpaid at the server (no pay stand-in pays). */
    @Test
    public void nobleOrdersAreCreatedUnpaidForTheCardAndPriceAndAnUnknownCardIsRefused() throws Exception {
        put("nobleCards", "3", "{name:'子爵'}");
        List<GamResponse<AlipayOrderEntity>> ali = new ArrayList<>();
        model.createNobleOrder(1, "501", "3", 9, into(ali));
        // The order info carries "out_trade_no=" followed by the trade number; stripping the
        // prefix leaves the id under which the order row sits in the "orders" table.
        String tradeNo = await(ali).getData().getOrderInfo().replace("out_trade_no=", "");
        JsonObject order = StandInServer.store().get("orders", tradeNo);
        assertEquals("3", order.get("cardId").getAsString());
        assertEquals(9, order.get("priceConfigId").getAsInt());
        assertEquals("501", order.get("srcUid").getAsString());
        assertEquals(false, order.get("paid").getAsBoolean());

        List<GamResponse<WechatOrderEntity>> wx = new ArrayList<>();
        model.createWechatPayNobleOrder(2, "501", "3", 9, into(wx));
        assertEquals(0, await(wx).getResultCode());
        // The second order call adds its own row, so two orders now exist for the same card and
        // price.
        assertEquals(2, StandInServer.store().table("orders").size());

        // Cleared so await waits for the next answer instead of returning the previous one at
        // index 0.
        wx.clear();
        model.createWechatPayNobleOrder(2, "501", "4", 9, into(wx));
        // Card "4" has no nobleCards row, so the call is refused with code 1 and the order count
        // stays at 2.
        assertEquals(1, await(wx).getResultCode());
        assertEquals(2, StandInServer.store().table("orders").size());
    }

    @Test
    public void giftDetailAnswersTheAskedGiftAndAnUnknownOneIsRefused() throws Exception {
        put("gifts", "7", "{title:'玫瑰',diamond:10}");
        List<GamResponse<GiftWrapper>> got = new ArrayList<>();
        model.getGiftDetail(7, into(got));
        GiftWrapper detail = await(got).getData();
        assertEquals(7, detail.getGift().getId());
        assertEquals("玫瑰", detail.getGift().getTitle());

        // Cleared for the same reason as before a second call: await returns the first element in
        // the list.
        got.clear();
        model.getGiftDetail(8, into(got));
        GamResponse<GiftWrapper> refused = await(got);
        // Gift 8 was never stored, so the answer has result code 1 and no data.
        assertEquals(1, refused.getResultCode());
        assertNull(refused.getData());
    }
}

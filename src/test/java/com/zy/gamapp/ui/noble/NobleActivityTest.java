package com.zy.gamapp.ui.noble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** The noble page as the mine tab opens it: the cards on sale, a card's privileges, an order that stays unpaid, and hiding. */
@RunWith(RobolectricTestRunner.class)
public class NobleActivityTest {

    /**
     * Polls at most 300 times, idling the main looper and then sleeping 20 ms, so it waits about 6
     * s of sleep in all. It ends by asserting the condition, so a timeout fails the test instead
     * of returning quietly.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void showsTheCardsOrdersOneUnpaidAndHides() throws Exception {
        // The server is started, then reset, so the orders table read below holds only this test's
        // order.
        StandInServer.start();
        StandInServer.reset();
        // The hidden setting is saved under this id, which is why the last assertion reads
        // nobleSettings/1001.
        UserInfo.getInstance().setUserId("1001");
        // Card 3 has a single price config with id 9, so the order asserted below must carry
        // cardId "3" and priceConfigId 9.
        StandInServer.store().put("nobleCards", "3", JsonParser.parseString("{cardName:'子爵',priceConfigs:[{id:9}]}").getAsJsonObject());
        StandInServer.store().put("noblePrivileges", "1", JsonParser.parseString("{name:'专属标识',description:'名字旁的子爵标识'}").getAsJsonObject());
        NobleActivity noble = Robolectric.buildActivity(NobleActivity.class, new Intent(RuntimeEnvironment.getApplication(), NobleActivity.class)).setup().get();
        LinearLayout cards = noble.findViewById(R.id.noble_cards);
        TextView hidden = noble.findViewById(R.id.noble_hidden);
        // Both loads must have come back before anything is tapped: the two children of the cards
        // row and the toggle's "off" text.
        await(() -> cards.getChildCount() == 2 && "隐身：关".equals(hidden.getText().toString()));
        assertEquals("未开通贵族", ((TextView) noble.findViewById(R.id.noble_card)).getText().toString());

        // Tapping the first child shows the privilege's description in a dialog; a single idle of
        // the main looper is enough for it to appear.
        cards.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("名字旁的子爵标识", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.description_tv)).getText().toString());

        // Tapping the second child starts an order. The toast reports failure, yet the server
        // still holds the order.
        cards.getChildAt(1).performClick();
        await(() -> "开通失败".equals(ShadowToast.getTextOfLatestToast()));
        // The reset store means the orders table holds exactly this one order, so taking the first
        // value is enough.
        JsonObject order = StandInServer.store().table("orders").values().iterator().next();
        assertEquals("3", order.get("cardId").getAsString());
        assertEquals(9, order.get("priceConfigId").getAsInt());
        assertTrue(!order.get("paid").getAsBoolean());

        // Tapping the toggle flips its text to "on" and makes the server store hidden = true for
        // user 1001.
        hidden.performClick();
        await(() -> "隐身：开".equals(hidden.getText().toString()));
        assertTrue(StandInServer.store().get("nobleSettings", "1001").get("hidden").getAsBoolean());
    }
}

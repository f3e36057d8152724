package com.zy.gamapp.redpackage;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import appserver.StandInServer;
import config.AppConfig2;

/** A red packet's detail page, opened as the open dialog opens it: who took how much. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketDetailActivityTest {
    /**
     * Pairs alternate arguments as key then value and stores every value as a JSON string, so
     * numbers such as "40" arrive as strings; an odd count throws at kv[i + 1].
     */
    private static JsonObject row(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    @Test
    public void theDetailListsWhoTookTheirShareAndTheUsersOwnAmount() {
        StandInServer.start();
        StandInServer.reset();
        StandInServer.setEncryptKey(AppConfig2.safeKey);
        // User 501 owns the 60-diamond record, which the money view is expected to show.
        UserInfo.getInstance().setUserId("501");
        StandInServer.store().put("users", "502", row("userId", "502", "nickName", "小蓝"));
        StandInServer.store().put("users", "501", row("userId", "501", "nickName", "我"));
        JsonArray records = new JsonArray();
        records.add(row("id", "1", "userId", "502", "amount", "40"));
        records.add(row("id", "2", "userId", "501", "amount", "60"));
        // Both shares are taken and nothing is left, matching the expected 2/2 count and 100/100
        // diamonds.
        JsonObject p = row("id", "7", "userId", "9", "status", "2", "totalCount", "2", "remainingCount", "0", "amount", "100", "balance", "0");
        p.add("records", records);
        StandInServer.store().put("redPackets", "7", p);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedPacketDetailActivity.class)
                .putExtra("redpacketinfo", "{\"id\":7}");
        ActivityController<RedPacketDetailActivity> controller = Robolectric.buildActivity(RedPacketDetailActivity.class, intent).setup();
        RedPacketDetailActivity a = controller.get();
        RecyclerView list = a.findViewById(R.id.rl_red_packet_detail_snatched_list);
        // Waits up to five seconds, idling the looper and sleeping 20 ms per round; position 1
        // must exist before the name check.
        long end = System.currentTimeMillis() + 5000;
        while (list.getAdapter().getItemCount() < 3 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Robolectric gives the list no layout pass, so without measure and layout no view holder
        // is bound and findViewHolderForAdapterPosition returns null.
        list.measure(720, 4000);
        list.layout(0, 0, 720, 4000);
        assertEquals("小蓝", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.rl_red_packet_detail_snatched_list_item_name)).getText().toString());
        assertEquals("60", ((TextView) a.findViewById(R.id.money)).getText().toString());
        assertEquals("已领取2/2个，总共100/100钻石", ((TextView) a.findViewById(R.id.statisticsTV)).getText().toString());
        // Runs the rest of the lifecycle so the activity does not outlive the test.
        controller.pause().stop().destroy();
    }
}

package com.zy.gamapp.ui.home.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


import appserver.StandInServer;

/** The memorial-day screen opened through its intent loads the pair's days from the server (521). */
@RunWith(RobolectricTestRunner.class)
public class MemorialDayActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        UserInfo.getInstance().setUserId("u1");
    }

    /**
     * Neither wait asserts anything. The first allows about five seconds for request 521 to
     * arrive, and the second about three seconds of idling the main looper for the text. A refused
     * request therefore returns a screen whose text is still empty.
     */
    private MemorialDayActivity open(String target) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemorialDayActivity.class);
        intent.putExtra("targetUserId", target);
        MemorialDayActivity activity = Robolectric.buildActivity(MemorialDayActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && StandInServer.last(521) == null; i++) Thread.sleep(50);
        for (int i = 0; i < 60 && activity.loveDaysText.getText().length() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    @Test
    public void openedThroughItsIntentShowsThePairsDays() throws Exception {
        // The key is u1:u2, current user then target. A start 99 days back reads 我们已经相恋100天, so
        // the start day is counted.
        StandInServer.store().put("lovers", "u1:u2", com.google.gson.JsonParser.parseString("{\"loversDate\":\"" + java.time.LocalDate.now().minusDays(99)
                + "\",\"anniversaries\":[{\"value\":\"百日纪念\",\"distance\":1}]}").getAsJsonObject());
        // Both users get a record with an empty head image field.
        for (String u : new String[]{"u1", "u2"}) StandInServer.store().put("users", u, com.google.gson.JsonParser.parseString("{\"headImgUrl\":\"\"}").getAsJsonObject());
        MemorialDayActivity activity = open("u2");
        assertEquals("我们已经相恋100天", activity.loveDaysText.getText().toString());
        assertEquals(1, activity.adapter.getItemCount());
        // The request carries the target from the intent and the current user from UserInfo.
        assertEquals("u2", StandInServer.last(521).body.get("targetUserId").getAsString());
        assertEquals("u1", StandInServer.last(521).body.get("userId").getAsString());
        assertEquals("纪念日", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void aRefusedRequestLeavesTheScreenEmpty() throws Exception {
        // No pair record exists for u1 and u9, so the server refuses and nothing fills in.
        MemorialDayActivity activity = open("u9");
        assertTrue(activity.loveDaysText.getText().toString().isEmpty());
        assertEquals(0, activity.adapter.getItemCount());
    }
}

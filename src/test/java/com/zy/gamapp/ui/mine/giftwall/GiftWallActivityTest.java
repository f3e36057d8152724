/*
 * Seeds StandInServer with two gifts and one lit-gift record for user 1001, then opens
 * GiftWallActivity for that user. It waits on the main looper until the lit count appears, then
 * checks the first row's text and the toast that a tap on that row raises. The server is started
 * and reset, and the store filled, before the activity is built, because setup() is where the
 * activity is created.
 */
package com.zy.gamapp.ui.mine.giftwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.zy.gamapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** The gift wall as the mine tab opens it (the user's id in "userId"): lit gifts counted, a gift's details on a tap. */
@RunWith(RobolectricTestRunner.class)
public class GiftWallActivityTest {

    /**
     * Polls the condition up to 300 times, about six seconds in all. Each round runs queued
     * main-thread tasks and then sleeps 20 ms, giving work on other threads time to finish. The
     * final assert fails the test if the condition never holds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void showsTheLitGiftsAndAGiftsDetails() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        StandInServer.store().put("gifts", "7", JsonParser.parseString("{title:'玫瑰',diamond:5}").getAsJsonObject());
        StandInServer.store().put("gifts", "8", JsonParser.parseString("{title:'跑车',diamond:500}").getAsJsonObject());
        // The key pairs user id 1001 with gift id 7 and gives a lightNum of 3. Gift 8 has no
        // record, so 1 of the 2 gifts is lit, which is what the "已点亮 1/2" wait expects.
        StandInServer.store().put("giftWall", "1001:7", JsonParser.parseString("{lightNum:3}").getAsJsonObject());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftWallActivity.class).putExtra("userId", "1001");
        GiftWallActivity wall = Robolectric.buildActivity(GiftWallActivity.class, intent).setup().get();
        TextView num = wall.findViewById(R.id.gift_wall_num);
        await(() -> "已点亮 1/2".equals(num.getText().toString()));
        // Row 0 is gift 7. Its text is the title, two spaces, then "x" and the lightNum.
        TextView rose = (TextView) ((LinearLayout) wall.findViewById(R.id.gift_wall_list)).getChildAt(0);
        assertEquals("玫瑰  x3", rose.getText().toString());
        rose.performClick();
        // The toast after the tap is built from gift 7's title, its diamond value of 5 followed by
        // "钻", and its lit count of 3.
        await(() -> "玫瑰  5钻  已点亮3个".equals(ShadowToast.getTextOfLatestToast()));
    }
}

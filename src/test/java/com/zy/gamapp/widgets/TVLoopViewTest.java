package com.zy.gamapp.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonParser;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.zy.gamapp.App;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.dynamic.tvwall.TvWallActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** The TV wall's gift ticker (action im 85): each item stays its time, then the next comes up; new items are polled and joined on. */
@RunWith(RobolectricTestRunner.class)
public class TVLoopViewTest {
    private ActivityController<TvWallActivity> screen;

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StandInServer.setEncryptKey(App.getApplicationInstance().getModuleConfig().getDeviceId());
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        TimerDispatchHelper.getInstance().clearTimer();
    }

    private static void item(String id, long timestamp, int lockTime) {
        StandInServer.store().put("tvLoop", id, JsonParser.parseString(
                "{\"timestamp\":\"" + timestamp + "\",\"lockTime\":" + lockTime + ",\"loopDes\":\"gift " + id + "\"}").getAsJsonObject());
    }

    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void itemsFollowEachOtherAndPolledOnesAreJoinedOn() {
        item("1", 100, 1);
        item("2", 200, 100);
        StandInServer.store().put("cpWall", "1", JsonParser.parseString("{\"loopDes\":\"be mine\"}").getAsJsonObject());
        screen = Robolectric.buildActivity(TvWallActivity.class).setup();
        TVLoopView loop = screen.get().findViewById(R.id.tvLoopView);
        await(() -> loop.dataList.size() == 2);
        assertEquals(0, loop.banner.getCurrentItem());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // item 1 waits its lock time and one second more
        assertEquals(1, loop.banner.getCurrentItem());

        item("3", 300, 1);
        // the wall polls a minute after its first answer; the clock then stands still till the answer
        // is in, else item 3's two seconds could run out first and the ticker wrap round to item 1
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(57));
        await(() -> loop.dataList.size() == 3); // only what is newer than the last item shown
        assertEquals("gift 3", loop.dataList.get(2).getLoopDes());
        assertEquals(2, loop.banner.getCurrentItem());
    }
}

/*
 * Exercises the liked-emoticon load that ApiImpl.showRatingDialog triggers. The shared state is
 * EmoticonCollectionManager's static loaded flag, list and origin, which setUp and tearDown reset.
 * In the single test, a refused load must leave the flag false so the next call asks again, and a
 * successful load must keep only the signed-in user's rows. A third call must send no new request.
 */
package com.zy.gamapp.pvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonParser;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.component.face.EmoticonCollectionManager;
import com.zy.gamapp.base.ApiImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import appserver.StandInServer;
import config.AppConfig2;

/** The chat's liked emoticons (action 230), loaded through ApiImpl as the chat input asks for them. */
@RunWith(RobolectricTestRunner.class)
public class ChatViewModelTest {
    private ActivityController<AppCompatActivity> screen;

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        // Unlike the tests that install HttpManager's client, this one keys the server with
        // AppConfig2.safeKey.
        StandInServer.setEncryptKey(AppConfig2.safeKey);
        EmoticonCollectionManager.setLoaded(false);
        EmoticonCollectionManager.setList(null, true);
        // The theme is set between build and setup because AppCompatActivity requires a
        // Theme.AppCompat theme when its views are created.
        screen = Robolectric.buildActivity(AppCompatActivity.class);
        screen.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        screen.setup();
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        EmoticonCollectionManager.setLoaded(false);
        EmoticonCollectionManager.setList(null, true);
        EmoticonCollectionManager.setOrigin(null);
        UserInfo.getInstance().setUserId("");
    }

    /**
     * Counts every action-230 request the server has received so far, so the total grows across
     * the three calls in the test.
     */
    private static int asked() {
        return (int) StandInServer.received().stream().filter(r -> r.action == 230).count();
    }

    /**
     * Waits up to 250 rounds of 20 ms. It idles once more after the loop, so work posted just as
     * the condition turned true also runs before the assert.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void likedEmoticonsLoadOnceAndARefusedLoadIsAskedAgain() {
        // Two rows are stored, but only row 4 belongs to user 501, so the loaded list should hold
        // one collected item with id 4.
        StandInServer.store().put("likedEmoticons", "4", JsonParser.parseString("{\"userId\":\"501\",\"collect\":true}").getAsJsonObject());
        StandInServer.store().put("likedEmoticons", "5", JsonParser.parseString("{\"userId\":\"502\"}").getAsJsonObject());
        ApiImpl api = new ApiImpl();

        UserInfo.getInstance().setUserId(""); // signed out: the server refuses
        api.showRatingDialog(screen.get());
        // Waits only for the request to arrive, since a refusal produces no loaded state to wait
        // on.
        await(() -> asked() == 1);
        assertFalse(EmoticonCollectionManager.isLoaded());

        UserInfo.getInstance().setUserId("501");
        api.showRatingDialog(screen.get());
        await(() -> !EmoticonCollectionManager.origin().isEmpty()); // kept last, after the flag and the list
        assertTrue(EmoticonCollectionManager.isLoaded());
        assertEquals(1, EmoticonCollectionManager.getList().size());
        assertEquals(4, EmoticonCollectionManager.getList().get(0).getId());
        assertTrue(EmoticonCollectionManager.getList().get(0).isCollect());

        api.showRatingDialog(screen.get()); // answered from the kept copy
        // A fixed 300 ms wait, because the expected outcome is that nothing happens. The count
        // stays at two: the refused load and the successful one.
        long until = System.currentTimeMillis() + 300;
        await(() -> System.currentTimeMillis() > until);
        assertEquals(2, asked());
    }
}

/*
 * Checks the user's own moments screen, NewMyDynamicActivity, against StandInServer. The single
 * test seeds one moment by the signed-in user 701 marked with a review status and one by another
 * user, opens the screen, and expects only its own moment with the review state shown. Clicking
 * the row's delete control must remove the moment from the store and empty the adapter. await and
 * moment are public static so other tests can reuse them.
 */
package com.zy.gamapp.ui.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamlib.base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** My moments (the mine tab's entry) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NewMyDynamicActivityTest {
    private ActivityController<NewMyDynamicActivity> controller;

    /**
     * The only test builds controller before any step that can fail after setup.
     */
    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * Up to 300 rounds of 20 ms looper time plus 20 ms sleep, about 12 s at most, then one final
     * assertion.
     */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /**
     * momentType "0" marks a plain text moment with no photos or video.
     */
    public static void moment(String id, String userId, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("userId", userId);
        m.addProperty("momentType", "0");
        m.addProperty("description", text);
        StandInServer.store().put("moments", id, m);
    }

    /** Only the user's own moments are listed, a moment under review says so, and 删除 deletes it on the server. */
    @Test
    public void listsMyMomentsWithTheirReviewStateAndDeletesOne() {
        StandInServer.start();
        StandInServer.reset();
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient());
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        UserInfo.getInstance().setUserId("701");
        moment("1", "701", "等待审核的一天");
        // Sets a review status on the stored row, which the screen must show as tvDynamicState.
        StandInServer.store().get("moments", "1").addProperty("momentStatus", "审核中");
        // Another user's moment, which must not be listed, so the adapter holds exactly one row.
        moment("2", "702", "别人的动态");
        controller = Robolectric.buildActivity(NewMyDynamicActivity.class, NewMyDynamicActivity.newIntent(RuntimeEnvironment.getApplication())).setup();
        NewMyDynamicActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.rcvMyDynamic);
        await(() -> screen.adapter.getData().size() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvDynamicState).getVisibility());

        row.findViewById(R.id.tvDynamicDelete).performClick();
        // Waits until the delete request has removed the row from the store; the adapter must then
        // be empty as well.
        await(() -> StandInServer.store().get("moments", "1") == null);
        assertTrue(screen.adapter.getData().isEmpty());
        assertNull(StandInServer.store().get("moments", "1"));
    }
}

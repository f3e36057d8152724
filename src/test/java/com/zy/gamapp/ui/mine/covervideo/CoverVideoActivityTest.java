/*
 * Drives CoverVideoActivity as the edit screen opens it, against StandInServer. open builds the
 * screen from an intent with an optional coverVideo extra. setUp resets the server and sets user
 * 501, and tearDown destroys the screen unless it is already destroyed. One test submits with
 * nothing picked and checks that nothing is uploaded. The other seeds a cover for 501 on the
 * server and in the extra, deletes it through the confirm dialog and waits for coverHasChanged. It
 * then checks the result intent that the back button sets.
 */
package com.zy.gamapp.ui.mine.covervideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.UserProfileInfoResponse;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamlib.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** The cover video screen, opened as the edit screen opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CoverVideoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<CoverVideoActivity> controller;

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        HttpManager.getOkHttpClient();
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        UserInfo.getInstance().setUserId("501");
    }

    @After
    public void tearDown() {
        // A screen that was already destroyed is not taken through the lifecycle a second time.
        if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
    }

    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    private CoverVideoActivity open(UserProfileInfoResponse.UserBaseBean.CoverVideo cover) {
        Intent intent = new Intent(app, CoverVideoActivity.class);
        // Without a cover, the extra is left out entirely, the state of a user with no cover
        // video.
        if (cover != null) intent.putExtra("coverVideo", cover);
        controller = Robolectric.buildActivity(CoverVideoActivity.class, intent).setup();
        return controller.get();
    }

    /** With no picked video, submitting is refused: nothing is uploaded and the screen stays. */
    @Test
    public void submittingWithoutAVideoIsRefused() {
        CoverVideoActivity activity = open(null);
        activity.findViewById(R.id.submit_btn).performClick();
        assertFalse(activity.isFinishing());
        // uploading stays false, so no upload began.
        assertFalse(activity.uploading);
        // Nothing reached the server under 76.
        assertNull(StandInServer.last(76));
    }

    /** The server's cover is shown and, once the delete is confirmed, removed there and on screen. */
    @Test
    public void theCoverIsDeletedAfterConfirming() {
        JsonObject cover = new JsonObject();
        cover.addProperty("id", 7);
        cover.addProperty("videoUrl", "http://127.0.0.1/v.mp4");
        cover.addProperty("coverUrl", "http://127.0.0.1/v.png");
        cover.addProperty("status", 1);
        JsonObject base = new JsonObject();
        base.add("userCoverVideo", cover);
        StandInServer.store().put("profiles", "501", base);
        // The same JSON is stored on the server and turned into the extra through Gson, so the
        // screen and the server start with the same cover, id 7.
        CoverVideoActivity activity = open(new Gson().fromJson(cover, UserProfileInfoResponse.UserBaseBean.CoverVideo.class));
        assertEquals(View.VISIBLE, activity.binding.coverDeleteIv.getVisibility());

        activity.findViewById(R.id.cover_delete_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        // The icons switch at once after confirming, before the server answers; the store is
        // checked only after coverHasChanged.
        assertEquals(View.GONE, activity.binding.coverDeleteIv.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.coverAddIv.getVisibility());
        await(() -> activity.coverHasChanged);
        assertNull(StandInServer.store().get("profiles", "501").get("userCoverVideo"));
        activity.findViewById(R.id.toolbar_back_all).performClick();
        // Back returns cover_has_change true and no coverVideo extra, which tells the caller the
        // cover is gone.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("cover_has_change", false));
        assertNull(shadowOf(activity).getResultIntent().getSerializableExtra("coverVideo"));
    }
}

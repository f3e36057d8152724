/*
 * Drives RealWomenCertificationActivity the way the certification page opens it, against
 * StandInServer. open sets the user's avatar, builds CertificationActivity, clicks its real-person
 * entry and builds the screen from the intent that click started. takePhoto clicks the shoot
 * button, answers the camera request with a generated JPEG path and waits until the screen sets
 * errorCode. Tests then submit and check the screen's fields and what the server stored. tearDown
 * destroys both controllers and clears the avatar on the UserInfo instance shared through
 * getInstance.
 */
package com.zy.gamapp.ui.mine.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamapp.ui.camera.ShootingActivity;
import com.zy.gamlib.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** Real-person certification by photo, opened through its intent, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RealWomenCertificationActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<CertificationActivity> host;
    private ActivityController<RealWomenCertificationActivity> controller;

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        HttpManager.getOkHttpClient();
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        UserInfo.getInstance().setUserId("501");
        // Granted on the application before any screen opens, so permission checks in the shoot
        // flow succeed.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Either controller may still be null if a test failed early, or may already be destroyed
        // when a test called tearDown itself, as the repeated-photo test does.
        if (controller != null && !controller.get().isDestroyed()) controller.pause().stop().destroy();
        if (host != null && !host.get().isDestroyed()) host.pause().stop().destroy();
        UserInfo.getInstance().setAvatar(null);
    }

    private static void await(BooleanSupplier done) {
        // Up to 250 rounds of idling plus 20 ms sleeps, about 5 seconds, before the final check
        // fails.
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

    private static File picture(String name, int color) {
        // A 40 by 40 bitmap filled with one color. The repeated-photo test reuses one such file so
        // the server sees identical bytes twice, while each avatar gets a different color.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The bitmap is saved as a JPEG in the cache dir, and this file's path is what the screen
        // and the server receive.
        ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG);
        return file;
    }

    /** 真人认证 from the certification page (我的 → 去认证) of a user whose head is imageUrl. */
    private RealWomenCertificationActivity open(String imageUrl) {
        UserInfo.getInstance().setAvatar(imageUrl);
        host = Robolectric.buildActivity(CertificationActivity.class).setup();
        // The click makes the page start the screen; the page's shadow holds that intent for the
        // next step.
        host.get().findViewById(R.id.cert_real_person).performClick();
        controller = Robolectric.buildActivity(RealWomenCertificationActivity.class, shadowOf(host.get()).getNextStartedActivity()).setup();
        return controller.get();
    }

    /** "去拍摄" opens the camera screen; its photo is shown in the comparison and compressed. */
    private void takePhoto(RealWomenCertificationActivity activity, File photo) {
        activity.findViewById(R.id.go_certification_btn).performClick();
        // The shoot click must start ShootingActivity for a result. The test answers that request
        // itself, putting the photo under the path extra.
        ShadowActivity.IntentForResult shot = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ShootingActivity.class.getName(), shot.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(shot.intent, Activity.RESULT_OK, new Intent().putExtra("path", photo.getPath()));
        assertEquals(View.VISIBLE, activity.certificationCompared.getVisibility());
        // errorCode is set only once the screen has handled the photo, so this wait keeps the
        // submit from racing that work.
        await(() -> activity.errorCode != null);
    }

    /** A photo taken and submitted with the avatar goes for review: the screen shows the checking state. */
    @Test
    public void aPhotoWithTheAvatarIsSubmittedForReview() {
        String head = picture("head.jpg", Color.BLUE).getPath();
        RealWomenCertificationActivity activity = open(head);
        takePhoto(activity, picture("shot.jpg", Color.RED));

        activity.findViewById(R.id.submit_btn).performClick();
        // hasSubmitted turns true once the submit round trip ends.
        await(() -> activity.hasSubmitted);
        assertEquals(View.VISIBLE, activity.certificationChecking.getVisibility());
        // The server stores the avatar path as the head image under realPersonAuths for user 501.
        assertEquals(head, StandInServer.store().get("realPersonAuths", "501").get("headImgUrl").getAsString());

        activity.findViewById(R.id.toolbar_back_all).performClick();
        // Going back returns status 2 under CERTIFICATION_STATUS_KEY; 0 is only the fallback for a
        // missing extra.
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra(RealWomenCertificationActivity.CERTIFICATION_STATUS_KEY, 0));
    }

    /** A photo the server has seen before is refused (1002) and marked; a second submit is refused on the spot, sending nothing. */
    @Test
    public void aRepeatedPhotoIsRefusedAndMarked() {
        // One file is used for both attempts, so the second upload repeats the first one's bytes.
        File photo = picture("shot.jpg", Color.GREEN);
        RealWomenCertificationActivity first = open(picture("head.jpg", Color.BLUE).getPath());
        takePhoto(first, photo);
        first.findViewById(R.id.submit_btn).performClick();
        await(() -> first.hasSubmitted);
        // Destroys the first screens and clears the avatar, so the second attempt starts from a
        // fresh certification page.
        tearDown();

        RealWomenCertificationActivity activity = open(picture("head2.jpg", Color.YELLOW).getPath());
        takePhoto(activity, photo);
        activity.findViewById(R.id.submit_btn).performClick();
        // The refusal shows the unqualified marker, and the reason text and errorCode must match
        // the repeated-image code.
        await(() -> activity.unqualifiedRightIv.getVisibility() == View.VISIBLE);
        assertEquals("认证照片重复，请重新拍摄", activity.unqualifiedReasonTv.getText().toString());
        assertEquals("error_repeat_certification_image", activity.errorCode);

        // Counts the requests received so far; an unchanged count after the second click proves
        // nothing was sent.
        int sent = StandInServer.received().size();
        activity.findViewById(R.id.submit_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(sent, StandInServer.received().size());
    }

    /** Without an avatar the photo is uploaded but nothing is submitted ("头像为空"). */
    @Test
    public void withoutAnAvatarNothingIsSubmitted() {
        RealWomenCertificationActivity activity = open(null);
        takePhoto(activity, picture("shot.jpg", Color.RED));
        activity.findViewById(R.id.submit_btn).performClick();
        // certificationImageUrl is set when the upload finishes; after that and one more idle, any
        // submit would already be recorded.
        await(() -> activity.certificationImageUrl != null);
        ShadowLooper.idleMainLooper();
        // No request under 538 reached the server, and the checking state stays hidden.
        assertNull(StandInServer.last(538));
        assertEquals(View.GONE, activity.certificationChecking.getVisibility());
    }
}

/*
 * Drives the PhotoPickerHelper singleton against a Robolectric FragmentActivity. In each test the
 * helper starts an activity for result, the test answers it through the activity shadow with a
 * file URI in the cache directory, and the test checks what reaches the callbacks. Picked album
 * photos arrive at a PhotoListCallback that records each list. A photo picked for cropping leads
 * to a UCrop activity whose output path is checked. Saving a bitmap with the storage permission
 * granted reports the written file through a SaveCallback.
 */
package photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.media.PhotoListCallback;
import save.SaveCallback;

/** PhotoPickerHelper hands on the photos picked in the album, crops them, and saves bitmaps. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerHelperTest {
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    /**
     * One entry per handlePhotos call, so its size counts how many times the callback fired.
     */
    private final List<ArrayList<Photo>> results = new ArrayList<>();
    private final PhotoListCallback callback = new PhotoListCallback() {
        @Override
        public void handlePhotos(ArrayList<Photo> photos, boolean isOrigin) {
            results.add(photos);
        }
    };

    @Before
    public void setUp() {
        // setup takes the activity through to resumed, so the helper can start activities from it.
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Runs the activity down to destroyed so the next test starts with a fresh screen.
        controller.pause().stop().destroy();
    }

    /** Answers the picker the helper started with the given picture. */
    private void pick(String name) {
        // Pops the next recorded start-for-result; a null result means the helper started nothing,
        // and the assertion reports that.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no picker started", started);
        // Delivers RESULT_OK with the file URI as data to the request that started the picker,
        // which is how the helper learns the picked file.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(activity.getCacheDir(), name))));
    }

    @Test
    public void theAlbumHandsOnThePickedPhoto() {
        PhotoPickerHelper.getInstance().openAlbumWithSelected(activity, null, 1, callback);
        pick("IMG_7.jpg");

        assertEquals(1, results.size());
        assertEquals(1, results.get(0).size());
        assertEquals("IMG_7.jpg", results.get(0).get(0).name);
    }

    /** The crop output is named from the picked file: its stem for .jpg/.png, the whole name else. */
    @Test
    public void aPickedPhotoGoesToTheCropperUnderItsCropName() {
        PhotoPickerHelper helper = PhotoPickerHelper.getInstance();
        helper.startCropWithRatio(activity, 1, 1, 400, 400);
        pick("IMG_1.jpg");
        // The cropper is the next start-for-result after the picker's answer, so pick has to run
        // first.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(new File(activity.getCacheDir(), "IMG_1_crop.jpg").getPath(), UCrop.getOutput(crop).getPath());

        // A second round on the same singleton, to check the naming of a file that is neither .jpg
        // nor .png.
        helper.startCropWithRatio(activity, 1, 1, 400, 400);
        pick("x.webp");
        crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(new File(activity.getCacheDir(), "x.webp_crop.jpg").getPath(), UCrop.getOutput(crop).getPath());
    }

    @Test
    public void aBitmapIsSavedIntoTheTempFolderWhenStorageMayBeWritten() {
        // The size check follows the call directly, so with the permission granted the save must
        // complete before saveBitmapWithPermission returns.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<File> saved = new ArrayList<>();
        PhotoPickerHelper.getInstance().saveBitmapWithPermission(activity, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888),
                new SaveCallback() {
                    @Override
                    public void onSuccess(File file) {
                        saved.add(file);
                    }

                    @Override
                    public void onFailed(Exception e) {
                        // Turns a failed save into a test failure that carries the cause.
                        throw new AssertionError(e);
                    }
                });

        assertEquals(1, saved.size());
        assertTrue(saved.get(0).isFile());
        assertEquals(new File(EventBusHelper.getTempDir()).getPath(), saved.get(0).getParent());
    }
}

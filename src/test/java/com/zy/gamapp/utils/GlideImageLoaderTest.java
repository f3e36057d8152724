/*
 * Robolectric tests for GlideImageLoader's two loads: a drawable resource shown blurred, and a
 * file path shown with a grey placeholder when the file is missing. Glide does its work off the
 * main thread and posts the result back, so each test polls. Each round sleeps briefly and then
 * idles the paused main looper, for at most 300 rounds. The shared load helper sizes the view
 * first and reads the Glide request back from the view's tag, so the caller can tell a completed
 * load from a failed one.
 */
package com.zy.gamapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.zy.gamapp.R;

import com.bumptech.glide.request.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlideImageLoaderTest {

    /** A picture resource is shown blurred as a background image. */
    @Test
    public void blurredResourceIsShown() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView image = new ImageView(activity);
        GlideImageLoader.loadBlurredResourceId(image, R.drawable.upload_head_male);
        // Up to 300 rounds of 10 ms; each idle runs what Glide has posted to the main thread, and
        // the loop leaves as soon as a BitmapDrawable is set.
        for (int i = 0; i < 300 && !(image.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
    }

    private static Request load(Activity activity, ImageView image, String path) throws InterruptedException {
        // An unlaid-out view has no size for Glide to load against; laying it out at 100x100 gives
        // the request its target size.
        image.layout(0, 0, 100, 100);
        GlideImageLoader.loadPlaceholderImage(activity, image, path);
        // Glide stores a custom view target's request under this tag, so the test can poll the
        // request itself.
        Request request = (Request) image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        for (int i = 0; i < 300 && request.isRunning(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return request;
    }

    /** A picture file is shown as it is; a missing one leaves the grey placeholder. */
    @Test
    public void aLocalFileIsShownAndAMissingOneLeavesThePlaceholder() throws Exception {
        org.robolectric.android.controller.ActivityController<androidx.appcompat.app.AppCompatActivity> screen =
                Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class);
        screen.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        Activity activity = screen.setup().get();
        java.io.File file = new java.io.File(activity.getCacheDir(), "photo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView shown = new ImageView(activity);
        assertTrue(load(activity, shown, file.getPath()).isComplete());
        // The picture is scaled from 40 wide to the view's 100, a factor of 2.5, so its height of
        // 30 becomes 75.
        assertEquals(75, ((BitmapDrawable) shown.getDrawable()).getBitmap().getHeight()); // the 40x30 picture fitted to the view

        ImageView missing = new ImageView(activity);
        Request failed = load(activity, missing, file.getPath() + ".gone");
        // A request that has stopped running without completing ended in failure.
        assertTrue(!failed.isRunning() && !failed.isComplete());
        assertEquals(R.drawable.bg_placeholder_f1f1f1, shadowOf(missing.getDrawable()).getCreatedFromResId());
        // Takes the activity through to its end so it does not outlive the test.
        screen.pause().stop().destroy();
    }
}

/*
 * Robolectric tests for SvgaUtils: loading from an address into an SVGAImageView and releasing it,
 * and loading a badge into a plain ImageView through Glide. Animation files are written to a
 * temporary folder and passed as file: URLs. The file expected to play is a deflate stream of a
 * short text. Loads finish off the main thread, so waitFor sleeps and idles the main looper for up
 * to 300 rounds.
 */
package com.zy.gamlib.base.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.zip.DeflaterOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SvgaUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes the bytes under the given name and returns the file's URL, so the name's extension
     * shows in the address.
     */
    private String svgaUrl(String name, byte[] data) throws Exception {
        File f = tmp.newFile(name);
        Files.write(f.toPath(), data);
        return f.toURI().toURL().toString();
    }

    /**
     * Closing the DeflaterOutputStream at the end of the try block writes its last block before
     * the bytes are read.
     */
    private static byte[] deflated(String text) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(out)) {
            d.write(text.getBytes("UTF-8"));
        }
        return out.toByteArray();
    }

    /**
     * Returns quietly when time runs out; the caller's assertions then report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A gift animation file plays in the view; a broken one or a non-svga address shows nothing; release clears it. */
    @Test
    public void giftAnimationPlaysFromItsAddressAndIsReleased() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SVGAImageView view = new SVGAImageView(activity);

        // Neither load may set a drawable: this file is not deflated data, and the next address
        // does not end in .svga.
        SvgaUtils.loadSvgaUrlFitScreen(svgaUrl("broken.svga", "not an animation".getBytes("UTF-8")), view);
        SvgaUtils.loadSvgaUrlFitScreen(svgaUrl("gift.png", deflated("movie")), view);
        // A fixed wait, since nothing is expected to show and so there is no change to poll for.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(view.getDrawable());

        SvgaUtils.loadSvgaUrlFitScreen(svgaUrl("gift.svga", deflated("movie")), view);
        waitFor(view::isAnimating);
        assertTrue(view.getDrawable() instanceof SVGADrawable);
        assertTrue(view.isAnimating());

        // A tag is set so that the check below can show release clears it.
        view.setTag("gift.svga");
        SvgaUtils.releaseSvga(view);
        assertFalse(view.isAnimating());
        assertNull(view.getDrawable());
        assertNull(view.getTag());
    }

    /** An svga badge is requested through the app's Glide requests; an empty path clears the image. */
    @Test
    public void badgeLoadsThroughGlideAndAnEmptyPathClears() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView badge = new ImageView(activity);
        SvgaUtils.loadSvgaImage(new File(tmp.getRoot(), "badge.svga").getPath(), badge);
        // The Glide request tag on the view shows the load went through Glide, even though the
        // file was never written.
        assertNotNull(badge.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));

        // A drawable is set first, so the null below shows the empty path cleared it.
        badge.setImageDrawable(new ColorDrawable());
        SvgaUtils.loadSvgaImageSafe("", badge);
        assertNull(badge.getDrawable());
    }
}

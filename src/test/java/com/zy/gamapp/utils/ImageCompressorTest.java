/*
 * Robolectric tests for ImageCompressor's listener results. In the filtered batch, a large photo
 * comes back as a JPEG in a luban folder and a GIF comes back as the same file. When a file cannot
 * be decoded, each of the four entry points reports exactly one OnFail. Results arrive through the
 * main looper, so both tests sleep and idle it in a bounded loop until the listener has been heard
 * from.
 */
package com.zy.gamapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageCompressorTest {

    @Test
    public void reportPhotosAreCompressedAndGifsPassUnchanged() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File photo = new File(activity.getCacheDir(), "photo.png");
        // 600x600 pixels of random colour barely compress as PNG, which puts the file well above
        // the 60 KB checked below; seed 7 makes every run write the same file.
        BufferedImage image = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(7);
        for (int x = 0; x < 600; x++) for (int y = 0; y < 600; y++) image.setRGB(x, y, random.nextInt());
        ImageIO.write(image, "png", photo);
        File gif = new File(activity.getCacheDir(), "anim.gif");
        // 100 KB of zero bytes that are no real GIF, yet the file is expected back untouched
        // despite its size.
        Files.write(gif.toPath(), new byte[100 * 1024]);
        // Guards the premise that the photo is big enough to be compressed rather than passed
        // along as a small file.
        assertTrue(photo.length() > 60 * 1024);

        List<File> done = new ArrayList<>();
        List<String> failures = new ArrayList<>();
        ImageCompressor.compressImageBatchFiltered(activity, List.of(photo, gif), new ImageCompressor.CompressListener() {
            @Override
            public void OnDone(File file) {
            }

            @Override
            public void OnDone(List<File> files) {
                done.addAll(files);
            }

            @Override
            public void OnFail() {
                failures.add("fail");
            }
        });
        // Up to 250 rounds of 20 ms, about five seconds; the list form of OnDone fills done in one
        // call.
        for (int i = 0; i < 250 && done.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(2, done.size());
        assertTrue(done.contains(gif));
        // The test does not fix the order of the two results, so the compressed file is whichever
        // entry is not the GIF.
        File compressed = done.get(done.get(0).equals(gif) ? 1 : 0);
        assertTrue(compressed.getPath().endsWith(".jpg"));
        assertEquals("luban", compressed.getParentFile().getName());
        // The source photo stays in place; the compressed copy is a new file.
        assertTrue(photo.exists());
        assertEquals(List.of(), failures);
    }

    @Test
    public void aPhotoThatFailsToCompressIsReportedAsOneFailurePerCall() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a file that is no image decodes to nothing, as on a device
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File broken = new File(activity.getCacheDir(), "broken.jpg"); // too large to pass unchanged, and no image
        Files.write(broken.toPath(), new byte[200 * 1024]);

        // A synchronized list, so the polling loop sees each addition whole, whichever thread
        // makes it.
        List<String> outcomes = Collections.synchronizedList(new ArrayList<>());
        ImageCompressor.compressImageHigh(activity, broken, recorder("high", outcomes));
        ImageCompressor.compressImageLow(activity, broken, recorder("low", outcomes));
        // The batches hold the same broken file twice, and one fail per call, not per file, is
        // expected.
        ImageCompressor.compressImageBatch(activity, List.of(broken, broken), recorder("batch", outcomes));
        ImageCompressor.compressImageBatchFiltered(activity, List.of(broken, broken), recorder("filtered", outcomes));
        // Waits for four outcomes, one for each call.
        for (int i = 0; i < 250 && outcomes.size() < 4; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Ten more rounds give any second, unwanted callback time to arrive and break the exact
        // list below.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        // The calls finish in no fixed order, so the outcomes are sorted before they are compared.
        List<String> sorted = new ArrayList<>(outcomes);
        Collections.sort(sorted);
        assertEquals(List.of("batch fail", "filtered fail", "high fail", "low fail"), sorted);
    }

    /**
     * Each listener tags what it hears with its call's name, so both done forms and the fail form
     * land in one shared list.
     */
    private static ImageCompressor.CompressListener recorder(String name, List<String> outcomes) {
        return new ImageCompressor.CompressListener() {
            @Override
            public void OnDone(File file) {
                outcomes.add(name + " done");
            }

            @Override
            public void OnDone(List<File> files) {
                outcomes.add(name + " done");
            }

            @Override
            public void OnFail() {
                outcomes.add(name + " fail");
            }
        };
    }
}

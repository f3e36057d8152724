package com.zy.gamapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageCompressorTest {

    @Test
    public void reportPhotosAreCompressedAndGifsPassUnchanged() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File photo = new File(activity.getCacheDir(), "photo.png");
        BufferedImage image = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(7);
        for (int x = 0; x < 600; x++) for (int y = 0; y < 600; y++) image.setRGB(x, y, random.nextInt());
        ImageIO.write(image, "png", photo);
        File gif = new File(activity.getCacheDir(), "anim.gif");
        Files.write(gif.toPath(), new byte[100 * 1024]);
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
        for (int i = 0; i < 250 && done.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(2, done.size());
        assertTrue(done.contains(gif));
        File compressed = done.get(done.get(0).equals(gif) ? 1 : 0);
        assertTrue(compressed.getPath().endsWith(".jpg"));
        assertEquals("luban", compressed.getParentFile().getName());
        assertTrue(photo.exists());
        assertEquals(List.of(), failures);
    }
}

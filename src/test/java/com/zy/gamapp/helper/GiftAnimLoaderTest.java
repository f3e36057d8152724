/*
 * Checks that GiftAnimLoader plays a cached animation only when the file's MD5 matches the key in
 * its name. The test writes the same content once under its own lowercase MD5 and once under a
 * made-up key. It then asks the loader to play each one into a fresh AnimView, with a download URL
 * pointing at port 1 on the local host, so the outcome rests on the cache.
 */
package com.zy.gamapp.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.EncryptUtils;
import com.tencent.qgame.animplayer.AnimView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Gift animations from the cache: the file named by its MD5 key plays, a file whose content doesn't match does not. */
@RunWith(RobolectricTestRunner.class)
public class GiftAnimLoaderTest {
    private static void await(AnimView view) throws InterruptedException {
        // Waits up to about two seconds, 200 tries of 10 ms each. On timeout it returns without
        // failing and leaves the check to the assertion that follows.
        for (int i = 0; i < 200 && view.getPlayingFile() == null; i++) Thread.sleep(10);
    }

    @Test
    public void playsTheCachedFileItsKeyNamesOnlyWhenItsContentMatches() throws Exception {
        GiftAnimLoader loader = GiftAnimLoader.getInstance();
        loader.initDirs();
        byte[] content = "gift-animation".getBytes(StandardCharsets.UTF_8);
        String key = EncryptUtils.encryptMD5ToString(content).toLowerCase();
        File cached = new File(loader.cacheDir + key + ".mp4");
        Files.write(cached.toPath(), content);
        assertTrue(loader.isFileCached(key + ".mp4"));
        assertEquals(cached, loader.getCachedFile(key));

        AnimView view = new AnimView(RuntimeEnvironment.getApplication());
        loader.playAnimation(view, key, "http://127.0.0.1:1/none.mp4");
        await(view);
        assertEquals(cached.getPath(), view.getPlayingFile().getPath());

        String forged = "0123456789abcdef0123456789abcdef";
        Files.write(new File(loader.cacheDir + forged + ".mp4").toPath(), content);
        AnimView other = new AnimView(RuntimeEnvironment.getApplication());
        loader.playAnimation(other, forged, "http://127.0.0.1:1/none.mp4");
        // Waits a fixed 300 ms, because in the rejected case no playing file ever appears to poll
        // for.
        Thread.sleep(300);
        assertNull(other.getPlayingFile());
        assertFalse(loader.isFileCached("missing.mp4"));
    }
}

/*
 * Checks AlbumStore's keyed albums: lookups work by key and by position, insertPhoto at 0 puts a
 * photo ahead of one added earlier, and clear empties the store.
 */
package app.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlbumStoreTest {
    @Test
    public void keepsTheFirstAlbumPerKeyAndFindsItByKeyAndPosition() {
        AlbumStore store = new AlbumStore();
        store.createAlbum("all", "All", "/sdcard", null);
        store.createAlbum("cam", "Camera", "/sdcard/DCIM", null);
        // Reuses the key "all", so this album is dropped: the store still holds two albums and
        // "all" is still named "All".
        store.createAlbum("all", "Other", "/x", null);

        assertEquals(2, store.albums.size());
        assertEquals("All", store.findAlbum("all").name);
        assertSame(store.findAlbum("cam"), store.getAlbum(1));
        // Position 2 is one past the last album and yields null.
        assertNull(store.getAlbum(2));

        Album camera = store.findAlbum("cam");
        camera.addPhoto(new Photo());
        Photo first = new Photo();
        camera.insertPhoto(0, first);
        assertSame(first, camera.photos.get(0));

        store.clear();
        assertTrue(store.isEmpty());
        assertNull(store.findAlbum("all"));
    }
}

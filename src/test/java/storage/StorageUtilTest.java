/*
 * Checks that StorageUtil sends saves, reads and removals to whatever object is registered under
 * ServiceKeys.STORAGE, and that a wrong or failing storage reads as absent. Services.register is a
 * static call, so each test registers its own storage before using StorageUtil.
 */
package storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import core.ServiceKeys;
import core.Services;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class StorageUtilTest {

    @Test
    public void savesThroughTheRegisteredStorageElseStoresNothing() {
        StorageFactory.instance = null;
        // With StorageFactory.instance cleared and a String registered where a Storage is
        // expected, save returns false and get returns null rather than throwing.
        Services.register(ServiceKeys.STORAGE, "not a storage");
        assertFalse(StorageUtil.saveSerializable("k", "v", 0));
        assertNull(StorageUtil.getSerializable("k"));

        Map<String, Serializable> map = new HashMap<>();
        // The map-backed Storage reports true on remove just when a value was there. Removing k
        // once succeeds, and the get after it is null.
        Services.register(ServiceKeys.STORAGE, new Storage() {
            public boolean save(String key, Serializable value, long expire) {
                map.put(key, value);
                return true;
            }

            public Serializable get(String key) {
                return map.get(key);
            }

            public boolean remove(String key) {
                return map.remove(key) != null;
            }
        });
        assertTrue(StorageUtil.saveSerializable("k", "v", 0));
        assertEquals("v", StorageUtil.getSerializable("k"));
        assertTrue(StorageUtil.removeSerializable("k"));
        assertNull(StorageUtil.getSerializable("k"));
    }

    @Test
    public void failingStorageReadsAsMissing() {
        // Only get is overridden, and it throws. StorageUtil must catch that and answer null
        // instead of passing the exception to the caller.
        Services.register(ServiceKeys.STORAGE, new NoOpStorage() {
            @Override
            public Serializable get(String key) {
                throw new IllegalStateException("broken");
            }
        });
        assertNull(StorageUtil.getSerializable("k"));
    }
}

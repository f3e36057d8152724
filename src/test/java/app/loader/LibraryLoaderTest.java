/*
 * Checks that LibraryLoader's default loader is a SystemLibraryLoader, which does not throw for a
 * library that does not exist. With ProxyContext.context set, the loader instead hands the library
 * name and flag to that handler.
 */
package app.loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import common.ProxyContext;

import org.junit.After;
import org.junit.Test;

public class LibraryLoaderTest {
    /**
     * Both fields are static, so they are cleared after each test to keep the order of tests from
     * mattering.
     */
    @After
    public void reset() {
        ProxyContext.context = null;
        LibraryLoaderProvider.instance = null;
    }

    @Test
    public void loadsInProcessAndSwallowsAMissingLibrary() {
        assertTrue(LibraryLoader.getLoader() instanceof SystemLibraryLoader);
        LibraryLoader.loadLibrary("no_such_native_lib", false);
    }

    @Test
    public void goesThroughTheProxyWhenAContextIsSet() {
        Object[][] seen = new Object[1][];
        ProxyContext.context = (proxy, method, args) -> {
            seen[0] = args;
            return null;
        };
        LibraryLoader.loadLibrary("beauty", true);
        assertArrayEquals(new Object[]{"beauty", true}, seen[0]);
    }
}

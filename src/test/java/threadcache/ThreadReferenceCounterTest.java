/*
 * Checks that ThreadReferenceCounter keeps a separate count for each thread. An increment on the
 * test thread makes isInUse true there, while another thread still sees it unused, and one
 * decrement returns the test thread to unused.
 */
package threadcache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

public class ThreadReferenceCounterTest {

    @Test
    public void countsArePerThread() throws Exception {
        ThreadReferenceCounter counter = new ThreadReferenceCounter();
        counter.increment();
        assertTrue(counter.isInUse());
        // The flag starts true, so the assertion fails unless the other thread really wrote false.
        // join makes that write visible before it is read.
        AtomicBoolean otherInUse = new AtomicBoolean(true);
        Thread other = new Thread(() -> otherInUse.set(counter.isInUse()));
        other.start();
        other.join();
        assertFalse(otherInUse.get());
        counter.decrement();
        assertFalse(counter.isInUse());
    }
}

package taskqueue;

import java.util.concurrent.Semaphore;

/** The gate a blocking task holds the queue on: lockBlock waits until releaseBlock opens it. */
public final class AlbumItem {
    private static final AlbumItem INSTANCE = new AlbumItem();
    private final Semaphore gate = new Semaphore(0);

    public static AlbumItem getInstance() {
        return INSTANCE;
    }

    public void lockBlock() throws InterruptedException {
        gate.acquire();
    }

    public void releaseBlock() {
        gate.release();
    }

    /** Drops releases that no task waited for. */
    public void resetBlock() {
        gate.drainPermits();
    }
}

/*
 * Holds a numeric state code from 0 to 5, together with message and detail strings. Each predicate
 * compares state with one static constant, and a new object starts at STATE_IDLE (0).
 */
package app.security;

public class SecurityState {

    /**
     * These constants are static but not final, so the predicates compare against whatever values
     * the fields hold at call time.
     */
    public static int STATE_FAILED = 5;
    public static int STATE_IDLE = 0;
    public static int STATE_PAUSED = 3;
    public static int STATE_READY = 1;
    public static int STATE_RUNNING = 2;
    public static int STATE_STOPPED = 4;
    public String detail;
    public String message;
    public int state = STATE_IDLE;

    public boolean isIdle() {
        return this.state == STATE_IDLE;
    }

    public boolean isRunning() {
        return this.state == STATE_RUNNING;
    }

    public boolean isReady() {
        return this.state == STATE_READY;
    }

    public boolean isPaused() {
        return this.state == STATE_PAUSED;
    }

    public boolean isStopped() {
        return this.state == STATE_STOPPED;
    }

    public boolean isFailed() {
        return this.state == STATE_FAILED;
    }


}

/*
 * Contract for a task that can be started with a result callback, paused, cancelled and checked
 * for availability, plus five state codes valued 1 to 5.
 */
package net.rallalin;

public interface Task {

    int STATE_START = 0x01;
    int STATE_PAUSE = 0x02;
    int STATE_RESUME = 0x03;
    int STATE_CANCEL = 0x04;
    int STATE_DONE = 0x05;

    void setListener(ResultCallback listener);

    void start(ResultCallback listener);

    void cancel();

    void pause();

    boolean isAvailable();

}

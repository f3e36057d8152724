/*
 * Forwards the timer's end callback to VideoCallPresenter.sendHeartEvent, passing the presenter,
 * lifecycle owner and room id fixed at construction, plus the timer key.
 */
package app.camera.preset;

import androidx.lifecycle.LifecycleOwner;

import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;

/** When the heartbeat timer ends, the presenter sends the next heartbeat. */
public class HeartbeatTask implements TimerDispatchHelper.OnTimerDispatchListener {
    private final VideoCallPresenter presenter;
    private final LifecycleOwner lifecycleOwner;
    private final String roomId;

    /**
     * Unlike YellowPollingTask, the constructor takes the lifecycle owner before the room id.
     */
    public HeartbeatTask(VideoCallPresenter presenter, LifecycleOwner lifecycleOwner, String roomId) {
        this.presenter = presenter;
        this.lifecycleOwner = lifecycleOwner;
        this.roomId = roomId;
    }

    @Override
    public void onTimeEnd(String key) {
        VideoCallPresenter.sendHeartEvent(presenter, lifecycleOwner, roomId, key);
    }
}

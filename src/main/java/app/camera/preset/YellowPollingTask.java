/*
 * Forwards the timer's end callback to VideoCallPresenter.takeYellowSnapshotOf, passing the
 * presenter, room id and lifecycle owner fixed at construction, plus the timer key.
 */
package app.camera.preset;

import androidx.lifecycle.LifecycleOwner;

import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;

/** When the snapshot-check timer ends, the presenter takes and checks the next snapshot. */
public class YellowPollingTask implements TimerDispatchHelper.OnTimerDispatchListener {
    private final VideoCallPresenter presenter;
    private final String roomId;
    private final LifecycleOwner lifecycleOwner;

    /**
     * Unlike HeartbeatTask, the constructor takes the room id before the lifecycle owner.
     */
    public YellowPollingTask(VideoCallPresenter presenter, String roomId, LifecycleOwner lifecycleOwner) {
        this.presenter = presenter;
        this.roomId = roomId;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void onTimeEnd(String key) {
        VideoCallPresenter.takeYellowSnapshotOf(presenter, roomId, lifecycleOwner, key);
    }
}

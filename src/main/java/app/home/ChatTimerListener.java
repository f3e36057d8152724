/*
 * Forwards chat-room timer events to the home screen: each tick passes this listener, the room id
 * and the time to a helper, while a timer's end goes to the presenter's static handler together
 * with the stored activity.
 */
package app.home;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tim.uikit.utils.MlmmM_2;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;

public final class ChatTimerListener implements TimerDispatchHelper.OnTimerDispatchListener {

    /**
     * Kept so the end-of-timer handler can act on both objects.
     */
    public final HomePresenter presenter;
    public final AppCompatActivity activity;

    public ChatTimerListener(HomePresenter presenter, AppCompatActivity activity) {
        super();
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onExecution(String roomId, int time) {
        MlmmM_2.MlmmM(this, roomId, time);
    }

    @Override
    public final void onTimeEnd(String roomId) {
        HomePresenter.handleTimeEnd(presenter, activity, roomId);
    }
}

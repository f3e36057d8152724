package presenter;

import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.zy.gamapp.ui.chat.conversationfragment.ConversationFragment;

/** The conversation tab's "conversation_time" timer: when it ends the sort goes back to the default. */
public final class TimerCallback implements TimerDispatchHelper.OnTimerDispatchListener {
    public final ConversationFragment fragment;

    public TimerCallback(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeEnd(String tag) {
        fragment.resetSortAndNotify(tag);
    }
}

/*
 * Timer listener tied to one conversation fragment. On each tick it passes itself, the key and the
 * count to MlmmM_2.MlmmM. When a timer ends, it calls the fragment's static clearConversationList
 * with that fragment and the timer's key.
 */
package app.chat.presenter;

import com.tencent.qcloud.tim.uikit.utils.MlmmM_2;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.zy.gamapp.ui.chat.conversation.NewConversationFragment;

public final class PermissionHelper implements TimerDispatchHelper.OnTimerDispatchListener {
    /**
     * The fragment whose conversation list is cleared when a timer ends; it is set once in the
     * constructor.
     */
    public final NewConversationFragment fragment;

    public PermissionHelper(NewConversationFragment newConversationFragment) {
        this.fragment = newConversationFragment;
    }

    @Override
    public void onExecution(String str, int i) {
        MlmmM_2.MlmmM(this, str, i);
    }

    @Override
    public final void onTimeEnd(String str) {
        NewConversationFragment.clearConversationList(this.fragment, str);
    }
}

/*
 * Forwards timer events for a ChatFragment. When the timer with the given id ends,
 * ChatFragment.handleMessageText runs with the stored fragment, and each execution tick goes to
 * MlmmM_2.MlmmM with this listener.
 */
package com.zy.gamapp.ui.chat.chat;

import com.tencent.qcloud.tim.uikit.utils.MlmmM_2;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;

public final class ChatCountdownListener implements TimerDispatchHelper.OnTimerDispatchListener {
    public final ChatFragment fragment;

    public ChatCountdownListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTimeEnd(String id) {
        ChatFragment.handleMessageText(this.fragment, id);
    }

    @Override
    public void onExecution(String id, int time) {
        MlmmM_2.MlmmM(this, id, time);
    }
}

package com.zy.gamapp.helper;

import android.app.Activity;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.qcloud.tim.uikit.modules.message.NotifyBarrageMessage;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.zy.gamapp.databinding.NotifyBarrageDialogBinding;
import com.zy.gamapp.ui.live.dialog.NotifyTopEffect;

import java.util.ArrayDeque;

/**
 * Shows the top notices (NotifyBarrageMessage) one at a time in a bar on the top screen: each effect enters, shows
 * and leaves, then the next one starts. A timer ends an effect that never let go (its screen was left).
 */
public class NotifyBarrageHelper {
    public static final String GROUP = "notify_barrage";
    private static final NotifyBarrageHelper INSTANCE = new NotifyBarrageHelper();
    final ArrayDeque<NotifyBarrageMessage> queue = new ArrayDeque<>();
    NotifyTopEffect current;
    android.view.View bar;

    public static NotifyBarrageHelper getInstance() {
        return INSTANCE;
    }

    public void show(NotifyBarrageMessage message) {
        queue.add(message);
        if (current == null) next();
    }

    void next() {
        TimerDispatchHelper.getInstance().removeTimer(GROUP);
        if (current != null) current.finishTask(GROUP);
        if (bar != null && bar.getParent() != null) ((ViewGroup) bar.getParent()).removeView(bar);
        current = null;
        bar = null;
        Activity activity = ActivityUtils.getTopActivity();
        NotifyBarrageMessage message = queue.poll();
        if (message == null || activity == null) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        NotifyBarrageDialogBinding binding = NotifyBarrageDialogBinding.inflate(activity.getLayoutInflater(), content, true);
        NotifyTopEffect effect = new NotifyTopEffect(binding, message, null);
        current = effect;
        bar = binding.getRoot();
        effect.setOnUnlock(() -> {
            if (current == effect) next();
        });
        // Entering, showing and leaving, with a few seconds to spare.
        TimerDispatchHelper.getInstance().addTimer(GROUP, message.getShowTime() + 5, new BarrageTimerListener(this));
        effect.doTask(GROUP);
    }

    public static void onBarrageTimeEnd(NotifyBarrageHelper helper, String timerName) {
        if (helper.current != null) helper.current.unLockBlock();
    }
}

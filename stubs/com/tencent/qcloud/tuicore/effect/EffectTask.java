// Stand-in: the TUIKit core / live components (the effect tasks' common part: show a view, then free the queue).
package com.tencent.qcloud.tuicore.effect;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import task.BaseTask;

/** Shows its view for a while when the queue starts it, then hides it and lets the queue go on. */
public abstract class EffectTask extends BaseTask {
    public static final long SHOW_MILLIS = 2000;
    private final View view;

    protected EffectTask(View view) { this.view = view; }

    /** Puts the effect's texts and pictures into the view. */
    protected abstract void fill();

    @Override
    public void doTask(String taskGroup) {
        if (view == null) {
            unLockBlock();
            return;
        }
        fill();
        view.setVisibility(View.VISIBLE);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            view.setVisibility(View.GONE);
            unLockBlock();
        }, SHOW_MILLIS);
    }
}

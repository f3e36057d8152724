package com.zy.gamapp.base;

import android.view.View;

/**
 * Hands a view's click on to the listener it wraps.
 */
public class ViewClickListener implements View.OnClickListener {
    private final View.OnClickListener listener;

    public ViewClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }
}

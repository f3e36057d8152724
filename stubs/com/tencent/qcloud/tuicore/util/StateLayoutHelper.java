// Stand-in: the TUIKit core / live components (StateLayoutHelper).
package com.tencent.qcloud.tuicore.util;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** Puts a state view (the error message; a tap retries with the error code) into a list adapter. */
public class StateLayoutHelper {
    public interface OnRetryListener {
        void onRetry(int code);
    }

    public static void setStateLayout(BaseQuickAdapter<?, ?> adapter, View stateView, State state, String msg, int code, OnRetryListener retry) {
        View view = stateView;
        if (view == null) {
            TextView text = new TextView(adapter.getContext());
            text.setText(msg);
            view = text;
        }
        view.setOnClickListener(v -> retry.onRetry(code));
        adapter.setEmptyView(view);
    }
}

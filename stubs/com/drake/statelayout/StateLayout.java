// Stand-in: drake StateLayout (switches a screen part between its content, loading, empty and error states).
package com.drake.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The children are the content; the other states hide them and show one line of text instead (the error one, where a refresh block is set, retries on a tap). */
public class StateLayout extends FrameLayout {
    public enum Status { CONTENT, LOADING, EMPTY, ERROR }

    private Status status = Status.CONTENT;
    private TextView stateText;
    private Runnable refresh;

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Status getStatus() {
        return status;
    }

    /** The text the loading, empty or error state shows. */
    public CharSequence getStateText() {
        return stateText == null ? "" : stateText.getText();
    }

    /** Shows the content. */
    public void l1mMMM1m() {
        show(Status.CONTENT, null);
    }

    /** Shows the loading state. */
    public void Ml1lm1mmMm() {
        show(Status.LOADING, "加载中…");
    }

    /** What showLoading runs: the screen's (re)load. */
    public StateLayout onRefresh(Runnable block) {
        refresh = block;
        return this;
    }

    /** Shows the loading state and runs the refresh block. */
    public void showLoading() {
        Ml1lm1mmMm();
        if (refresh != null) refresh.run();
    }

    /** Shows the empty state. */
    public void l1Mm1Mmml() {
        show(Status.EMPTY, "暂无数据");
    }

    /** Shows the error state. */
    public void mlm1mmlm() {
        show(Status.ERROR, "加载失败");
    }

    /** Shows the error state with tag as its text. */
    public void MmMlmml1m1(Object tag) {
        show(Status.ERROR, tag == null ? "加载失败" : String.valueOf(tag));
    }

    private void show(Status next, String text) {
        status = next;
        if (stateText == null) {
            stateText = new TextView(getContext());
            stateText.setGravity(Gravity.CENTER);
            addView(stateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != stateText) child.setVisibility(next == Status.CONTENT ? VISIBLE : GONE);
        }
        boolean retry = next == Status.ERROR && refresh != null; // a tap on the error runs the (re)load again
        stateText.setText(retry ? text + "\n点击重试" : text);
        stateText.setOnClickListener(retry ? v -> showLoading() : null);
        stateText.setClickable(retry);
        stateText.setVisibility(next == Status.CONTENT ? GONE : VISIBLE);
    }
}

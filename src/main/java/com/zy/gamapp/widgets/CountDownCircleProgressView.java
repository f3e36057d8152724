package com.zy.gamapp.widgets;

import android.content.Context;
import android.util.AttributeSet;

/** The countdown ring the voice screens lay out. */
public class CountDownCircleProgressView extends BaseCountDownCircleProgressView {
    public CountDownCircleProgressView(Context context) {
        super(context);
    }

    public CountDownCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.zy.gamapp.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class FateView extends android.widget.FrameLayout {
  public FateView(Context context) {
    super(context);
  }

  public FateView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FateView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}

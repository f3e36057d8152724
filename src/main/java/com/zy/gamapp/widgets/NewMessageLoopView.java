package com.zy.gamapp.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class NewMessageLoopView extends android.widget.FrameLayout {
  public NewMessageLoopView(Context context) {
    super(context);
  }

  public NewMessageLoopView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NewMessageLoopView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}

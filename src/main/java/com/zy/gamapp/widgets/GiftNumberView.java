package com.zy.gamapp.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class GiftNumberView extends android.widget.FrameLayout {
  public GiftNumberView(Context context) {
    super(context);
  }

  public GiftNumberView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public GiftNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}

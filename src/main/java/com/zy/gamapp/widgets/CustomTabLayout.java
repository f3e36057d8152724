package com.zy.gamapp.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class CustomTabLayout extends android.widget.HorizontalScrollView {
  public CustomTabLayout(Context context) {
    super(context);
  }

  public CustomTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}

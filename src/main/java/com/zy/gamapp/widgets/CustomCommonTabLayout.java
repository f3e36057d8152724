package com.zy.gamapp.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class CustomCommonTabLayout extends android.widget.HorizontalScrollView {
  public CustomCommonTabLayout(Context context) {
    super(context);
  }

  public CustomCommonTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CustomCommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}

package com.zy.gamapp.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.CommonTabLayout;

public class CustomCommonTabLayout extends CommonTabLayout {
  /** Whether the selected tab is marked from the first layout on. */
  private boolean firstDraw;

  public CustomCommonTabLayout(Context context) {
    super(context);
  }

  public CustomCommonTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setFirstDraw(boolean firstDraw) {
    this.firstDraw = firstDraw;
  }
}

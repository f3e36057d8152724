/*
 * A SlidingTabLayout that adds nothing of its own; it only passes both constructors through to the
 * parent.
 */
package com.zy.gamapp.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.SlidingTabLayout;

public class CustomTabLayout extends SlidingTabLayout {
  public CustomTabLayout(Context context) {
    super(context);
  }

  public CustomTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}

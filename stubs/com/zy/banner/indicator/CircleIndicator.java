// Stand-in: banner library's dot indicator.
package com.zy.banner.indicator;

import android.content.Context;
import android.util.AttributeSet;

public class CircleIndicator extends android.view.View {
  public CircleIndicator(Context context) {
    super(context);
  }

  public CircleIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}

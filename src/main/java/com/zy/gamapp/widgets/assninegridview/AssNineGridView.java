package com.zy.gamapp.widgets.assninegridview;

import android.content.Context;
import android.util.AttributeSet;

public class AssNineGridView extends android.widget.FrameLayout {
  public AssNineGridView(Context context) {
    super(context);
  }

  public AssNineGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AssNineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}

package com.zy.gamapp.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class LabelsView extends android.widget.FrameLayout {
  public LabelsView(Context context) {
    super(context);
  }

  public LabelsView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}

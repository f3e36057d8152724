package com.zy.gamapp.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class ExpandableTextView extends android.widget.TextView {
  public ExpandableTextView(Context context) {
    super(context);
  }

  public ExpandableTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}

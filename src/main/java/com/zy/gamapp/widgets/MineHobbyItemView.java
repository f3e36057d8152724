package com.zy.gamapp.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class MineHobbyItemView extends android.widget.LinearLayout {
  public MineHobbyItemView(Context context) {
    super(context);
  }

  public MineHobbyItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MineHobbyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}

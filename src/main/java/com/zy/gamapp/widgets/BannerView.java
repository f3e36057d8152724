package com.zy.gamapp.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class BannerView extends android.widget.FrameLayout {
  public BannerView(Context context) {
    super(context);
  }

  public BannerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}

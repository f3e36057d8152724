// Stand-in: banner (image carousel) library view.
package com.zy.banner;

import android.content.Context;
import android.util.AttributeSet;

public class Banner extends android.widget.FrameLayout {
  public Banner(Context context) {
    super(context);
  }

  public Banner(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}

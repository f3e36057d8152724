// Stand-in: the TUIKit core / live components (RadiusTextView, a rounded text view).
package com.tencent.qcloud.tuicore.view;

import android.content.Context;
import android.util.AttributeSet;

public class RadiusTextView extends android.widget.TextView {
  public RadiusTextView(Context context) {
    super(context);
  }

  public RadiusTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RadiusTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}

// Stand-in: the VAP animation player (AnimView).
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.util.AttributeSet;

public class AnimView extends android.widget.FrameLayout {
  public AnimView(Context context) {
    super(context);
  }

  public AnimView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AnimView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}

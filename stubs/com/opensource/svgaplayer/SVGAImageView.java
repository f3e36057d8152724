// Stand-in: SVGA animation player view.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;

public class SVGAImageView extends android.widget.ImageView {
  public SVGAImageView(Context context) {
    super(context);
  }

  public SVGAImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  private boolean animating;

  /** No movie plays in this stand-in, so the view is never animating. */
  public boolean isAnimating() {
    return animating;
  }
}

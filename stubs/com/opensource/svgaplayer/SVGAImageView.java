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
  private SVGACallback2 callback;

  /** Animating from startAnimation (with a movie set) until stopAnimation; no frames are drawn here. */
  public boolean isAnimating() {
    return animating;
  }

  public void setVideoItem(SVGAVideoEntity videoItem) {
    setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
  }

  public void startAnimation() {
    animating = getDrawable() instanceof SVGADrawable;
  }

  public void stopAnimation() {
    animating = false;
  }

  /** Stops and drops the movie shown. */
  public void clear() {
    stopAnimation();
    setImageDrawable(null);
  }

  public void setCallback(SVGACallback2 callback) {
    this.callback = callback;
  }
}

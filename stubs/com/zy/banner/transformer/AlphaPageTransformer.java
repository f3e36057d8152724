// Stand-in: banner library's fading page transformer.
package com.zy.banner.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/** Fades pages as they move away from the centre, down to minAlpha. */
public class AlphaPageTransformer implements ViewPager2.PageTransformer {
  private final float minAlpha;

  public AlphaPageTransformer() {
    this(0.5f);
  }

  public AlphaPageTransformer(float minAlpha) {
    this.minAlpha = minAlpha;
  }

  @Override
  public void transformPage(@NonNull View page, float position) {
    float distance = Math.min(1f, Math.abs(position));
    page.setAlpha(1f - (1f - minAlpha) * distance);
  }
}

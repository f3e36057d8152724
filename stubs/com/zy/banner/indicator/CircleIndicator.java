// Stand-in: banner library's dot indicator.
package com.zy.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/** Draws one dot per page, the current one in the selected colour. */
public class CircleIndicator extends android.view.View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private int count;
  private int current;
  private final IndicatorConfig config = new IndicatorConfig();

  /** Dot sizes and spacing in pixels; zero keeps the default of 6 dp dots 6 dp apart. */
  public static class IndicatorConfig {
    int normalWidth, selectedWidth, space, margins;
    int normalColor = 0x88FFFFFF, selectedColor = 0xFFFFFFFF;

    public IndicatorConfig setNormalColor(int c) { normalColor = c; return this; }

    public IndicatorConfig setSelectedColor(int c) { selectedColor = c; return this; }

    public IndicatorConfig setNormalWidth(int w) { normalWidth = w; return this; }

    public IndicatorConfig setSelectedWidth(int w) { selectedWidth = w; return this; }

    public IndicatorConfig setIndicatorSpace(int s) { space = s; return this; }

    public IndicatorConfig setMargins(int m) { margins = m; return this; }
  }

  public CircleIndicator(Context context) {
    super(context);
  }

  public CircleIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public IndicatorConfig getIndicatorConfig() {
    return config;
  }

  public void setCount(int count) {
    this.count = count;
    invalidate();
  }

  public void onPageSelected(int position) {
    current = count == 0 ? 0 : position % count;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float d = getResources().getDisplayMetrics().density * 6;
    float x = config.margins;
    for (int i = 0; i < count; i++) {
      float w = (i == current ? config.selectedWidth : config.normalWidth);
      float r = (w > 0 ? w : d) / 2;
      paint.setColor(i == current ? config.selectedColor : config.normalColor);
      canvas.drawCircle(x + r, getHeight() / 2f, r, paint);
      x += 2 * r + (config.space > 0 ? config.space : d);
    }
  }
}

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

  public CircleIndicator(Context context) {
    super(context);
  }

  public CircleIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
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
    float r = getResources().getDisplayMetrics().density * 3;
    for (int i = 0; i < count; i++) {
      paint.setColor(i == current ? 0xFFFFFFFF : 0x88FFFFFF);
      canvas.drawCircle(r + i * r * 4, getHeight() / 2f, r, paint);
    }
  }
}

package com.zy.gamapp.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/** Shows labels as small text tags that wrap onto new lines. */
public class LabelsView extends android.widget.FrameLayout {
  private static final int GAP = 16;

  public LabelsView(Context context) {
    super(context);
  }

  public LabelsView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /** Replaces the shown labels; null or empty shows none. */
  public void setLabels(List<String> labels) {
    removeAllViews();
    if (labels == null) return;
    for (String label : labels) {
      TextView tv = new TextView(getContext());
      tv.setText(label);
      tv.setTextSize(12);
      tv.setTextColor(Color.parseColor("#141414"));
      tv.setBackgroundColor(Color.parseColor("#F2F2F2"));
      tv.setPadding(20, 8, 20, 8);
      addView(tv);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
    if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) maxWidth = Integer.MAX_VALUE;
    int x = 0, y = 0, rowHeight = 0, usedWidth = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) continue;
      child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
      if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
        x = 0;
        y += rowHeight + GAP;
        rowHeight = 0;
      }
      x += child.getMeasuredWidth() + GAP;
      usedWidth = Math.max(usedWidth, x - GAP);
      rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
    }
    int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? maxWidth : Math.min(usedWidth, maxWidth);
    setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(y + rowHeight, heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    int maxWidth = right - left;
    int x = 0, y = 0, rowHeight = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) continue;
      if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
        x = 0;
        y += rowHeight + GAP;
        rowHeight = 0;
      }
      child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
      x += child.getMeasuredWidth() + GAP;
      rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
    }
  }
}

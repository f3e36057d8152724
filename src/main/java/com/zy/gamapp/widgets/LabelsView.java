/*
 * Lays out text labels left to right, wrapping to a new row when the next label would pass the
 * available width, with a fixed GAP between labels and between rows. Labels come either from a
 * plain string list with a fixed grey style or from a list drawn through a LabelAdapter2;
 * adapter-drawn labels also report taps to the listener set by setOnLabelClickListener. onMeasure
 * and onLayout walk the children with the same wrapping rule, so layout places labels where
 * measure counted them.
 */
package com.zy.gamapp.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/** Shows labels as small text tags that wrap onto new lines. */
public class LabelsView extends android.widget.FrameLayout {
  /**
   * Pixels between neighbouring labels and between rows, used by both measure and layout.
   */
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

  /** Says how each item of a label list is drawn. */
  public interface LabelAdapter2<T> {
    CharSequence getText(TextView label, int position, T data);

    default int getDrawableResId(TextView label, int position, T data) {
      return 0;
    }

    /** Where the drawable sits: 1 left, 2 top, 3 right, 4 bottom. */
    default int getDirection(TextView label, int position, T data) {
      return 0;
    }

    default int getDrawablePadding(TextView label, int position, T data) {
      return 0;
    }

    default int getBackground(TextView label, int position, T data) {
      return 0;
    }

    default int getTextColor(TextView label, int position, T data) {
      return Color.parseColor("#141414");
    }
  }

  public interface OnLabelClickListener {
    void onLabelClick(TextView label, Object data, int position);
  }

  private OnLabelClickListener labelClickListener;

  public void setOnLabelClickListener(OnLabelClickListener listener) {
    this.labelClickListener = listener;
  }

  /** Replaces the shown labels with one per item, drawn as the adapter says. */
  public <T> void setLabels(List<T> items, LabelAdapter2<T> adapter) {
    removeAllViews();
    // removeAllViews runs first, so a null list still clears the old labels.
    if (items == null) return;
    for (int i = 0; i < items.size(); i++) {
      T item = items.get(i);
      // A fixed copy of i for the click lambda to capture, since the loop counter keeps changing.
      int position = i;
      TextView tv = new TextView(getContext());
      tv.setTextSize(12);
      tv.setPadding(20, 8, 20, 8);
      tv.setText(adapter.getText(tv, i, item));
      tv.setTextColor(adapter.getTextColor(tv, i, item));
      int bg = adapter.getBackground(tv, i, item);
      if (bg != 0) tv.setBackgroundResource(bg);
      int icon = adapter.getDrawableResId(tv, i, item);
      if (icon != 0) {
        // The direction picks which compound slot gets the icon (1 left, 2 top, 3 right, 4
        // bottom); any other value, such as the default 0, fills no slot, so the icon is not
        // shown.
        int dir = adapter.getDirection(tv, i, item);
        tv.setCompoundDrawablesWithIntrinsicBounds(dir == 1 ? icon : 0, dir == 2 ? icon : 0, dir == 3 ? icon : 0, dir == 4 ? icon : 0);
        tv.setCompoundDrawablePadding(adapter.getDrawablePadding(tv, i, item));
      }
      tv.setOnClickListener(v -> {
        // The listener is read at click time, so one set after setLabels still receives taps.
        if (labelClickListener != null) labelClickListener.onLabelClick(tv, item, position);
      });
      addView(tv);
    }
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
    // With no width limit no label ever wraps, and all sit in one row.
    if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) maxWidth = Integer.MAX_VALUE;
    int x = 0, y = 0, rowHeight = 0, usedWidth = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) continue;
      // Each label is measured at its natural size with no limit, so a label wider than maxWidth
      // keeps its full width.
      child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
      // x > 0 keeps the first label of a row on that row even when it alone overflows, so no empty
      // row appears. Example: maxWidth 300, widths 120 and 200: the second would start at 136, and
      // 336 > 300, so it moves down by the first row's height plus 16.
      if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
        x = 0;
        y += rowHeight + GAP;
        rowHeight = 0;
      }
      x += child.getMeasuredWidth() + GAP;
      // x carries a trailing GAP after each label, so it is subtracted to get the row's real right
      // edge.
      usedWidth = Math.max(usedWidth, x - GAP);
      rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
    }
    // An exact width spec keeps the given width; otherwise the widest row is used, capped at the
    // limit.
    int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? maxWidth : Math.min(usedWidth, maxWidth);
    // The last row's height is added without a trailing gap; with no visible children the height
    // is 0.
    setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(y + rowHeight, heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    int maxWidth = right - left;
    int x = 0, y = 0, rowHeight = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) continue;
      // Same wrap test as in onMeasure, applied to the width actually given.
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

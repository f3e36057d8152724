/*
 * Lays out up to nine images from an AssNineGridViewClickAdapter in square cells, three per row,
 * with a 4 dp gap. setAdapter rebuilds the child ImageViews and loads each URL with Glide; a tap
 * goes back to the adapter with that child's position. onMeasure and onLayout use the same cell
 * size, which depends on the child count, so a lone image is drawn larger than a cell in a full
 * row.
 */
package com.zy.gamapp.widgets.assninegridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.modules.bean.ImageBean;

import java.util.List;

/** Up to nine pictures in a grid of three columns; a single picture takes two thirds of the width. */
public class AssNineGridView extends ViewGroup {
  private static final int MAX = 9;
  private static final int COLUMNS = 3;
  private int gap;

  public AssNineGridView(Context context) {
    this(context, null);
  }

  public AssNineGridView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AssNineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    gap = (int) (4 * getResources().getDisplayMetrics().density);
  }

  public void setAdapter(AssNineGridViewClickAdapter adapter) {
    removeAllViews();
    List<ImageBean> images = adapter.getImages();
    // Images past the ninth are dropped; a null list gives an empty grid of height 0.
    int count = images == null ? 0 : Math.min(images.size(), MAX);
    for (int i = 0; i < count; i++) {
      final int position = i;
      ImageView image = new ImageView(getContext());
      image.setScaleType(ImageView.ScaleType.CENTER_CROP);
      image.setOnClickListener(v -> adapter.onImageClick(this, position));
      addView(image);
      String url = images.get(i).getUrl();
      if (url != null && !url.isEmpty()) Glide.with(this).load(url).into(image);
    }
    requestLayout();
  }

  private int cellSize(int width) {
    // Example at density 2 (gap 8) and width 300 px: one image gets 200 px; two or more get (300 -
    // 16) / 3 = 94 px each.
    return getChildCount() == 1 ? width * 2 / 3 : (width - gap * (COLUMNS - 1)) / COLUMNS;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int count = getChildCount();
    int cell = cellSize(width - getPaddingLeft() - getPaddingRight());
    int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
    for (int i = 0; i < count; i++) getChildAt(i).measure(spec, spec);
    // Rounds up: 4 images give 2 rows, 9 give 3.
    int rows = (count + COLUMNS - 1) / COLUMNS;
    int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap + getPaddingTop() + getPaddingBottom();
    // Height adds the vertical padding, while the width is taken from the spec as it is.
    setMeasuredDimension(width, height);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int cell = cellSize(r - l - getPaddingLeft() - getPaddingRight());
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      int left = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
      int top = getPaddingTop() + (i / COLUMNS) * (cell + gap);
      child.layout(left, top, left + cell, top + cell);
    }
  }
}

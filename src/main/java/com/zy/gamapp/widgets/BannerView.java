/*
 * Rotates banner titles through one centered TextView, moving to the next page every PAGE_MS
 * through a Runnable that reposts itself. setData resets the list and restarts the cycle;
 * attaching to a window restarts the timer and detaching stops it.
 */
package com.zy.gamapp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.zy.gamapp.model.responseBean.BannerBean;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends android.widget.FrameLayout {
  public BannerView(Context context) {
    super(context);
  }

  public BannerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  private static final long PAGE_MS = 3000;
  private final List<BannerBean> banners = new ArrayList<>();
  private TextView page;
  private int current;

  /**
   * The runnable reposts itself only while there are at least two banners; with three, the index
   * goes 0, 1, 2, 0 through the modulo.
   */
  private final Runnable next = new Runnable() {
    @Override
    public void run() {
      if (banners.size() > 1) {
        showPage((current + 1) % banners.size());
        postDelayed(this, PAGE_MS);
      }
    }
  };

  /** Shows the banners one after another, one page every 3 s. */
  public void setData(List<BannerBean> data) {
    // Removing the pending runnable first keeps repeated setData calls from starting two rotation
    // loops.
    removeCallbacks(next);
    banners.clear();
    if (data != null) banners.addAll(data);
    // The TextView is created on the first setData and reused after that.
    if (page == null) {
      page = new TextView(getContext());
      page.setGravity(Gravity.CENTER);
      addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
    if (banners.isEmpty()) {
      page.setText("");
      return;
    }
    showPage(0);
    postDelayed(next, PAGE_MS);
  }

  private void showPage(int index) {
    current = index;
    page.setText(banners.get(index).getTitle());
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Removing before posting keeps a runnable that setData posted earlier from running as a
    // second loop.
    removeCallbacks(next);
    postDelayed(next, PAGE_MS);
  }

  @Override
  protected void onDetachedFromWindow() {
    removeCallbacks(next);
    super.onDetachedFromWindow();
  }
}

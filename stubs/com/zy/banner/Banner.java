// Stand-in: banner (image carousel) library view.
package com.zy.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zy.banner.adapter.BannerAdapter;
import com.zy.banner.indicator.CircleIndicator;

import java.util.List;

import banner.OnBannerItemClickListener;
import banner.OnPageChangeListener;

/** A ViewPager2 that pages the adapter's items, moves on by itself while auto-loop is on, and drives an indicator. */
public class Banner<T, BA extends BannerAdapter<T, ? extends RecyclerView.ViewHolder>> extends android.widget.FrameLayout {
  private final ViewPager2 viewPager2;
  private final CompositePageTransformer transformers = new CompositePageTransformer();
  private BA adapter;
  private CircleIndicator indicator;
  private OnPageChangeListener listener;
  private OnBannerItemClickListener itemClickListener;
  private boolean autoLoop = true;
  private long loopTime = 3000;
  private final Runnable loopTask = new Runnable() {
    @Override
    public void run() {
      int count = adapter == null ? 0 : adapter.getItemCount();
      if (!autoLoop || count < 2) return;
      viewPager2.setCurrentItem((viewPager2.getCurrentItem() + 1) % count);
      postDelayed(this, loopTime);
    }
  };

  public Banner(Context context) {
    this(context, null);
  }

  public Banner(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    viewPager2 = new ViewPager2(context);
    viewPager2.setPageTransformer(transformers);
    addView(viewPager2, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageScrolled(int position, float offset, int offsetPixels) {
        if (listener != null) listener.onPageScrolled(position, offset, offsetPixels);
      }

      @Override
      public void onPageSelected(int position) {
        if (indicator != null) indicator.onPageSelected(position);
        if (listener != null) listener.onPageSelected(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
        if (listener != null) listener.onPageScrollStateChanged(state);
      }
    });
  }

  public Banner<T, BA> setAdapter(BA adapter) {
    return setAdapter(adapter, true);
  }

  /**
   * In this stub infiniteLoop is ignored: the pager holds only the adapter's items, and auto-loop
   * wraps from the last page to the first. The banner library instead adds loop pages, so swiping
   * runs on past the ends.
   */
  public Banner<T, BA> setAdapter(BA adapter, boolean infiniteLoop) {
    this.adapter = adapter;
    adapter.setOnBannerListener(itemClickListener);
    viewPager2.setAdapter(adapter);
    if (indicator != null) indicator.setCount(adapter.getItemCount());
    start();
    return this;
  }

  public Banner<T, BA> setDatas(List<T> datas) {
    if (adapter != null) {
      adapter.setDatas(datas);
      adapter.notifyDataSetChanged();
      if (indicator != null) indicator.setCount(adapter.getItemCount());
    }
    return this;
  }

  public Banner<T, BA> setIndicator(CircleIndicator indicator) {
    return setIndicator(indicator, true);
  }

  public Banner<T, BA> setIndicator(CircleIndicator indicator, boolean attachToBanner) {
    this.indicator = indicator;
    if (attachToBanner && indicator.getParent() == null) addView(indicator);
    if (adapter != null) indicator.setCount(adapter.getItemCount());
    return this;
  }

  /** Any view may stand for the dots; a CircleIndicator is wired to the pages. */
  public Banner<T, BA> setIndicator(android.view.View view, boolean attachToBanner) {
    return view instanceof CircleIndicator ? setIndicator((CircleIndicator) view, attachToBanner) : this;
  }

  public Banner<T, BA> setIndicatorNormalColor(int color) {
    if (indicator != null) indicator.getIndicatorConfig().setNormalColor(color);
    return this;
  }

  public Banner<T, BA> setIndicatorSelectedColor(int color) {
    if (indicator != null) indicator.getIndicatorConfig().setSelectedColor(color);
    return this;
  }

  public Banner<T, BA> addBannerLifecycleObserver(LifecycleOwner owner) {
    return setLifecycleOwner(owner);
  }

  public void destroy() {
    lmM11Mm();
  }

  public Banner<T, BA> setAutoLoop(boolean autoLoop) {
    this.autoLoop = autoLoop;
    if (autoLoop) start(); else stop();
    return this;
  }

  public Banner<T, BA> isAutoLoop(boolean autoLoop) {
    return setAutoLoop(autoLoop);
  }

  public boolean isAutoLoop() {
    return autoLoop;
  }

  public Banner<T, BA> setLoopTime(long loopTime) {
    this.loopTime = loopTime;
    return this;
  }

  public Banner<T, BA> setCurrentItem(int position, boolean smoothScroll) {
    viewPager2.setCurrentItem(position, smoothScroll);
    return this;
  }

  public Banner<T, BA> setOnBannerListener(OnBannerItemClickListener listener) {
    return setOnItemClickListener(listener);
  }

  public Banner<T, BA> setCurrentItem(int position) {
    viewPager2.setCurrentItem(position);
    return this;
  }

  public int getCurrentItem() {
    return viewPager2.getCurrentItem();
  }

  public Banner<T, BA> setPageTransformer(ViewPager2.PageTransformer transformer) {
    viewPager2.setPageTransformer(transformer);
    return this;
  }

  /** Leaves this much room left and right of the pages. */
  public Banner<T, BA> setPageMargins(int left, int right) {
    viewPager2.setPadding(left, 0, right, 0);
    return this;
  }

  public Banner<T, BA> addPageTransformer(ViewPager2.PageTransformer transformer) {
    transformers.addTransformer(transformer);
    viewPager2.setPageTransformer(transformers);
    return this;
  }

  public Banner<T, BA> addOnPageChangeListener(OnPageChangeListener listener) {
    this.listener = listener;
    return this;
  }

  public Banner<T, BA> mMMlMMlMMM(BA adapter) {
    return setAdapter(adapter);
  }

  public Banner<T, BA> lMMMMM1lM(boolean autoLoop) {
    return setAutoLoop(autoLoop);
  }

  public Banner<T, BA> setOnItemClickListener(OnBannerItemClickListener listener) {
    itemClickListener = listener;
    if (adapter != null) adapter.setOnBannerListener(listener);
    return this;
  }

  public Banner<T, BA> l1M11M(OnBannerItemClickListener listener) {
    return setOnItemClickListener(listener);
  }

  /** Stops paging while the owner is stopped and lets go of the pages when it is destroyed. */
  public Banner<T, BA> setLifecycleOwner(LifecycleOwner owner) {
    owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
      if (event == Lifecycle.Event.ON_START) start();
      else if (event == Lifecycle.Event.ON_STOP) stop();
      else if (event == Lifecycle.Event.ON_DESTROY) lmM11Mm();
    });
    return this;
  }

  public Banner<T, BA> MlM1MMm1(LifecycleOwner owner) {
    return setLifecycleOwner(owner);
  }

  public Banner<T, BA> setOrientation(int orientation) {
    viewPager2.setOrientation(orientation);
    return this;
  }

  public Banner<T, BA> setIndicatorSpace(int space) {
    if (indicator != null) indicator.getIndicatorConfig().setIndicatorSpace(space);
    return this;
  }

  public Banner<T, BA> setIndicatorMargins(int margin) {
    if (indicator != null) indicator.getIndicatorConfig().setMargins(margin);
    return this;
  }

  /** Stops paging and drops the adapter. */
  public void lmM11Mm() {
    stop();
    viewPager2.setAdapter(null);
  }

  public ViewPager2 getViewPager2() {
    return viewPager2;
  }

  public BA getAdapter() {
    return adapter;
  }

  public void start() {
    stop();
    if (autoLoop) postDelayed(loopTask, loopTime);
  }

  public void stop() {
    removeCallbacks(loopTask);
  }

  /** Moves to a page, smoothly when asked. */
  public Banner<T, BA> m1mlM1(int position, boolean smoothScroll) {
    viewPager2.setCurrentItem(position, smoothScroll);
    return this;
  }

  public Banner<T, BA> l1Mm1Mmml(BA adapter, boolean infiniteLoop) {
    return setAdapter(adapter, infiniteLoop);
  }

  public Banner<T, BA> lmmm1Mm1(int orientation) {
    return setOrientation(orientation);
  }

  public Banner<T, BA> m1MlmmM(long loopTime) {
    return setLoopTime(loopTime);
  }

  /** The page-change duration is the pager's own here. */
  public Banner<T, BA> lmm1mM1m1(long scrollTime) {
    return this;
  }

  public Banner<T, BA> mlM1M(boolean autoLoop) {
    return setAutoLoop(autoLoop);
  }

  public Banner<T, BA> mMlM1(ViewPager2.PageTransformer transformer) {
    return setPageTransformer(transformer);
  }

  @Override
  protected void onDetachedFromWindow() {
    stop();
    super.onDetachedFromWindow();
  }
}

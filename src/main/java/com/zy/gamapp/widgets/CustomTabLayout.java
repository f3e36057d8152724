package com.zy.gamapp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;

public class CustomTabLayout extends SlidingTabLayout {
  public CustomTabLayout(Context context) {
    super(context);
  }

  public CustomTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void l111m1M(ViewPager vp, String[] titles) {
    setViewPager(vp, titles);
  }

  public TextView l1Ml1MmMMl(int tab) {
    return getTitleView(tab);
  }

  public MsgView Mm11lml(int position) {
    return getMsgView(position);
  }

  public void lMMMMM1lM(int position) {
    showDot(position);
  }

  public void M1mMMm1llm(int position) {
    hideMsg(position);
  }
}

// Stand-in: FlycoTabLayout's tab bar bound to a ViewPager.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;

public class SlidingTabLayout extends TabStrip {
    public ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No checks here; FlycoTabLayout throws IllegalStateException for a null pager or adapter, or
     * for empty titles.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        viewPager = vp;
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateSelection(position);
            }
        });
        currentTab = vp.getCurrentItem();
        buildTabs(Arrays.asList(titles));
    }

    /** The title view of tab i. */
    public TextView getTabAt(int i) {
        return getTitleView(i);
    }

    @Override
    public void setCurrentTab(int pos) {
        super.setCurrentTab(pos);
        if (viewPager != null && viewPager.getCurrentItem() != pos) viewPager.setCurrentItem(pos);
    }
}

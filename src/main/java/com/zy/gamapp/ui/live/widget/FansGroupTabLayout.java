/*
 * Extends the sliding tab bar with a painted indicator. setIndicatorColors stores the colors and
 * repaints the current tab. updateSelection overrides the parent's method and calls it first, then
 * gives the selected title a bottom bar drawn from those colors and clears the background of every
 * other title. Titles can be set on their own through setTabData, or bound to a pager through
 * setupTabs.
 */
package com.zy.gamapp.ui.live.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/** The fans group panels' tab bar: titles with or without a pager, and a gradient bar under the current tab. */
public class FansGroupTabLayout extends SlidingTabLayout {
    /**
     * Null until colors are set, and while it is null no tab gets a background.
     */
    private int[] indicatorColors;

    public FansGroupTabLayout(Context context) {
        this(context, null);
    }

    public FansGroupTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(String[] titles) {
        List<String> names = new ArrayList<>();
        // A null title becomes an empty string before buildTabs, so every slot still gets a tab.
        for (String t : titles) names.add(t == null ? "" : t);
        buildTabs(names);
    }

    public void setupTabs(ViewPager pager, String[] titles) {
        setViewPager(pager, titles);
    }

    public void setIndicatorColors(int[] colors) {
        indicatorColors = colors;
        // Repaints at once for the parent's currentTab, so a change of colors shows without a new
        // selection.
        updateSelection(currentTab);
    }

    public void setIndicatorColors(int startColor, int endColor) {
        setIndicatorColors(new int[]{startColor, endColor});
    }

    @Override
    protected void updateSelection(int pos) {
        super.updateSelection(pos);
        for (int i = 0; i < titles.size(); i++) {
            // A new drawable is built on each repaint, and clearing the others removes the bar
            // from the tab selected before.
            titles.get(i).setBackground(i == pos && indicatorColors != null ? indicator() : null);
        }
    }

    private LayerDrawable indicator() {
        GradientDrawable bar = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, indicatorColors);
        LayerDrawable layer = new LayerDrawable(new android.graphics.drawable.Drawable[]{bar});
        // The bar is 3dp in pixels, cut down to a whole number: density 2.0 gives 6px, and density
        // 1.5 gives 4.5, which becomes 4.
        int h = (int) (3 * getResources().getDisplayMetrics().density);
        // The bar sits at the bottom and spans the tab's width; these LayerDrawable setters need
        // API 23.
        layer.setLayerGravity(0, android.view.Gravity.BOTTOM | android.view.Gravity.FILL_HORIZONTAL);
        layer.setLayerHeight(0, h);
        return layer;
    }
}

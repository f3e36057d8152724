/*
 * Abstract horizontal row that sizes itself to a list of equal square items and leaves placing
 * them to subclasses. setData stores the list and requests a new layout. onMeasure then computes
 * the size from itemWidth, spacing and padding, and onLayout hands the list and bounds to
 * layoutItems.
 */
package com.zy.gamapp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.List;

/**
 * Describe: 一组图标
 */
public abstract class    MultipleImageView<T> extends LinearLayout {
    public    float   spacing = 10;
    public    boolean visibleFlag;
    public    int     maxItem = 3;
    public    int     itemWidth;
    public    List<T> items;

    public MultipleImageView(Context context) {
        super(context);
    }

    public MultipleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    {
        // Runs in every constructor right after the super call, so the 23dp default applies
        // however the view is created.
        itemWidth = ConvertUtils.dp2px(23);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs even when items is null, so subclasses must handle a null list.
        layoutItems(items, left, top, right, bottom);
    }

    public abstract void layoutItems(List<T> items, int left, int top, int right, int bottom);

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without data, the size from LinearLayout's own measurement is kept.
        if (null == items) return;
        // For 3 items of 46px with spacing 10, width is 46*3 + 10*2 = 158px plus horizontal
        // padding. max(0, ...) stops an empty list from subtracting spacing, so its width is just
        // the padding.
        int widthSize = (int) (itemWidth * items.size() + spacing * Math.max(0, items.size() - 1) + getPaddingLeft() + getPaddingRight());
        setMeasuredDimension(widthSize, itemWidth + getPaddingTop() + getPaddingBottom());
    }

    /**
     * @param itemWidth item单个item宽度
     */
    public void setItemWidth(int itemWidth) {
        // Does not request layout, so the new width applies on the next measure, for example after
        // setData.
        this.itemWidth = itemWidth;
    }

    public void setData(List<T> items) {
        this.items = items;
        requestLayout();
        invalidate();
    }

    public void setMaxItem(int maxItem) {
        this.maxItem = maxItem;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }
}

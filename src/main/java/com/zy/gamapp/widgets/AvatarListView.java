/*
 * Builds one ImageView per url, up to maxItem of them, and loads each through Glide with a circle
 * crop. layoutItems then places the views left to right as itemWidth squares, spacing apart.
 */
package com.zy.gamapp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/** A row of round avatars (head image urls), at most maxItem of them. */
public class AvatarListView extends MultipleImageView<String> {
    public AvatarListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMargin(int margin) {
        setSpacing(margin);
    }

    @Override
    public void setData(List<String> items) {
        // For example, with maxItem 3 and five urls only the first three are kept; subList is a
        // view backed by the caller's list.
        List<String> shown = items == null ? null : items.subList(0, Math.min(items.size(), maxItem));
        // Old children are removed first, so repeated calls do not stack avatars.
        removeAllViews();
        if (shown != null) {
            for (String url : shown) {
                ImageView view = new ImageView(getContext());
                addView(view, new LayoutParams(itemWidth, itemWidth));
                Glide.with(view).load(url).circleCrop().into(view);
            }
        }
        super.setData(shown);
    }

    @Override
    public void layoutItems(List<String> items, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            // For example, itemWidth 40 and spacing 8 put the third avatar (i = 2) at paddingLeft
            // + 96.
            int x = getPaddingLeft() + (int) (i * (itemWidth + spacing));
            getChildAt(i).layout(x, getPaddingTop(), x + itemWidth, getPaddingTop() + itemWidth);
        }
    }
}

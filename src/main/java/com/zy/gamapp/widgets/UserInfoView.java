/*
 * A two-text row view that inflates view_user_info into itself and exposes the label and value
 * TextViews through small setters for text, size and a left icon on the value.
 */
package com.zy.gamapp.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zy.gamapp.R;

public class UserInfoView extends LinearLayout {

    public TextView describeView;
    public TextView valueView;

    public UserInfoView(Context context) {
        this(context, null);
    }

    public UserInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_user_info, this, true);
        describeView = this.findViewById(R.id.tvDescribe);
        valueView = this.findViewById(R.id.tvValue);
    }

    public void setTexts(String describe, String value) {
        // The null check skips the update when the layout lacks either id looked up in initViews.
        if (describeView != null && valueView != null) {
            describeView.setText(describe);
            valueView.setText(value);
        }
    }

    public void setRightText(String value){
        valueView.setText(value);
    }

    /**
     * Puts the icon on the value's left, bounded to its minimum size because setCompoundDrawables
     * draws with the given bounds.
     */
    public void setRightIcon(int resourceId) {
        Drawable nav_up = getContext().getDrawable(resourceId);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        valueView.setCompoundDrawables(nav_up, null, null, null);
    }

    public void setValueTextSize(int valueTextSize) {
        if (describeView != null && valueView != null) {
            // Both texts get the same size, in scaled pixels per TextView.setTextSize(float).
            describeView.setTextSize(valueTextSize);
            valueView.setTextSize(valueTextSize);
        }
    }

}

// Stand-in: FlycoTabLayout's row of title tabs shared by its two layouts.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;
import java.util.List;

public abstract class TabStrip extends FrameLayout {
    protected final LinearLayout row;
    protected final List<TextView> titles = new ArrayList<>();
    protected final List<MsgView> badges = new ArrayList<>();
    protected OnTabSelectListener listener;
    protected int currentTab;

    public TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected void buildTabs(List<String> names) {
        row.removeAllViews();
        titles.clear();
        badges.clear();
        for (int i = 0; i < names.size(); i++) {
            final int pos = i;
            FrameLayout cell = new FrameLayout(getContext());
            TextView tv = new TextView(getContext());
            tv.setText(names.get(i));
            tv.setGravity(Gravity.CENTER);
            cell.addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            MsgView badge = new MsgView(getContext());
            badge.setVisibility(View.GONE);
            cell.addView(badge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            cell.setOnClickListener(v -> onTabClicked(pos));
            row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            titles.add(tv);
            badges.add(badge);
        }
        updateSelection(currentTab < names.size() ? currentTab : 0);
    }

    protected void onTabClicked(int pos) {
        if (pos == currentTab) {
            if (listener != null) listener.onTabReselect(pos);
        } else {
            setCurrentTab(pos);
            if (listener != null) listener.onTabSelect(pos);
        }
    }

    protected void updateSelection(int pos) {
        currentTab = pos;
        for (int i = 0; i < titles.size(); i++) {
            // Title colors are fixed here; FlycoTabLayout takes them from its layout attributes.
            titles.get(i).setTextColor(i == pos ? Color.parseColor("#181818") : Color.parseColor("#999999"));
        }
    }

    public void setCurrentTab(int pos) {
        updateSelection(pos);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return titles.size();
    }

    public TextView getTitleView(int tab) {
        return titles.get(tab);
    }

    /**
     * A position past the last tab gives null here, unlike FlycoTabLayout, which clamps it to the
     * last tab.
     */
    public MsgView getMsgView(int position) {
        return position < badges.size() ? badges.get(position) : null;
    }

    /** Shows a small dot (a badge without number) on the tab. */
    public void showDot(int position) {
        MsgView badge = getMsgView(position);
        if (badge == null) return;
        badge.setText("");
        badge.setVisibility(View.VISIBLE);
    }

    public void hideMsg(int position) {
        MsgView badge = getMsgView(position);
        if (badge != null) badge.setVisibility(View.GONE);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}

package com.zy.gamapp.ui.adapter;

import com.zy.gamapp.R;

/** Today's picks in the matcher form of the dialog: the same rows in the smaller cell. */
public class TodayMatcherAdapter extends TodayFateAdapter {

    public TodayMatcherAdapter() {
        super(R.layout.item_today_matcher);
    }
}

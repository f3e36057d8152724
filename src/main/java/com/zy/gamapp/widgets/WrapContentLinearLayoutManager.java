package com.zy.gamapp.widgets;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** A vertical list manager for lists that size to their content inside a scrolling page. */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }
}

// Stand-in: the TUIKit core / live components (ParentRecyclerView).
package com.tencent.qcloud.tuikit.tuibarrage.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView that hosts other scrolling lists in its pages. */
public class ParentRecyclerView extends RecyclerView {
    public ParentRecyclerView(Context context) {
        super(context);
    }

    public ParentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in: FlycoTabLayout's unread badge on a tab.
package com.flyco.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class MsgView extends TextView {
    public MsgView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        // Square fill; the real badge is rounded.
        setBackgroundColor(Color.parseColor("#FF3B30"));
        setGravity(Gravity.CENTER);
        setTextSize(9);
    }
}

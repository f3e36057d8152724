// Stand-in: the TUIKit chat UI kit (DrillResUtils: the crystal level icons).
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

public class DrillResUtils {
    public static final DrillResUtils INSTANCE = new DrillResUtils();
    private static final int MAX_LEVEL = 10;

    /** The highest crystal level that has an icon. */
    public int getMaxLevel() {
        return MAX_LEVEL;
    }

    /** Shows the small icon of a crystal level: a dot whose shade deepens with the level. */
    public void showDrillSmallIcon(Context context, ImageView imageView, int level) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        int step = Math.max(1, Math.min(level, MAX_LEVEL));
        dot.setColor(Color.rgb(255 - step * 15, 120, 255));
        dot.setSize(24, 24);
        imageView.setImageDrawable(dot);
    }
}

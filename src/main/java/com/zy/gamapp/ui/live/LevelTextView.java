/*
 * Keeps a level in a public field and shows it as "Lv." plus the number; only setLevel updates
 * both, so writing the field directly leaves the text unchanged.
 */
package com.zy.gamapp.ui.live;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A user's level badge: shows "Lv.N". */
public class LevelTextView extends AppCompatTextView {
    public int level;

    public LevelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLevel(int level) {
        this.level = level;
        setText("Lv." + level);
    }
}

/*
 * An AppCompatImageView with no behaviour of its own; both constructors pass straight to the
 * parent, so it can be built in code or from XML.
 */
package com.zy.gamapp.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The nearby list's picture view. */
public class NearbyImageView extends AppCompatImageView {
    public NearbyImageView(Context context) {
        super(context);
    }

    public NearbyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

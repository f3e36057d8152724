// Stand-in: the TUIKit gift plugin (ComboClickView: the combo-send button).
package com.tencent.qcloud.tuikit.tuigift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ComboClickView extends FrameLayout {
    public ComboClickView(Context context) { this(context, null); }

    public ComboClickView(Context context, AttributeSet attrs) { super(context, attrs); }
}

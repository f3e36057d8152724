// Stand-in: the TUIKit chat UI kit (RadiusTextView, a rounded text view).
package com.tencent.qcloud.tim.uikit.modules.view;

import android.content.Context;
import android.util.AttributeSet;

public class RadiusTextView extends com.tencent.qcloud.tuicore.view.RadiusTextView {
    public RadiusTextView(Context context) {
        super(context);
    }

    public RadiusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

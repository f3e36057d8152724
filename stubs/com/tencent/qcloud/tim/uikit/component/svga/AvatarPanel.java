// Stand-in: the TUIKit chat UI kit (AvatarPanel).
package com.tencent.qcloud.tim.uikit.component.svga;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AvatarPanel extends FrameLayout {
    public AvatarPanel(Context context) {
        super(context);
    }

    public AvatarPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

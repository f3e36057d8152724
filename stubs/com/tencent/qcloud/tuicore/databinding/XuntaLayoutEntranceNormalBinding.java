// Stand-in: the TUIKit core's view binding of the plain entrance line (a frame with its text).
package com.tencent.qcloud.tuicore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class XuntaLayoutEntranceNormalBinding {
    public final FrameLayout root;
    public final TextView textView;

    private XuntaLayoutEntranceNormalBinding(FrameLayout root) {
        this.root = root;
        textView = new TextView(root.getContext());
        root.addView(textView);
    }

    public static XuntaLayoutEntranceNormalBinding bind(View view) { return new XuntaLayoutEntranceNormalBinding((FrameLayout) view); }
}

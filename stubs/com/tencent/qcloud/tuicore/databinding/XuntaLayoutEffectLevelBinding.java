// Stand-in: the TUIKit core's view binding of the level-up effect layout.
package com.tencent.qcloud.tuicore.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class XuntaLayoutEffectLevelBinding {
    public final FrameLayout root;
    public final TextView textView;

    private XuntaLayoutEffectLevelBinding(FrameLayout root) {
        this.root = root;
        textView = new TextView(root.getContext());
        root.addView(textView);
    }

    /**
     * Builds its views in code, where a generated binding inflates an XML layout.
     */
    public static XuntaLayoutEffectLevelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        if (attach) parent.addView(root);
        return new XuntaLayoutEffectLevelBinding(root);
    }
}

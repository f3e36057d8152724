// Stand-in: the TUIKit core's view binding of the bullet-comment layout.
package com.tencent.qcloud.tuicore.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XuntaLayoutDanmuMessageBinding {
    public final FrameLayout root;
    public final LinearLayout animatorLayout;
    public final ImageView nobleIconIv;
    public final TextView nickName;

    private XuntaLayoutDanmuMessageBinding(FrameLayout root) {
        this.root = root;
        animatorLayout = new LinearLayout(root.getContext());
        root.addView(animatorLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        nobleIconIv = new ImageView(root.getContext());
        animatorLayout.addView(nobleIconIv);
        nickName = new TextView(root.getContext());
        animatorLayout.addView(nickName);
    }

    public static XuntaLayoutDanmuMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        if (attach) parent.addView(root);
        return new XuntaLayoutDanmuMessageBinding(root);
    }
}

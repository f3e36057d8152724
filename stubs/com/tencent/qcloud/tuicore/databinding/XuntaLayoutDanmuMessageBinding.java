// Stand-in: the TUIKit core's view binding of the bullet-comment layout.
package com.tencent.qcloud.tuicore.databinding;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One line: the sender's face, noble icon, name and text on a dark strip, 260 dp down the chat (the square lifts it by 60 dp); hidden until a line runs. */
public class XuntaLayoutDanmuMessageBinding {
    public final FrameLayout root;
    public final LinearLayout animatorLayout;
    public final ImageView headImg;
    public final ImageView nobleIconIv;
    public final TextView nickName;
    public final TextView content;

    private XuntaLayoutDanmuMessageBinding(FrameLayout root) {
        this.root = root;
        float dp = root.getResources().getDisplayMetrics().density;
        animatorLayout = new LinearLayout(root.getContext());
        animatorLayout.setGravity(android.view.Gravity.CENTER_VERTICAL);
        animatorLayout.setBackgroundColor(0x99000000);
        animatorLayout.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = (int) (260 * dp);
        root.addView(animatorLayout, params);
        headImg = new ImageView(root.getContext());
        animatorLayout.addView(headImg, new LinearLayout.LayoutParams((int) (32 * dp), (int) (32 * dp)));
        nobleIconIv = new ImageView(root.getContext());
        animatorLayout.addView(nobleIconIv);
        nickName = new TextView(root.getContext());
        nickName.setPadding((int) (6 * dp), 0, (int) (6 * dp), 0);
        animatorLayout.addView(nickName);
        content = new TextView(root.getContext());
        content.setTextColor(Color.WHITE);
        content.setPadding(0, 0, (int) (8 * dp), 0);
        animatorLayout.addView(content);
    }

    /**
     * A generated view binding inflates its XML layout and takes the root's layout params from
     * parent. This stub builds every view in code and uses parent only to attach the root.
     */
    public static XuntaLayoutDanmuMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        if (attach) parent.addView(root);
        return new XuntaLayoutDanmuMessageBinding(root);
    }
}

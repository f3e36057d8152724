/*
 * Stacks two full-size ImageViews: the avatar below, and above it the decoration, which stays
 * hidden until playNoTag is given a path. Glide loads both images, the avatar circle-cropped. The
 * ring from setStroke lives in the avatar's background and padding, and stop clears it together
 * with the decoration.
 */
package com.zy.gamapp.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * A round avatar with an optional decoration frame over it and an optional ring around it.
 * playNoTag shows the decoration file, stop takes it away.
 */
public class DecorAvatarView extends FrameLayout {
    public final ImageView avatarView;
    public final ImageView decorView;

    public DecorAvatarView(Context context) {
        this(context, null);
    }

    public DecorAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        avatarView = new ImageView(context);
        decorView = new ImageView(context);
        decorView.setVisibility(View.GONE);
        // The avatar is added first so it sits under decorView, because FrameLayout draws its
        // children in order.
        addView(avatarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(decorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadAvatar(String url) {
        Glide.with(this).load(url).apply(RequestOptions.circleCropTransform()).into(avatarView);
    }

    public void playNoTag(String path) {
        // A null or empty path is ignored and leaves any current decoration in place.
        if (path == null || path.isEmpty()) return;
        decorView.setVisibility(View.VISIBLE);
        Glide.with(this).load(path).into(decorView);
    }

    public void stop() {
        // Clearing the Glide request stops a load still in flight from filling the view after it
        // is hidden.
        Glide.with(this).clear(decorView);
        decorView.setVisibility(View.GONE);
        avatarView.setBackground(null);
        avatarView.setPadding(0, 0, 0, 0);
    }

    public void setStroke(ColorStateList color, int width) {
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setStroke(width, color);
        avatarView.setBackground(ring);
        // Padding equal to the stroke width keeps the image inside the ring: width 4 on an 80 px
        // view leaves a 72 px image.
        avatarView.setPadding(width, width, width, width);
    }
}

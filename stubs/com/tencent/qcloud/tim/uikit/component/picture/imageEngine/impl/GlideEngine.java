// Stand-in: the TUIKit chat UI kit (GlideEngine), loading through Glide.
package com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideEngine {
    public static void loadImage(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    /** Loads without a placeholder. */
    public static void loadNoLoadImage(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).dontAnimate().into(view);
    }

    public static void loadRoundImg(String url, ImageView view, int radiusPx) {
        Glide.with(view.getContext()).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(Math.max(radiusPx, 1)))).into(view);
    }

    public static void loadCornerImage(ImageView view, String url, com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable> listener, int radiusPx) {
        Glide.with(view.getContext()).load(url).listener(listener).apply(RequestOptions.bitmapTransform(new RoundedCorners(Math.max(radiusPx, 1)))).into(view);
    }

    public static void loadCircleImage(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }

    /** Loads url as an animated GIF at width x height, tied to the fragment's lifecycle. */
    public static void loadGif(androidx.fragment.app.Fragment fragment, int width, int height, ImageView view, String url) {
        Glide.with(fragment).asGif().load(url).override(width, height).into(view);
    }
}

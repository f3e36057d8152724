/*
 * Loads each image viewer page with Glide, putting the given url into the page's ImageView; the
 * position argument is not used, so every page loads the same way.
 */
package com.zy.gamapp.helper;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.zy.gamapp.widgets.MyImageViewerPopupView;

/** Draws the image viewer's pages with Glide. */
public class ImageLoader implements MyImageViewerPopupView.ImageLoader {
    @Override
    public void loadImage(int position, @NonNull Object url, @NonNull ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }
}

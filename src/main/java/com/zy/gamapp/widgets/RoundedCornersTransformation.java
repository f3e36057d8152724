/*
 * A Glide BitmapTransformation that redraws a bitmap onto a transparent bitmap of the same size,
 * keeping only a rounded rectangle inset by margin on every side, with the radius on all corners
 * or on one chosen corner. The picture is painted through a clamped BitmapShader, so pixels
 * outside the path stay transparent. equals, hashCode and the disk cache key all come from one
 * string of radius, margin and corner type, so Glide treats two instances with the same settings
 * as the same transformation when caching.
 */
package com.zy.gamapp.widgets;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation rounding the corners of the picture (all, or one of them) with the given
 * radius in px, inside a margin in px.
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    public enum CornerType { ALL, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin) {
        this(radius, margin, CornerType.ALL);
    }

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth(), height = toTransform.getHeight();
        // The output takes the source's size, not outWidth and outHeight; it comes from Glide's
        // pool and may hold old pixels, so it is cleared to transparent next.
        Bitmap out = pool.get(width, height, Bitmap.Config.ARGB_8888);
        out.setHasAlpha(true);
        out.eraseColor(0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = radius;
        float[] radii;
        // Path radii come as x,y pairs in the order top-left, top-right, bottom-right,
        // bottom-left; TOP_RIGHT with radius 20 fills only the second pair with 20.
        switch (cornerType) {
            case TOP_LEFT: radii = new float[]{r, r, 0, 0, 0, 0, 0, 0}; break;
            case TOP_RIGHT: radii = new float[]{0, 0, r, r, 0, 0, 0, 0}; break;
            case BOTTOM_RIGHT: radii = new float[]{0, 0, 0, 0, r, r, 0, 0}; break;
            case BOTTOM_LEFT: radii = new float[]{0, 0, 0, 0, 0, 0, r, r}; break;
            default: radii = new float[]{r, r, r, r, r, r, r, r};
        }
        Path path = new Path();
        // The shader is not offset, so the image is not shifted by the margin: a margin of 10 on a
        // 100×100 picture keeps source pixels 10 to 90 in place and leaves a transparent 10-pixel
        // border.
        path.addRoundRect(new RectF(margin, margin, width - margin, height - margin), radii, Path.Direction.CW);
        new Canvas(out).drawPath(path, paint);
        return out;
    }

    private String key() {
        return "RoundedCornersTransformation(radius=" + radius + ", margin=" + margin + ", type=" + cornerType + ")";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && key().equals(((RoundedCornersTransformation) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Encodes the same string that equals compares, so cached entries differ exactly when the
        // settings differ.
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }
}

/*
 * Glide transformation that blurs an image cheaply: transform draws the input at one third scale,
 * with bitmap filtering, into a pooled bitmap, then blurs that copy with FastBlur. Equality and
 * the hash code depend only on the radius, so instances with the same radius count as the same
 * transformation.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

import util.FastBlur;

public class BlurTransformation extends CenterCrop {

    public float radius;

    public BlurTransformation(float radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool,
                            @NonNull Bitmap toTransform,
                            int outWidth,
                            int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Draw a third-size copy first so the blur runs on fewer pixels
        Bitmap source = pool.get(width / 3, height / 3, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(source);
        canvas.scale(1.0f / 3, 1.0f / 3);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        // The radius is truncated for the blur call, so 7.9 becomes 7.
        source = FastBlur.blur(source, (int) radius, true);
        return source;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation
                && Float.compare(((BlurTransformation) o).radius, radius) == 0;
    }

    @Override
    public int hashCode() {
        // Mixes the class name's hash with the radius bits, consistent with equals comparing radii
        // through Float.compare.
        return 31 * BlurTransformation.class.getName().hashCode() + Float.floatToIntBits(radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

}

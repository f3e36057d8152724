/*
 * Receives a decoded bitmap, either alone or paired with an identifier string.
 */
package app.callback;

import android.graphics.Bitmap;

public interface ImageCallback {
    void onBitmap(Bitmap bitmap);

    void onImageLoaded(String id, Bitmap bitmap);
}

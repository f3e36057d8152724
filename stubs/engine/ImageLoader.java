// Stand-in: EasyPhotos' image engine interface (how the album draws pictures).
package engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

/** Callers implement one of the two name sets: the picker helper's or the publish screen's. */
public interface ImageLoader {
    default Bitmap loadBitmap(Context context, Uri uri, int maxWidth, int maxHeight) { return null; }

    default void displayThumbnail(Context context, Uri uri, ImageView imageView) { }

    default void displayGif(Context context, Uri uri, ImageView imageView) { }

    default void displayImage(Context context, Uri uri, ImageView imageView) { }

    default void loadPhoto(Context context, Uri uri, ImageView imageView) { displayImage(context, uri, imageView); }

    default void loadGifAsBitmap(Context context, Uri uri, ImageView imageView) { displayThumbnail(context, uri, imageView); }

    default void loadGif(Context context, Uri uri, ImageView imageView) { displayGif(context, uri, imageView); }

    default Bitmap getCacheBitmap(Context context, Uri uri, int width, int height) { return loadBitmap(context, uri, width, height); }
}

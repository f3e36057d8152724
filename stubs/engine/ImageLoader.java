// Stand-in: EasyPhotos' image engine interface (how the album draws pictures).
package engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageLoader {
    Bitmap loadBitmap(Context context, Uri uri, int maxWidth, int maxHeight);

    void displayThumbnail(Context context, Uri uri, ImageView imageView);

    void displayGif(Context context, Uri uri, ImageView imageView);

    void displayImage(Context context, Uri uri, ImageView imageView);
}

// Stand-in: EasyPhotos' bitmap helpers (a photo's size and rotation).
package imaging;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.IOException;
import java.io.InputStream;

public class PhotoSizeUtils {
    /** Reads the picture's width and height from its bytes. */
    public static void fillSize(Context context, Photo photo) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(photo.uri)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            photo.width = options.outWidth;
            photo.height = options.outHeight;
        }
    }

    /** Whether the picture's EXIF turns it a quarter (90 or 270 degrees). */
    public static boolean isRotated(Context context, Photo photo) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(photo.uri)) {
            int o = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            return o == ExifInterface.ORIENTATION_ROTATE_90 || o == ExifInterface.ORIENTATION_ROTATE_270;
        }
    }
}

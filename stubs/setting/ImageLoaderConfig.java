// Stand-in: EasyPhotos' settings (the image engine the album uses, the pick limits).
package setting;

import android.view.View;

import engine.ImageLoader;

/** Set by the album builder's apply(); -1 counts mean no limit of their own. */
public class ImageLoaderConfig {
    public static ImageLoader imageLoader;
    public static ImageLoader imageEngine;
    public static boolean showCamera;
    public static boolean fabCamera;
    public static boolean showVideo;
    public static boolean onlyVideo;
    public static boolean onlyStartCamera;
    public static boolean selectedOriginal;
    public static int count = 1;
    public static int pictureCount = -1;
    public static int videoCount = -1;
    public static String fileProviderAuthority;
    public static View photosAd;
    public static View albumItemsAd;

    public static boolean isFabCamera() { return fabCamera; }

    public static boolean isOnlyVideo() { return onlyVideo; }

    public static boolean hasPhotosAd() { return photosAd != null; }

    public static boolean hasAlbumItemsAd() { return albumItemsAd != null; }
}

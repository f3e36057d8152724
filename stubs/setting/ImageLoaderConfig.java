// Stand-in: EasyPhotos' settings (the image engine the album uses).
package setting;

import engine.ImageLoader;

public class ImageLoaderConfig {
    public static ImageLoader imageLoader;
}

/*
 * Exposes a static register method that accepts an image-viewer loader; the method body is empty.
 */
package app.ui2;

import com.zy.gamapp.widgets.MyImageViewerPopupView;

public final class ImageViewerHelper {

    public static void register(MyImageViewerPopupView.ImageLoader loader) {
    }
}

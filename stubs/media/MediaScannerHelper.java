// Stand-in: EasyPhotos' media scanner helper (tells the system's media store about a new file).
package media;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

public class MediaScannerHelper {
    public static void scanPath(Context context, String path) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }

    public static void scanFile(Context context, File file) {
        scanPath(context, file.getAbsolutePath());
    }
}

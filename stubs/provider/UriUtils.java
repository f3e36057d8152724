// Stand-in: EasyPhotos' file Uri helper (a file's content Uri through the app's file provider).
package provider;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import setting.ImageLoaderConfig;

public class UriUtils {
    public static Uri getUri(Context context, File file) {
        return FileProvider.getUriForFile(context, ImageLoaderConfig.fileProviderAuthority, file);
    }
}

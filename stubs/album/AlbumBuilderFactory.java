// Stand-in: EasyPhotos' entry points (album, camera, file viewer, bitmap saving).
package album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import engine.ImageLoader;
import save.SaveCallback;
import setting.ImageLoaderConfig;

public class AlbumBuilderFactory {
    public static AlbumBuilder fromActivity(Activity activity, boolean camera, ImageLoader loader) {
        ImageLoaderConfig.imageLoader = loader;
        return new AlbumBuilder(activity, null, false);
    }

    public static AlbumBuilder fromFragment(Fragment fragment, boolean camera, ImageLoader loader) {
        ImageLoaderConfig.imageLoader = loader;
        return new AlbumBuilder(null, fragment, false);
    }

    /** For an album shown by the caller itself: the builder's apply() sets the album's settings. */
    public static AlbumBuilder create(Activity activity, boolean camera, ImageLoader loader) {
        ImageLoaderConfig.imageLoader = loader;
        return new AlbumBuilder(activity, null, false).showCamera(camera);
    }

    public static AlbumBuilder camera(Activity activity) {
        return new AlbumBuilder(activity, null, true);
    }

    /** Opens the file in an app that can show it. */
    public static void viewFile(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.fromFile(new File(filePath)));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Writes bitmap as PNG (JPEG when not) named prefix + time into dirPath. */
    public static void saveBitmap(Activity activity, String dirPath, String prefix, Bitmap bitmap, boolean png, SaveCallback callback) {
        File dir = new File(dirPath);
        File file = new File(dir, prefix + System.currentTimeMillis() + (png ? ".png" : ".jpg"));
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
            }
            callback.onSuccess(file);
        } catch (IOException e) {
            callback.onFailed(e);
        }
    }
}

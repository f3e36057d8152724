package com.zy.gamapp.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** The content URI of an app file, through the app's FileProvider ("<package>.fileprovider"); null when it can't be made. */
public final class FileProviderHelper {
    private FileProviderHelper() {
    }

    public static Uri getUriForFile(Context context, File file) {
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}

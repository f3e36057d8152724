package com.zy.gamapp.utils;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;

/** Where the app keeps its files. */
public final class PreferenceHelper {
    private PreferenceHelper() {
    }

    /** A byte count in megabytes. */
    public static double bytesToMb(long bytes) {
        return bytes / (1024.0 * 1024.0);
    }

    /** The folder voice recordings go in, ending in a separator; made when missing. */
    public static String getRecordDir() {
        File dir = new File(PathUtils.getInternalAppFilesPath(), "record");
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }
}

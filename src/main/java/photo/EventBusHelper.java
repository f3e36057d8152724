package photo;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;

/** Folders the photo helper writes to: its storage folder (crop output) and a temp folder (saved bitmaps). */
public final class EventBusHelper {
    private EventBusHelper() {
    }

    public static String getStorageDir() {
        return dir(PathUtils.getExternalAppFilesPath(), "photo");
    }

    public static String getTempDir() {
        return dir(PathUtils.getExternalAppCachePath(), "temp");
    }

    private static String dir(String base, String name) {
        File d = new File(base == null || base.isEmpty() ? PathUtils.getInternalAppCachePath() : base, name);
        d.mkdirs();
        return d.getPath();
    }
}

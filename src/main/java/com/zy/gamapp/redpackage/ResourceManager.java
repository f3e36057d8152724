package com.zy.gamapp.redpackage;

import com.zy.gamlib.base.BaseApplication;

import java.io.File;

/**
 * The app's downloaded effect files (decorations, red-packet animations), kept in one cache
 * folder under the file's last path segment. init makes the folder; getPath answers the local copy
 * of a URL when it has been downloaded, else the URL itself.
 */
public final class ResourceManager {
    private static final ResourceManager INSTANCE = new ResourceManager();
    private File folder;

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        if (folder == null) {
            folder = new File(BaseApplication.application.getCacheDir(), "resources");
            folder.mkdirs();
        }
    }

    public String getPath(String url) {
        if (folder == null || url == null) return url;
        File local = new File(folder, url.substring(url.lastIndexOf('/') + 1));
        return local.isFile() ? local.getAbsolutePath() : url;
    }
}

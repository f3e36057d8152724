package com.zy.gamapp.helper;

import com.blankj.utilcode.util.Utils;
import com.zy.gamapp.utils.AppStorage;

import java.io.File;

/** Makes the folders the app writes to (saved pictures, crash logs, gift animations) at start. */
public final class StorageDirHelper {
    private static final StorageDirHelper INSTANCE = new StorageDirHelper();

    public static StorageDirHelper getInstance() {
        return INSTANCE;
    }

    public void initDirs() {
        AppStorage.StorageDirs.getSaveDir();
        File files = Utils.getApp().getExternalFilesDir("");
        if (files == null) return;
        new File(files, "log" + File.separator + "crash").mkdirs();
        new File(files, "Zentetec_vap").mkdirs();
    }
}
